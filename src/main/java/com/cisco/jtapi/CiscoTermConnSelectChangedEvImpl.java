/*
 * Event object reporting a select change on a terminal connection; it adds no state beyond the
 * base event and a fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnSelectChangedEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnSelectChangedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnSelectChangedEv
{

    CiscoTermConnSelectChangedEvImpl(TerminalConnection terminalconnection, int i, int j, int k)
    {
        super("CiscoTermConnSelectChangedEv", terminalconnection, i, j, k);
    }

    public final int getID()
    {
        return 0x40005003;
    }
}
