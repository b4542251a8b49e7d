/*
 * Connection-created event for a hunt connection; the hunt connection goes to ConnCreatedEvImpl as
 * the event's connection and is also kept under its own type, so getCiscoHuntConnection needs no
 * cast.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoHuntConnCreatedEv;
import com.cisco.jtapi.extensions.CiscoHuntConnection;

public class CiscoHuntConnCreatedEvImpl extends ConnCreatedEvImpl
        implements CiscoHuntConnCreatedEv {

    CiscoHuntConnection ciscoHuntConnection;

    CiscoHuntConnCreatedEvImpl( CiscoHuntConnection cicochuntconnection, int i, int j, int k ) {
        super("CiscoHuntConnCreatedEv", cicochuntconnection, i, j, k);
        ciscoHuntConnection = cicochuntconnection;
    }

    public final CiscoHuntConnection getCiscoHuntConnection() {
        return ciscoHuntConnection;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_HUNT_CONNECTION_CREATED_EV; keep both in step.
        return 1073766402;
    }
}
