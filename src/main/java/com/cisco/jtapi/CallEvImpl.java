/*
 * Forms the base for call events, where every constructor reaches one of two core constructors
 * through chained this(...) calls. Connection overloads resolve the call with c.getCall(), and
 * TerminalConnection overloads use tc.getConnection().getCall(). Overloads that take no feature
 * reason substitute 136. The core constructors build the event name, record the cause and set
 * provider and call. The four party-address fields are never assigned by these constructors, so
 * their getters return null unless other code sets them.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallEv;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

abstract public class CallEvImpl extends EvImpl implements CiscoCallEv
{
    //
    // Implements common framework information and methods for Call events.
    //
    CallEvImpl(String prefix, Call c, int m, int cause, int metaCause)
    {
	// Chains to the (Call, int, int, int, int, int) constructor, which casts to CallObservable;
	// 136 fills the feature-reason slot and metaCause moves into the meta-feature slot.
	this(prefix, c, m, cause, 136, metaCause);
    }

    CallEvImpl(String prefix, CallObservable co, int m, int cause, int featureReason, int metaFeatureReason,
            int callControlCause)
    {
	// With debug tracing on, the name is a label, a space and the prefix; a CallImpl is labelled
	// "(" + provider ID + ") " + call ID, and any other observable by toString(). With tracing
	// off, the name is the prefix alone. For example, provider ID P and call ID C give "(P) C
	// CallInvalidEv". The provider must be a ProviderImpl, or the cast throws ClassCastException.
	super(((ProviderImpl) co.getProvider()).jtapiDebugTraceEnabled() ?
	      ((co instanceof CallImpl) ?
	       new StringBuffer().append("(").append(((ProviderImpl) ((CallImpl) co).getProvider()).getProviderID()).append(") ").append(((CallImpl) co).getCallID().toString()).toString()
	       : co.toString()) + " " + prefix
	      : prefix, 
	      m, featureReason, metaFeatureReason, cause, callControlCause);

        ciscoCause = cause;
        // Only this core constructor records callControlCause; the core constructor below leaves
        // that field untouched.
        this.callControlCause = callControlCause;

	provider = (ProviderImpl) co.getProvider();
	// call stays null for observables that are not a CallImpl, so getCall then returns null.
	if (co instanceof CallImpl)
    	    call = (CallImpl)co;
	printEvent(provider);
    }

    CallEvImpl(String prefix, CallObservable co, int m, int cause, int featureReason, int metaFeatureReason)
    {
	super(((ProviderImpl) co.getProvider()).jtapiDebugTraceEnabled() ?
	      (co instanceof CallImpl ?
	       new StringBuffer().append("(")
	       .append(((ProviderImpl) ((CallImpl) co).getProvider()).getProviderID()).append(") ")
	       .append(((CallImpl) co).getCallID().toString()).toString()
	       : co.toString()) + " " + prefix
	      : prefix,
	      m, featureReason, metaFeatureReason, cause);

        ciscoCause = cause;

	provider = (ProviderImpl) co.getProvider();
	if (co instanceof CallImpl)
	    call = (CallImpl)co;
	printEvent(provider);
    }

    CallEvImpl(String prefix, Connection c, int m, int cause, int featureReason, int metaFeatureReason)
    {
	this(prefix, c.getCall(), m, cause, featureReason, metaFeatureReason);
    }

    CallEvImpl(String prefix, Connection c, int m, int cause, int featureReason, int metaFeatureReason,
                int callControlCause)
    {
	// The cast selects the core constructor that keeps callControlCause; a Call that does not
	// implement CallObservable throws ClassCastException here.
	this(prefix, (CallObservable) c.getCall(), m, cause, featureReason, metaFeatureReason, callControlCause);
    }

    CallEvImpl(String prefix, Call c, int m, int cause, int metaCause, int metaFeatureReason)
    {
	this(prefix, (CallObservable)c, m, cause, metaCause, metaFeatureReason);
    }

    CallEvImpl(String prefix, TerminalConnection tc, int m, int cause, int featureReason, int metaFeatureReason)
    {
	this(prefix, tc.getConnection().getCall(), m, cause, featureReason, metaFeatureReason);
    }

    CallEvImpl(String prefix, TerminalConnection tc, int m, int cause, int featureReason, int metaFeatureReason,
                int callControlCause)
    {
	this(prefix, (CallObservable)tc.getConnection().getCall(), m, cause, featureReason, 
                metaFeatureReason, callControlCause);
    }
    
    CallEvImpl(String prefix, TerminalConnection tc, int m, int cause, int metaCause)
    {
	this(prefix, tc, m, cause, 136, metaCause);
    }

    CallEvImpl(String prefix, Connection c, int m, int cause, int metaCause)
    {
	this(prefix, c.getCall(), m, cause, metaCause);
    }
    /**
     * Class data
     */
    CallImpl call;
    Address callingAddress;
    Terminal callingTerminal;
    Address calledAddress;
    Address lastRedirectedAddress;
    ProviderImpl provider;
 
    public final Call getCall()
    {
	return call;
    }

    public final Address getCallingAddress()
    {
	return callingAddress;
    }

    public final Terminal getCallingTerminal()
    {
	return callingTerminal;
    }

    public final Address getCalledAddress()
    {
	return calledAddress;
    }

    public final Address getLastRedirectedAddress()
    {
	return lastRedirectedAddress;
    }

    /*
     * Cisco extensions
     */
    public int getCiscoCause()
    {
        return ciscoCause;
    }
     
    public int getCiscoFeatureReason()
    {
        return featReason;
    }

}
