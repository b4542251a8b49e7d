/*
 * Terminal event that reports a new hunt log status as an int, fixed when the event is built; the
 * class is not final.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermHuntLogStatusChangedEv;

public class CiscoTermHuntLogStatusChangedEvImpl
        extends TermEvImpl
        implements CiscoTermHuntLogStatusChangedEv
{

    CiscoTermHuntLogStatusChangedEvImpl(TerminalImpl terminalimpl, int i)
    {
        // The short form fills the middle argument with a fixed 100 and forwards the status to the
        // full constructor.
        this(terminalimpl, 100, i);
    }

    CiscoTermHuntLogStatusChangedEvImpl(TerminalImpl terminalimpl, int i, int j)
    {
        super("CiscoTermHuntLogStatusChangedEv", terminalimpl, i);
        huntLogStatus = j;
    }

    public final int getHuntLogStatus()
    {
        return huntLogStatus;
    }

    public final int getID()
    {
        return 0x40006003;
    }

    /**
     * Final, so the status cannot change after construction.
     */
    private final int huntLogStatus;
}
