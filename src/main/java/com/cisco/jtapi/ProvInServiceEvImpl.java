package com.cisco.jtapi;

import javax.telephony.events.ProvInServiceEv;

/**
 * Event for a <code>Provider</code> that comes into service.
 */
public final class ProvInServiceEvImpl extends ProvEvImpl implements ProvInServiceEv
{ 
    ProvInServiceEvImpl(ProviderImpl prov)
    {
        // The provider ID prefix is built only when debug tracing is on; otherwise the event name
        // is the bare type name.
        super((
                (prov.jtapiDebugTraceEnabled())?
                ( "(" + prov.getProviderID() + ") ProvInServiceEv" ) : 
                "ProvInServiceEv"),
              prov);
    }

    /**
     * getID returns ProvInServiceEv.ID
     */
    public final int getID()
    {
        return ID;
    } // end of getID
} // end of final public class ProvInServiceEvImpl
