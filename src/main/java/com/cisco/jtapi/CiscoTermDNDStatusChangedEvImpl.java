/*
 * Terminal event that reports whether do-not-disturb is now on or off, as a boolean fixed when the
 * event is built.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDNDStatusChangedEv;

public final class CiscoTermDNDStatusChangedEvImpl extends TermEvImpl
        implements CiscoTermDNDStatusChangedEv
{

    CiscoTermDNDStatusChangedEvImpl(TerminalImpl terminalimpl, boolean flag)
    {
        // The short form fills the middle argument with a fixed 100 and forwards the flag to the
        // full constructor.
        this(terminalimpl, 100, flag);
    }

    CiscoTermDNDStatusChangedEvImpl(TerminalImpl terminalimpl, int i, boolean flag)
    {
        super("CiscoTermDNDStatusChangedEv", terminalimpl, i);
        dndStatus = flag;
    }

    public final boolean getDNDStatus()
    {
        return dndStatus;
    }

    public final int getID()
    {
        return 0x40001014;
    }
 /**
  * Final, so the status cannot change after construction.
  */
 private final boolean dndStatus;
}
