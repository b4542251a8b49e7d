/*
 * Value holder for the party that started a monitoring session: the constructor sets the address,
 * terminal name, call-leg handle, monitor type and tone direction once, and the getters return
 * them as given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoMonitorInitiatorInfo;

public class CiscoMonitorInitiatorInfoImpl
        implements CiscoMonitorInitiatorInfo {
    /**
     * Fields are package-visible and not final, so package code can alter them after construction.
     */
    String terminalName;
    int monitorInitiatorCallLegHandle;
    int monitorType;
    int toneDirection;
    CiscoAddress address;

    /**
     * Nothing is checked, so null references and any int values are stored unchanged.
     */
    public CiscoMonitorInitiatorInfoImpl(CiscoAddress address, String terminalName, int monitorInitiatorCallLegHandle, int monitorType, int toneDirection) {
        this.address = address;
        this.terminalName = terminalName;
        this.monitorInitiatorCallLegHandle = monitorInitiatorCallLegHandle;
        this.monitorType = monitorType;
        this.toneDirection = toneDirection;
    }

    public final CiscoAddress getAddress() {
        return this.address;
    }

    public final String getTerminalName() {
        return this.terminalName;
    }

    public final int getMonitorInitiatorCallLegHandle() {
        return this.monitorInitiatorCallLegHandle;
    }

    public final int getMonitorType() {
        return this.monitorType;
    }

    public final int getToneDirection() {
        return this.toneDirection;
    }
}
