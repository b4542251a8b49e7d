/*
 * Reports that observation of a call component ended. The constructor forwards to CallEvImpl and
 * keeps the observable, which getEndedObject returns typed as Object.
 */
package com.cisco.jtapi;

import javax.telephony.events.CallObservationEndedEv;

final public class CallObservationEndedEvImpl extends CallEvImpl
    implements CallObservationEndedEv
{
    /**
     * Returns the event ID for this event which is CallObservationEndedEv
     */
    public final int getID()
    {
        return 103;
    }

    CallObservationEndedEvImpl(CallObservable ca, int m, int cause, int featReason, int metaFeatReason)
    {
	super("CallObservationEndedEv", ca, m, cause, featReason, metaFeatReason);

	observable = ca;
    }

    CallObservationEndedEvImpl(CallObservable ca, int m, int cause, int metaCause)
    {
	// With no feature reason supplied, 136 is used and metaCause becomes the meta-feature reason.
	this(ca, m, cause, 136, metaCause);

    }

    CallObservable observable;

    public final Object getEndedObject()
    {
	return observable;
    }    
}
