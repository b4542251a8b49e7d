/*
 * Keeps a per-provider registry of CallImpl objects keyed by CCNGlobalCallID in callsById, with
 * two side tables for aliases. getCall and lookupCallManager look up through findCall and fall
 * back to createCall, which builds and registers a new CallImpl. findCallManager never creates a
 * call. getCalls takes a snapshot of the registry that leaves out persistent calls.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.Call;

// A CallFactory contains all the call objects created by a single
// Provider object.
//
public final class CallFactory {

    ProviderImpl provider;

    CallFactory(ProviderImpl prov)
    {
	provider = prov;
    }
    
    final CallManager lookupCallManager(CCNGlobalCallID cappID)
    {
	CallManager cm=null;

	// Expects a non-null ID: for null, findCall and createCall both return null, and the
	// callManager read below would throw NullPointerException.
	CallImpl call = findCall(cappID);
	if (call == null) {
	    provider.jtapiImplDebugTrace(provider + " getCallManager() Creating new Call/CallManager");
	    call = createCall(cappID);
	}
	else 
	    provider.jtapiImplDebugTrace(provider + " getCallManager() Found existing CallManager");

	cm = call.callManager;
	return cm;
    }

    final CallManager findCallManager(CCNGlobalCallID cappID)
    {
	CallManager cm=null;
	CallImpl ci = findCall(cappID);
	if ( ci != null)
	    cm = ci.callManager;
	return cm;
    }

    final CallImpl getCall(CCNGlobalCallID callID)
    {
	CallImpl call = findCall(callID);
	return (call != null) ? call : createCall(callID);
    }

    final CallImpl findCall(CCNGlobalCallID callID)
    {
	// Hashtable rejects null keys, so a null ID is answered with null without a lookup.
	return (callID == null) ? null : (CallImpl)callsById.get(callID);
    }
    
    final CallImpl createCall(CCNGlobalCallID callID)
    {
	CallImpl call = null;
	if (callID != null) {
	    call = new CallImpl(provider, callID);
	    callsById.put(callID, call);
	}
	return call;
    }

    final void removeCall(CCNGlobalCallID callID) {
	callsById.remove(callID);
    }

    final void addCallIdAlias(CCNGlobalCallID callID, CCNGlobalCallID aliasID)
    {
	callIdAliases.put(callID, aliasID);
    }

    final void removeCallByAlias(CCNGlobalCallID callID)
    {
        if (callID != null) {
            callsByAlias.remove(callID);
        }
    }

    final CCNGlobalCallID getCallIdAlias(CCNGlobalCallID callID)
    {
	return (callID == null) ? null : (CCNGlobalCallID)callIdAliases.get(callID);
    }

    final void removeCallIdAlias(CCNGlobalCallID callID)
    {
	if (callID != null)
	    callIdAliases.remove(callID);
    }

    final void addCallAlias(ICCNCall c, CCNGlobalCallID oldID, CCNGlobalCallID newID)
    {
	// Maps newID to the call registered under oldID, but only when newID is not already a
	// registered call; findCall reads only callsById, so this alias is invisible to findCall and
	// getCall.
	if (findCall(newID)==null) {
	    CallImpl call = findCall(oldID);
	    if (call != null) {
		callsByAlias.put(newID, call);
	    }
	}
    }

    final Call[] getCalls() {

	Call[] calls = null;
	VectorLight table = new VectorLight();

	try {
	    // Hashtable methods lock on the table itself, so holding that lock keeps puts and removes
	    // out while the enumeration runs.
	    synchronized (callsById) {
		Enumeration elements = callsById.elements();
		if (elements != null) {
		    while (elements.hasMoreElements()) {
			Call call = (Call)elements.nextElement();
			if (((!table.contains(call))&&(!((CallImpl)call).isPersistentCall())))
			    table.addElement(call);
		    }
		}
	    }
	}
	catch (Exception ex)
	{
	    if (provider.jtapiDebugTraceEnabled()) 
		provider.jtapiDebugTrace("Exception thrown as call is deleted during getCalls"+ex);
	}

	// No matching calls yields null, not an empty array; three registered calls with one
	// persistent give two entries.
	if (!table.isEmpty()) {
	    calls = new Call[table.size()];
	    table.copyInto(calls);
	}
	return calls;
    }
    

    // Instance data:
    
    Hashtable callsById = new Hashtable();

    Hashtable callsByAlias = new Hashtable();

    Hashtable callIdAliases = new Hashtable();


}
