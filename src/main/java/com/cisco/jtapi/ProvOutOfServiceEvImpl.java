package com.cisco.jtapi;

import javax.telephony.events.ProvOutOfServiceEv;

/**
 * Event for a <code>Provider</code> that goes out of service.
 */
public final class ProvOutOfServiceEvImpl extends ProvEvImpl implements ProvOutOfServiceEv
{ 
    ProvOutOfServiceEvImpl(ProviderImpl prov)
    {
        // The event name gets a "(providerID) " prefix only when JTAPI debug tracing is enabled;
        // otherwise it is the plain type name.
        super((
                (prov.jtapiDebugTraceEnabled())?
                ( "(" + prov.getProviderID() + ") ProvOutOfServiceEv" ) : 
                "ProvOutOfServiceEv"),
              prov);
    }

    /**
     * getID returns ProvOutOfServiceEv.ID
     */
    public final int getID()
    {
        return ID;
    } // end of getID
} // end of final public class ProvOutOfServiceEvImpl
