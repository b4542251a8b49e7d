/*
 * Call event reporting that a connection was added to a conference chain, keeping both the chain
 * and the added connection for listeners to read back.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoConferenceChain;
import com.cisco.jtapi.extensions.CiscoConferenceChainAddedEv;

import javax.telephony.Connection;

public class CiscoConferenceChainAddedEvImpl extends CallEvImpl
        implements CiscoConferenceChainAddedEv {

    private final CiscoConferenceChain conferenceChain;
    private final Connection addedConnection;

    CiscoConferenceChainAddedEvImpl( CiscoConferenceChain ciscoconferencechain, Connection connection, int i, int j ) {
        // The event's call is read from the added connection, so a null connection throws
        // NullPointerException before any field is set.
        super("CiscoConferenceChainAddedEv", connection.getCall(), i, j, 12);
        conferenceChain = ciscoconferencechain;
        addedConnection = connection;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CONFERENCE_CHAIN_ADDED_EV; keep both in step.
        return 1073754121;
    }

    public final Connection getAddedConnection() {
        return addedConnection;
    }

    public final CiscoConferenceChain getConferenceChain() {
        return conferenceChain;
    }
}
