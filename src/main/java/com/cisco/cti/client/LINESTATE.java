package com.cisco.cti.client;

/*
 * This interface represents possible line states supported.
 */

public interface LINESTATE
{
    /**
     * OUT_OF_SERVICE is 0, so an int field never assigned reads as out of service, not UNKNOWN.
     */
    public static final int OUT_OF_SERVICE = 0;
    public static final int IN_SERVICE = 1;
    public static final int UNKNOWN =2; 
}
