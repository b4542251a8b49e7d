/*
 * Call-active event that also records a held terminal connection; construction goes through
 * CallActiveEvImpl under the fixed name ConsultCallActive.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConsultCallActiveEv;

import javax.telephony.Call;
import javax.telephony.TerminalConnection;

public final class CiscoConsultCallActiveEvImpl extends CallActiveEvImpl
        implements CiscoConsultCallActiveEv {

    TerminalConnection heldTerminalConnection;

    CiscoConsultCallActiveEvImpl( Call call, TerminalConnection terminalconnection, int i, int j, int k ) {
        super("ConsultCallActive", call, i, j, k);
        heldTerminalConnection = terminalconnection;
    }

    public final TerminalConnection getHeldTerminalConnection() {
        return heldTerminalConnection;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONSULT_CALL_ACTIVE_EV; keep both in step.
        return 1073754116;
    }
}
