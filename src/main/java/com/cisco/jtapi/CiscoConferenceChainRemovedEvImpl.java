/*
 * Call event reporting that a connection left a conference chain, keeping the chain and the
 * removed connection for listeners.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConferenceChain;
import com.cisco.jtapi.extensions.CiscoConferenceChainRemovedEv;

import javax.telephony.Connection;

public class CiscoConferenceChainRemovedEvImpl extends CallEvImpl
        implements CiscoConferenceChainRemovedEv {

    private final CiscoConferenceChain conferenceChain;
    private final Connection removedConnection;

    CiscoConferenceChainRemovedEvImpl( CiscoConferenceChain ciscoconferencechain, Connection connection, int i, int j ) {
        // The call comes from the removed connection, so a null connection fails with
        // NullPointerException; the trailing 12 matches the added-chain event.
        super("CiscoConferenceChainRemovedEv", connection.getCall(), i, j, 12);
        conferenceChain = ciscoconferencechain;
        removedConnection = connection;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONFERENCE_CHAIN_REMOVED_EV; keep both in step.
        return 1073754128;
    }

    public final Connection getRemovedConnection() {
        return removedConnection;
    }

    public final CiscoConferenceChain getConferenceChain() {
        return conferenceChain;
    }
}
