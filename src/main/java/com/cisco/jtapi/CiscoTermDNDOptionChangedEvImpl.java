/*
 * Terminal event that reports a new do-not-disturb option as an int, fixed when the event is
 * built.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermDNDOptionChangedEv;

public final class CiscoTermDNDOptionChangedEvImpl extends TermEvImpl
        implements CiscoTermDNDOptionChangedEv
{

    CiscoTermDNDOptionChangedEvImpl(TerminalImpl terminalimpl, int i)
    {
        // The short form fills the middle argument with a fixed 100 and forwards the option to the
        // full constructor.
        this(terminalimpl, 100, i);
    }

    CiscoTermDNDOptionChangedEvImpl(TerminalImpl terminalimpl, int i, int j)
    {
        super("CiscoTermDNDOptionChangedEv", terminalimpl, i);
        dndOption = j;
    }

    public final int getDNDOption()
    {
        return dndOption;
    }

    public final int getID()
    {
        return 0x40001016;
    }
 /**
  * Final, so the option cannot change after construction.
  */
 private final int dndOption;
}
