package com.cisco.jtapi.extensions;

/**
 * Specifies the multimedia capability
 *
 */

public interface CiscoMultiMediaCapabilityInfo {

    /** Video Disable */
    public static final int VIDEO_DISABLED = 0;

    /** Video Enable */
    public static final int VIDEO_ENABLED = 1;

    /** TelepresenceInteroperability Disable */
    public static final int TELEPRESENCEINTEROP_DISABLED = 0;

    /** Telepresence Interoperability Enable */
    public static final int TELEPRESENCEINTEROP_ENABLED = 1;

    /**
     * Get videoCapability  VIDEO_DISABLED- 0 ,VIDEO_ENABLED- 1.
     */
    public int getVideoCapability();

    /**
     * Get telepresence Info TELEPRESENCEINTEROP_DISABLED- 0 ,
     * TELEPRESENCEINTEROP_ENABLED-1
     */
    public int getTelepresenceInfo();

    /**
     * Get screen count integer value.
     */
    public int getScreenCount();
}
