/*
 * Event object for the start of recording on a terminal connection; it adds no state beyond the
 * base event and a fixed ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermConnRecordingStartEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnRecordingStartedEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnRecordingStartEv
{

    CiscoTermConnRecordingStartedEvImpl(TerminalConnection terminalconnection, int i, int j, int k)
    {
        // The name passed up matches the interface, which drops the "ed" found in this class name.
        super("CiscoTermConnRecordingStartEv", terminalconnection, i, j, k);
    }

    public final int getID()
    {
        return 0x40005004;
    }
}
