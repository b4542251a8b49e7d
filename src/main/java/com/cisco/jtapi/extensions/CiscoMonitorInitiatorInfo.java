package com.cisco.jtapi.extensions;

/** This interface provides the information of the monitor initiator.
 * 
 */
public interface CiscoMonitorInitiatorInfo
{

    /**
     * Returns the monitor type as a raw int code.
     */
    public int getMonitorType();

    /**
     * Returns the tone direction as a raw int code.
     */
    public int getToneDirection();

    public int getMonitorInitiatorCallLegHandle();

    public CiscoAddress getAddress();
    
    public String getTerminalName();
    
}
