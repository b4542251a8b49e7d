/*
 * Holds three multimedia capability values (video capability, telepresence info and screen count),
 * set by the constructor and returned unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMultiMediaCapabilityInfo;

public class CiscoMultiMediaCapabilityInfoImpl
        implements CiscoMultiMediaCapabilityInfo {
    int videoCapability;
    int telepresenceInfo;
    int screenCount;

    /**
     * Values are stored without range checks, so a negative screen count passes through as is.
     */
    public CiscoMultiMediaCapabilityInfoImpl(int videoCapability, int telepresenceInfo, int screenCount) {
        this.videoCapability = videoCapability;
        this.telepresenceInfo = telepresenceInfo;
        this.screenCount = screenCount;
    }

    public final int getVideoCapability() {
        return this.videoCapability;
    }

    public final int getTelepresenceInfo() {
        return this.telepresenceInfo;
    }

    public final int getScreenCount() {
        return this.screenCount;
    }
}
