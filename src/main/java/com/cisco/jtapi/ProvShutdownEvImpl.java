package com.cisco.jtapi;

import javax.telephony.events.ProvShutdownEv;

/**
 * Event for a <code>Provider</code> that is shut down.
 */
public final class ProvShutdownEvImpl extends ProvEvImpl implements ProvShutdownEv
{ 
    ProvShutdownEvImpl(ProviderImpl prov)
    {
        // The event name is fixed; no provider ID is added, whatever the trace setting.
        super("ProvShutdownEv", prov);
    }

    /**
     * getID returns ProvShutdownEv.ID
     */
    public final int getID()
    {
        return ID;
    } // end of getID
} // end of final public class ProvShutdownEvImpl
