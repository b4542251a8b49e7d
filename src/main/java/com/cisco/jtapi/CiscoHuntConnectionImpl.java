/*
 * Connection that also tracks the agent connections tied to it. The constructor builds the base
 * connection and seeds the agent list with the optional connectionimpl. addAgentConnection skips
 * null and duplicate entries, and removeAgentConnection skips null and absent ones.
 * getAgentConnections copies the list under its lock into a new array and returns null when the
 * list is empty.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;

import javax.telephony.Connection;

public class CiscoHuntConnectionImpl extends ConnectionImpl
        implements CiscoHuntConnection {

    VectorLight agentConnections;

    CiscoHuntConnectionImpl( ProviderImpl providerimpl, CallImpl callimpl, AddressImpl addressimpl, ICCNCall iccncall, int i, int j, boolean flag, boolean flag1, boolean flag2, ConnectionImpl connectionimpl ) {
        super(providerimpl, callimpl, addressimpl, iccncall, i, j, false, flag1, flag2);
        agentConnections = new VectorLight();
        // A null connectionimpl leaves the list empty, so getAgentConnections returns null until
        // an agent is added.
        if ( connectionimpl != null )
            agentConnections.addElement(connectionimpl);
    }

    public final CiscoConnection[] getAgentConnections() {
        CiscoConnection aciscoconnection[] = null;
        synchronized ( agentConnections ) {
            if ( !agentConnections.isEmpty() ) {
                aciscoconnection = new CiscoConnection[agentConnections.size()];
                agentConnections.copyInto(aciscoconnection);
            }
        }
        return aciscoconnection;
    }

    final void addAgentConnection( Connection connection ) {
        // Example: adding connection C twice leaves a single entry for C.
        if ( connection != null && !agentConnections.contains(connection) ) {
            synchronized ( agentConnections ) {
                agentConnections.addElement(connection);
            }
        }
    }

    final void removeAgentConnection( Connection connection ) {
        if ( connection != null && agentConnections.contains(connection) )
            agentConnections.removeElement(connection);
    }
}
