/*
 * Event object for the end of recording on a terminal connection; it adds no state beyond the base
 * event and a fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnRecordingEndEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnRecordingEndEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnRecordingEndEv
{

    CiscoTermConnRecordingEndEvImpl(TerminalConnection terminalconnection, int i, int j, int k)
    {
        super("CiscoTermConnRecordingEndEv", terminalconnection, i, j, k);
    }

    public final int getID()
    {
        return 0x40005005;
    }
}
