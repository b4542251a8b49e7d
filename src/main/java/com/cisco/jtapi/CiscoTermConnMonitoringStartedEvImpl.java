/*
 * Event object for the start of monitoring on a terminal connection; it keeps a monitor type and a
 * tone direction beside the base event data.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnMonitoringStartEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnMonitoringStartedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnMonitoringStartEv
{

    CiscoTermConnMonitoringStartedEvImpl(TerminalConnection terminalconnection, int i, int j, int k, int l, int i1)
    {
        // The name passed up matches the interface, not this class, and the third int is kept as
        // monitorType while the fourth is handed to super.
        super("CiscoTermConnMonitoringStartEv", terminalconnection, i, j, l);
        monitorType = k;
        toneDirection = i1;
    }

    public final int getMonitorType()
    {
        return monitorType;
    }

    public final int getToneDirection()
    {
        return toneDirection;
    }

    public final int getID()
    {
        return 0x40005006;
    }

    int monitorType;
    int toneDirection;
}
