/*
 * Value holder for the target of a monitoring session, mirroring the initiator holder: the
 * constructor stores the address, terminal name, call-leg handle, monitor type and tone direction,
 * and each getter returns its field unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoMonitorTargetInfo;

public class CiscoMonitorTargetInfoImpl
        implements CiscoMonitorTargetInfo {
    /**
     * These package-visible, non-final fields can be changed later by package code.
     */
    String terminalName;
    int monitorTargetCallLegHandle;
    int monitorType;
    int toneDirection;
    CiscoAddress address;

    /**
     * No argument is validated; nulls are kept and returned by the getters.
     */
    public CiscoMonitorTargetInfoImpl(CiscoAddress address, String terminalName, int monitorTargetCallLegHandle, int monitorType, int toneDirection) {
        this.address = address;
        this.terminalName = terminalName;
        this.monitorTargetCallLegHandle = monitorTargetCallLegHandle;
        this.monitorType = monitorType;
        this.toneDirection = toneDirection;
    }

    public final CiscoAddress getAddress() {
        return this.address;
    }

    public final String getTerminalName() {
        return this.terminalName;
    }

    public final int getMonitorTargetCallLegHandle() {
        return this.monitorTargetCallLegHandle;
    }

    public final int getMonitorType() {
        return this.monitorType;
    }

    public final int getToneDirection() {
        return this.toneDirection;
    }
}
