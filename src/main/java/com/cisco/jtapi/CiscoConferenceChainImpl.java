/*
 * Keeps the set of connections that make up one conference chain and derives the distinct calls
 * behind them. The constructor seeds the set with one connection, addConnection ignores
 * duplicates, and removeConnection asks the provider's chain factory to drop this chain once the
 * set is empty. After construction every read and write of the set locks on the connections vector
 * itself, and the getters hand back new arrays, or null instead of an empty array when nothing is
 * held.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoConferenceChain;

import java.util.Enumeration;

import javax.telephony.Connection;

public class CiscoConferenceChainImpl
        implements CiscoConferenceChain {

    private VectorLight connections;
    private final ProviderImpl provider;

    CiscoConferenceChainImpl( ProviderImpl providerimpl, Connection connection ) {
        connections = null;
        connections = new VectorLight();
        connections.addElement(connection);
        provider = providerimpl;
        // The trace string is built only when the provider's debug trace is on, so nothing is
        // formatted otherwise.
        if ( provider.jtapiImplDebugTraceEnabled() )
            provider.jtapiImplDebugTrace((new StringBuffer()).append(provider)
                                             .append(" Creating ").append(this).toString());
    }

    public final String toString() {
        int i = 0;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(" CiscoConferenceChain : ");
        // Null when the chain holds no connections, in which case only the header text is
        // returned.
        CiscoCall aciscocall[] = getChainedConferenceCalls();
        for ( ; aciscocall != null && i < aciscocall.length; i++ )
            stringbuffer.append((new StringBuffer()).append(" call:").append(i).append(" : ")
                                    .append(aciscocall[i]).toString());

        return stringbuffer.toString();
    }

    public final void addConnection( Connection connection ) {
        synchronized ( connections ) {
            // Adding a connection that is already present changes nothing and writes no trace.
            if ( !connections.contains(connection) ) {
                connections.addElement(connection);
                if ( provider.jtapiImplDebugTraceEnabled() )
                    provider.jtapiImplDebugTrace((new StringBuffer()).append(provider)
                                                     .append(" Updating ").append(this).toString());
            }
        }
    }

    public final void removeConnection( Connection connection ) {
        synchronized ( connections ) {
            // The emptiness check below runs even when the given connection was not in the set.
            connections.removeElement(connection);
            if ( connections.isEmpty() ) {
                // the chain is empty: drop it from the provider's chain bookkeeping
                provider.getConferenceChainFactory().removeChains(this);
                if ( provider.jtapiImplDebugTraceEnabled() )
                    provider.jtapiImplDebugTrace((new StringBuffer()).append(provider)
                                                     .append(" Deleting ").append(this).toString());
            }
        }
    }

    public final Connection[] getChainedConferenceConnections() {
        Connection aconnection[] = null;
        synchronized ( connections ) {
            if ( !connections.isEmpty() ) {
                aconnection = new Connection[connections.size()];
                connections.copyInto(aconnection);
            }
        }
        return aconnection;
    }

    public final CiscoCall[] getChainedConferenceCalls() {
        VectorLight vectorlight = new VectorLight();
        synchronized ( connections ) {
            if ( !connections.isEmpty() ) {
                for ( Enumeration enumeration = connections.elements(); enumeration.hasMoreElements(); ) {
                    // Each connection's call is cast to CallImpl, so a connection whose getCall
                    // returns another Call type raises ClassCastException.
                    CallImpl callimpl = (CallImpl) ((Connection) enumeration.nextElement()).getCall();
                    // Several connections can share a call; example: connections A and B on call X
                    // and C on call Y give [X, Y], in first-seen order.
                    if ( !vectorlight.contains(callimpl) )
                        vectorlight.addElement(callimpl);
                }

            }
        }
        // The result array is filled outside the lock because vectorlight is local to this call.
        CiscoCall aciscocall[] = null;
        if ( !vectorlight.isEmpty() ) {
            aciscocall = new CiscoCall[vectorlight.size()];
            vectorlight.copyInto(aciscocall);
        }
        return aciscocall;
    }
}
