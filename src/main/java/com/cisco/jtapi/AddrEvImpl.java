/*
 * Base for events about an internal address. The constructor adds provider ID, address name and
 * partition to the event text only when debug tracing is on, keeps the address for getAddress and
 * prints the event at once.
 */
package com.cisco.jtapi;

import javax.telephony.Address;

public abstract class AddrEvImpl
    extends EvImpl
{
    IntraProviderAddress 	intraAddress;

    AddrEvImpl(String s, IntraProviderAddress intraprovideraddress, int i)
    {
        super(intraprovideraddress.provider.jtapiDebugTraceEnabled() ? new StringBuffer().append("(").append(((ProviderImpl)intraprovideraddress.getProvider()).getProviderID()).append(") [").append(intraprovideraddress.getName()).append(":").append(intraprovideraddress.getPartition()).append("] ").append(s).toString() : s, i);
        intraAddress = intraprovideraddress;
        printEvent(intraprovideraddress.provider);
    }

    final void prepare() { setNewMetaEvent(); }

    public final Address getAddress()
    {
        return intraAddress;
    }
}
