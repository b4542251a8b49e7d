/*
 * Event object reporting a privacy change on a terminal connection; it adds no fields, only a
 * fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnPrivacyChangedEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnPrivacyChangedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnPrivacyChangedEv
{

    CiscoTermConnPrivacyChangedEvImpl(TerminalConnection terminalconnection, int i, int j, int k)
    {
        // The name passed up ends in Impl, unlike the names the other events here pass.
        super("CiscoTermConnPrivacyChangedEvImpl", terminalconnection, i, j, k);
    }

    public final int getID()
    {
        return 0x40005001;
    }
}
