/*
 * An address event built with the fixed text "AddrObservationEndedEv". getID always returns 100,
 * and all address handling comes from AddrEvImpl.
 */
package com.cisco.jtapi;

import javax.telephony.events.AddrObservationEndedEv;

public final class AddrObservationEndedEvImpl
    extends AddrEvImpl
    implements AddrObservationEndedEv
{
    AddrObservationEndedEvImpl(IntraProviderAddress intraprovideraddress, int i)
    {
        super("AddrObservationEndedEv", intraprovideraddress, i);
    }

    public final int getID()
    {
        return 100;
    }
}
