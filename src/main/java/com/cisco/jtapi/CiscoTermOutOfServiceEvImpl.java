/*
 * Terminal event for a terminal going out of service; it adds no fields and only a fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermOutOfServiceEv;

public final class CiscoTermOutOfServiceEvImpl extends TermEvImpl
        implements CiscoTermOutOfServiceEv
{

    CiscoTermOutOfServiceEvImpl(TerminalImpl terminalimpl, int i)
    {
        // Unlike most terminal events here, the int is forwarded as given rather than replaced by
        // a fixed 100.
        super("CiscoTermOutOfServiceEv", terminalimpl, i);
    }

    public final int getID()
    {
        return 0x40001004;
    }
}
