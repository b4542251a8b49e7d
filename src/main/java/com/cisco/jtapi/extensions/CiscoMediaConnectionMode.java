package com.cisco.jtapi.extensions;

/**
 * Specifies the media connection mode
 *
 */

public interface CiscoMediaConnectionMode {
     
     /*
      * Media connection mode none
      */
     public static final int NONE = 0;

     /*
      * Media connection mode receive only
      */
     public static final int RECEIVE_ONLY = 1;
     
    /*
     * Media connection mode transmit only
     */
     public static final int TRANSMIT_ONLY = 2;
     
    /*
     * Media connection mode transmit and receive
     */
    public static final int TRANSMIT_AND_RECEIVE = 3;
    
}
