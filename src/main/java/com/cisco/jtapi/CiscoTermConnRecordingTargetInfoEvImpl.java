/*
 * Event object that reports recorder details for a terminal connection, holding a
 * CiscoRecorderInfoImpl and handing it out through the CiscoRecorderInfo interface.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRecorderInfo;
import com.cisco.jtapi.extensions.CiscoTermConnRecordingTargetInfoEv;

import javax.telephony.TerminalConnection;

public final class CiscoTermConnRecordingTargetInfoEvImpl
        extends TermConnEvImpl
        implements CiscoTermConnRecordingTargetInfoEv
{

    CiscoTermConnRecordingTargetInfoEvImpl(TerminalConnection terminalconnection, int i, int j, int k, CiscoRecorderInfoImpl ciscorecordinginfoimpl)
    {
        super("CiscoTermConnRecordingTargetInfoEv", terminalconnection, i, j, k);
        // The reference is kept as given, with no null check, so getCiscoRecorderInfo returns this
        // same object or null.
        recorderInfo = ciscorecordinginfoimpl;
    }

    /**
     * The stored implementation object is returned as its interface type, so callers see only
     * CiscoRecorderInfo methods.
     */
    public final CiscoRecorderInfo getCiscoRecorderInfo()
    {
        return recorderInfo;
    }

    public final int getID()
    {
        return 0x40005008;
    }

    CiscoRecorderInfoImpl recorderInfo;
}
