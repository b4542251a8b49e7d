/*
 * Base for the event types here, holding cause, meta code, feature reason, Cisco cause and
 * call-control cause codes plus a text label. Each constructor fills a subset of these, and fields
 * it skips keep their defaults. Package code may change the meta code and set the new-meta-event
 * flag after construction. printEvent turns the codes into a trace line when the provider's debug
 * trace is on.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.SequenceFactory;
import com.cisco.jtapi.extensions.CiscoEv;

public abstract class EvImpl implements CiscoEv {
    int cause;
    int metaCode;
    boolean newMetaEvent;
    int callControlCause;
    int featReason = 12;
    int ciscoCause = 0;
    String description;
    /**
     * Shared by all events, so trace sequence numbers run across every event type rather than per
     * class.
     */
    static SequenceFactory sequenceFactory = new SequenceFactory();

    EvImpl(String description, int cause) {
	// The short form uses meta code 136 and feature reason 12, and Cisco cause and call-control
	// cause stay 0.
	this(description, cause, 136, 12);
    }

    EvImpl(String description, int cause, int metaCode, int featReason) {
	this.cause = cause;
	this.metaCode = metaCode;
	newMetaEvent = false;
	this.featReason = featReason;
 	this.description= description;

    }

    EvImpl(String description, int cause, int metaCode, int featReason,
	   int ciscoCause) {
	this.cause = cause;
	this.metaCode = metaCode;
	newMetaEvent = false;
	this.featReason = featReason;
	this.ciscoCause = ciscoCause;
 	this.description= description;

    }

    EvImpl(String description, int cause, int metaCode, int featReason,
	   int ciscoCause, int callControlCause) {
	this.cause = cause;
	this.metaCode = metaCode;
	newMetaEvent = false;
	this.featReason = featReason;
	this.ciscoCause = ciscoCause;
	this.callControlCause = callControlCause;
 	this.description= description;

    }

    final void setNewMetaEvent() {
	newMetaEvent = true;
    }

    final void setMetaCode(int metaCode) {
	this.metaCode = metaCode;
    }

    public final int getCause() {
	return cause;
    }

    public final int getMetaCode() {
	return metaCode;
    }

    public final boolean isNewMetaEvent() {
	return newMetaEvent;
    }

    /**
     * Always null here; this base class records no observed object.
     */
    public final Object getObserved() {
	return null;
    }

    public final int getCallControlCause() {
	return callControlCause;
    }

    public final String toString() {
	return description;
    }

    public final void printEvent(ProviderImpl prov) {
	// Nothing is built or traced unless the provider's debug trace is enabled, so the sequence
	// number is drawn only for traced events.
	if (prov.jtapiDebugTraceEnabled()) {
	    StringBuffer sb = new StringBuffer(64);

	    sb.append(description);
            sb.append(" [#");
            sb.append(sequenceFactory.getSequenceNumber());
            sb.append(']');
	    sb.append(" Cause:");
	    sb.append(cause);
	    sb.append(" CallCtlCause:");
	    sb.append(callControlCause);
            sb.append(" CiscoCause:");
	    sb.append(ciscoCause);
	    sb.append(" FeatReason:");
	    sb.append(featReason);
	    
	    // Replaces the label with the full trace line. Later toString calls return it, and a
	    // second printEvent appends to it again. For example, label ConnFailedEv with sequence 7
	    // and cause 100 gives text starting "ConnFailedEv [#7] Cause:100".
	    description = sb.toString();
	    prov.jtapiDebugTrace(description);

	}
    }

}
