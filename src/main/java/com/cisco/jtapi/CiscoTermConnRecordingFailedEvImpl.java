/*
 * Event object for a failed recording on a terminal connection; it adds no state beyond the base
 * event and a fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnRecordingFailedEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnRecordingFailedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnRecordingFailedEv
{

    CiscoTermConnRecordingFailedEvImpl(TerminalConnection terminalconnection, int i, int j, int k)
    {
        super("CiscoTermConnRecordingFailedEv", terminalconnection, i, j, k);
    }

    public final int getID()
    {
        return 0x4000500e;
    }
}
