/*
 * Provider event carrying one Address: the constructor hands its fixed name and the provider to
 * ProvEvImpl and keeps the address for getAddress, while getID returns a constant.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrActivatedEv;

import javax.telephony.Address;

final public class CiscoAddrActivatedEvImpl extends ProvEvImpl
    implements CiscoAddrActivatedEv
{
    /**
     * Returns the event ID for this event
     */
    public final int getID()
    {
	return 1073741842;
    }

    CiscoAddrActivatedEvImpl(ProviderImpl p, Address a)
    {
        super("CiscoAddrActivatedEv", p);

	address = a;
    }

    Address address;

    public final Address getAddress()
    {
	return address;
    }
}
