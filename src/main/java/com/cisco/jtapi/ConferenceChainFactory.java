/*
 * Maps conference bridge ids to shared CiscoConferenceChainImpl objects for one provider.
 * getChainForConnection looks up or creates the chain for a connection's call and files it under
 * that call's local bridge id, so later connections on the same bridge get the same chain.
 * removeChains drops every key that points at a given chain. The Hashtable is the only shared
 * state.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

/**
@description
  This class contains a simple implementation to obtain links to the right
  conference chains
*/
public final class ConferenceChainFactory {
    ProviderImpl provider;
    /**
     * Values are chains; keys are call bridge ids, and lookups are also tried by address name, so
     * one chain can sit under several keys.
     */
    Hashtable chains;

    ConferenceChainFactory(ProviderImpl provider) {
        this.chains = new Hashtable();
        this.provider = provider;
    }

    final CiscoConferenceChainImpl getChainForBridge(ConferenceBridgeID chainId) {
        return (CiscoConferenceChainImpl)chains.get(chainId);
    }

    /**
     * Tries the call's bridge id, then the connection's address name, and only then creates a new
     * chain.
     */
    final CiscoConferenceChainImpl getChainForConnection(ConnectionImpl connection) {
        CiscoConferenceChainImpl retval = null;

        CallImpl call = (CallImpl) connection.getCall();
        if (call.getLocalConferenceBridgeId() != null) {
            
                retval = (CiscoConferenceChainImpl)chains.get(call.getLocalConferenceBridgeId());
            
            if (retval == null) {                
                    retval = (CiscoConferenceChainImpl)chains.get(connection.getAddress().getName());
                
            }
            if (retval == null) {
                retval = new CiscoConferenceChainImpl(provider, connection);                
            }
            // Stores under the bridge id even when the chain was found, so a chain found by
            // address name also gets the bridge id as a second key.
            chains.put(call.getLocalConferenceBridgeId(), retval);
            return retval;
        }

        // With no bridge id the method traces and returns null, and nothing is stored.
        if (provider.jtapiDebugTraceEnabled()) {
          provider.jtapiDebugTrace(" CiscoConferenceChainFactory.getConferenceChain() : possible error returning null !! call.getLocalConferenceBridgeId() is null ");
        }

        return null;
    }

    /**
     * First gathers every key whose value equals the chain, since one chain may sit under several
     * keys, and only then removes them, so the table is not changed while its keys are being
     * enumerated.
     */
    final void removeChains(CiscoConferenceChainImpl chain) {        

        Enumeration keys = chains.keys();
        VectorLight bridgeIdsToRemove = new VectorLight();        
        while (keys.hasMoreElements()) {
            Object bridgeId = keys.nextElement();
            if (((CiscoConferenceChainImpl)chains.get(bridgeId)).equals(chain)) {
                bridgeIdsToRemove.addElement(bridgeId);
            }
        }


        Enumeration e   = bridgeIdsToRemove.elements();
        while (e.hasMoreElements()) {
          Object o = e.nextElement();
          chains.remove(o);
        }
    }
	
}
