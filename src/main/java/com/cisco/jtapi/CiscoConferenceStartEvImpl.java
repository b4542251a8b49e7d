/*
 * Conference-start event that adds the controller terminal's name to the conference fields of
 * CiscoConferenceEvImpl. Its two constructors mirror the base ones: given a call, that call is
 * also the final call; without one, the talking terminal connection is the event source and
 * getFinalCall returns null.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConferenceStartEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.TerminalConnection;

public final class CiscoConferenceStartEvImpl extends CiscoConferenceEvImpl
        implements CiscoConferenceStartEv {

    String controllerTerminalName;

    CiscoConferenceStartEvImpl( Call call, int i, int j, Call acall[],
            TerminalConnection aterminalconnection[], TerminalConnection terminalconnection,
            Address address, Address address1, String s ) {
        super("CiscoConferenceStartEv", call, i, j, acall, aterminalconnection, terminalconnection,
                address, address1);
        controllerTerminalName = s;
    }

    CiscoConferenceStartEvImpl( int i, int j, Call acall[],
            TerminalConnection aterminalconnection[], TerminalConnection terminalconnection,
            Address address, Address address1, String s ) {
        super("CiscoConferenceStartEv", i, j, acall, aterminalconnection, terminalconnection, address,
                address1);
        controllerTerminalName = s;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONFERENCE_START_EV; keep both in step.
        return 1073754115;
    }

    public final String getControllerTerminalName() {
        return controllerTerminalName;
    }
}
