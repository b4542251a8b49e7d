/*
 * Provider event carrying one Address, whose name appends address.getName(); the address must
 * therefore be non-null, and the provider, 100 and cause go to ProvEvImpl.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrCreatedEv;

import javax.telephony.Address;

final public class CiscoAddrCreatedEvImpl extends ProvEvImpl
    implements CiscoAddrCreatedEv
{
    /**
     * Returns the event ID for this event
     */
    public final int getID()
    {
	return 1073750017;
    }

    CiscoAddrCreatedEvImpl(ProviderImpl prov, Address address, int cause)
    {
        super("CiscoAddrCreatedEv " + address.getName(), prov,
	      100,
	      cause);

	this.address = address;
    }

    Address address;

    public final Address getAddress()
    {
	return address;
    }
}
