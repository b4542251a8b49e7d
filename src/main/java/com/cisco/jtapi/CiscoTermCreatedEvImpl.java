/*
 * Provider-level event announcing a new terminal, named after that terminal and holding a
 * reference to it.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermCreatedEv;

import javax.telephony.Terminal;

public final class CiscoTermCreatedEvImpl extends ProvEvImpl
        implements CiscoTermCreatedEv
{

    CiscoTermCreatedEvImpl(ProviderImpl provider, Terminal terminal, int cause)
    {
        // The terminal's name is read before the field is set, so a null terminal throws
        // NullPointerException here; a fixed 100 goes up ahead of cause.
        super((new StringBuffer()).append("CiscoTermCreatedEv ").append(terminal.getName()).toString(), provider, 100, cause);
        this.terminal = terminal;
    }

    public final int getID()
    {
        return 0x40001001;
    }

    public final Terminal getTerminal()
    {
        return terminal;
    }

    Terminal terminal;
}
