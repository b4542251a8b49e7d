/*
 * Conference-end event that adds a success flag and an array of failed calls to the conference
 * fields of CiscoConferenceEvImpl; the given call is both the event's call and its final call.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConferenceEndEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

public final class CiscoConferenceEndEvImpl extends CiscoConferenceEvImpl
        implements CiscoConferenceEndEv {

    boolean success;
    Call failedCalls[];

    CiscoConferenceEndEvImpl( Call call, int i, int j, Call acall[],
            TerminalConnection aterminalconnection[], TerminalConnection terminalconnection,
            Address address, Address address1, boolean flag, Call acall1[] ) {
        super("CiscoConferenceEndEv", call, i, j, acall, aterminalconnection, terminalconnection, address,
              address1);
        success = flag;
        failedCalls = acall1;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONFERENCE_END_EV; keep both in step.
        return 1073754114;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final Call[] getFailedCalls() {
        // Returns the array given to the constructor itself, which may be null.
        return failedCalls;
    }
}
