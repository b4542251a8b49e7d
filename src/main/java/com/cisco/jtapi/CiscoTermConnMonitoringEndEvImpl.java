/*
 * Event object for the end of monitoring on a terminal connection; it keeps a monitor type and a
 * tone direction beside the base event data.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnMonitoringEndEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnMonitoringEndEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnMonitoringEndEv
{

    CiscoTermConnMonitoringEndEvImpl(TerminalConnection terminalconnection, int i, int j, int k, int l, int i1)
    {
        // The third int is the monitor type and is not passed up; the fourth int takes its place
        // as the last argument to super.
        super("CiscoTermConnMonitoringEndEv", terminalconnection, i, j, l);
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
        return 0x40005007;
    }

    int monitorType;
    int toneDirection;
}
