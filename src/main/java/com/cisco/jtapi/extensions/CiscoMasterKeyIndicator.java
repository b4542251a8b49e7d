package com.cisco.jtapi.extensions;

/** 
 * An interface which represent master key availability.
 *
 */

public interface CiscoMasterKeyIndicator {
    /**
     * The master key is not available.
     */
    public static final int NOT_AVAILABLE = 0x00;

    /**
     * The master key is available.
     */
    public static final int AVAILABLE = 0x01;
}
