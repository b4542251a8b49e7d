/*
 * Provider event that stores one address and passes the provider and meta code to ProvEvImpl's
 * three-argument constructor. Unlike the removal events, it passes no fixed 100.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrRestrictedEv;

import javax.telephony.Address;

public final class CiscoAddrRestrictedEvImpl extends ProvEvImpl implements CiscoAddrRestrictedEv {
	Address address;
CiscoAddrRestrictedEvImpl(ProviderImpl p,Address address,int metaCode) {
	super("CiscoAddrRestrictedEv",p, metaCode);
	this.address = address;
}
public final int getID() {
	return 1073741840;
}
public final Address getAddress() {
	return (Address) address;
}
}
