/*
 * Holds three ints for video capability, telepresence info and screen count in public writable
 * fields, also read through getters.
 */
package com.cisco.cti.client;

public class CCNMultiMediaCapabilityInfo
{
    public CCNMultiMediaCapabilityInfo(int videoCapability, int telepresenceInfo, int screenCount )
    {
        this.videoCapability = videoCapability;
        this.telepresenceInfo = telepresenceInfo;
        this.screenCount = screenCount;
    }
    /**
     * get the video capability.
     */
    final public int getVideoCapability()
    {
        return videoCapability;
    }
    /**
     * get the telePresence.
     */
    final public int getTelepresenceInfo()
    {
        return telepresenceInfo;
    }

    /**
     * Returns the count as given; no lower bound is enforced, so zero or negative values pass
     * through.
     */
    final public int getScreenCount()
    {
        return screenCount;
    }

    public int videoCapability;
    public int telepresenceInfo;
    public int screenCount;
}
