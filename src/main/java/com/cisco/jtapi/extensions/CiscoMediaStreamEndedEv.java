package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

/**
 * MediaStreamEndedEv indicates the end of a media stream associated
 * with a terminal connection.
 **/
public interface CiscoMediaStreamEndedEv extends TermConnEv
{
    /**
     * <code>RESULT_FAILURE</code> result code.
     */
    public static final int RESULT_FAILURE              = 0;
    /**
     * <code>RESULT_SUCCESS</code> result code.
     */
    public static final int RESULT_SUCCESS              = 1;
    /**
     * <code>RESULT_PRIMARY_CALL_DROPPED</code> result code.
     */
    public static final int RESULT_PRIMARY_CALL_DROPPED = 2;

    /** The native constant of this event. */
    static final public int ID = 1 << 30 | 0x500D;

    /**
     * Returns the ID of this event.
     */
    public int getID();

    /**
     * Returns the result code for this event of stream.
     * This will be one of:
     * <ul>
     * <li> <code>RESULT_SUCCESS</code>   </li>
     * <li> <code>RESULT_FAILURE</code>   </li>
     * <li> <code>RESULT_PRIMARY_CALL_DROPPED</code> </li>
     * </ul>
     */
    public int getResult();
}
