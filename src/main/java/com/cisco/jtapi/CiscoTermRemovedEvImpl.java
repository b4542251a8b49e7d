/*
 * Provider-level event announcing that a terminal was removed, named after that terminal and
 * holding a reference to it.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermRemovedEv;

import javax.telephony.Terminal;

public final class CiscoTermRemovedEvImpl extends ProvEvImpl
        implements CiscoTermRemovedEv
{

    CiscoTermRemovedEvImpl(ProviderImpl provider, Terminal terminal, int cause)
    {
        // The terminal's name is read before the field is set, so a null terminal throws
        // NullPointerException here; a fixed 100 goes up ahead of cause.
        super((new StringBuffer()).append("CiscoTermRemovedEv ").append(terminal.getName()).toString(), provider, 100, cause);
        this.terminal = terminal;
    }

    public final int getID()
    {
        return 0x40001005;
    }

    public final Terminal getTerminal()
    {
        return terminal;
    }

    Terminal terminal;
}
