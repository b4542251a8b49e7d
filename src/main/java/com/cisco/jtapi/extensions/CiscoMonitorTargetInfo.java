package com.cisco.jtapi.extensions;

/** This interface provides the information of the monitor target
 *
 */
public interface CiscoMonitorTargetInfo
{

    /**
     * Returns the monitor type as a raw int code.
     */
    public int getMonitorType();

    /**
     * Returns the tone direction as a raw int code.
     */
    public int getToneDirection();

    public int getMonitorTargetCallLegHandle();

    public CiscoAddress getAddress();

    public String getTerminalName();
}
