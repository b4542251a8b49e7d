package com.cisco.cti.client;

/**
 * DBL constants for DND behavior.
 */
public interface DNDOPTION
{
    /*
     * Do Not Disturb is off.
     */
    public static final int NONE = 0;

    /*
     * Ringer off.
     * 
     */
    public static final int RINGER_OFF = 1;

    /*
     * Call reject
     * 
     */
    public static final int CALL_REJECT = 2;

}
