package com.cisco.jtapi;

import javax.telephony.events.ProvObservationEndedEv;

/**
 * Event for the end of the observation of a <code>Provider</code>.
 */
public final class ProvObservationEndedEvImpl extends ProvEvImpl implements ProvObservationEndedEv
{ 
    ProvObservationEndedEvImpl(ProviderImpl prov)
    {
        // The event name never carries the provider ID, even when debug tracing is on.
        super("ProvObservationEndedEv", prov);
    }

    /**
     * getID returns ProvObservationEndedEv.ID
     */
    public final int getID()
    {
        return ID;
    } // end of getID
} // end of final public class ProvObservationEndedEvImpl
