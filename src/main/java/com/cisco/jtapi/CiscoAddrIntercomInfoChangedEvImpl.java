/*
 * Address event for an intercom address. The constructor casts the CiscoIntercomAddress to
 * IntraProviderAddress for AddrEvImpl, so the argument must implement both types, or construction
 * throws ClassCastException.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrIntercomInfoChangedEv;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;

public class CiscoAddrIntercomInfoChangedEvImpl extends AddrEvImpl
	implements CiscoAddrIntercomInfoChangedEv
{

public CiscoAddrIntercomInfoChangedEvImpl(String eventName, CiscoIntercomAddress address, int metaCode) {
	super(eventName, (IntraProviderAddress)address, metaCode);
}

/**
 * Reads back the address held by the superclass field intraAddress.
 */
public final CiscoIntercomAddress getIntercomAddress() {
	return (CiscoIntercomAddress)intraAddress;
}

public final int getID() {
	return 1073750025;
}

}
