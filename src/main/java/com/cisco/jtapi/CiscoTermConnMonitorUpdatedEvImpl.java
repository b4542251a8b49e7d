/*
 * Event object reporting that monitoring changed on a terminal connection; it keeps a monitor type
 * and a tone direction beside what TermConnEvImpl stores.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnMonitorUpdatedEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnMonitorUpdatedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnMonitorUpdatedEv
{

    /**
     * Here the fourth and fifth ints become monitorType and toneDirection, while the monitoring
     * start and end events take their monitor type from the third int.
     */
    CiscoTermConnMonitorUpdatedEvImpl(TerminalConnection terminalconnection, int i, int j, int k, int l, int i1)
    {
        super("CiscoTermConnMonitorUpdatedEv", terminalconnection, i, j, k);
        monitorType = l;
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
        return 0x4000500b;
    }

    int monitorType;
    int toneDirection;
}
