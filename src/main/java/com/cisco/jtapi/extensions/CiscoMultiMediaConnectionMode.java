package com.cisco.jtapi.extensions;

/**
 * Connection mode information for multimedia streams.
 *
 */
public interface CiscoMultiMediaConnectionMode {

    /** Connection mode Receive Only. */
    public static final int RECEIVE_ONLY = 2;

    /** Connection mode Transmit Only. */
    public static final int TRANSMIT_ONLY = 1;

    /** Connection mode Transmit Receive. */
    public static final int TRANSMIT_AND_RECEIVE = 0;

    /** Connection mode Inactive. */
    public static final int INACTIVE = 3;
}
