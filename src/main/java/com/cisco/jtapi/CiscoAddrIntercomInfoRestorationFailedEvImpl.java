package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrIntercomInfoRestorationFailedEv;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;

/**
 * Same shape as the intercom info changed event. The address must be both a CiscoIntercomAddress
 * and an IntraProviderAddress.
 */
public class CiscoAddrIntercomInfoRestorationFailedEvImpl extends AddrEvImpl
	implements CiscoAddrIntercomInfoRestorationFailedEv
{

public CiscoAddrIntercomInfoRestorationFailedEvImpl(String eventName, CiscoIntercomAddress address, int metaCode) {
	super(eventName, (IntraProviderAddress)address, metaCode);
}

/**
 * Returns the address held by the superclass field intraAddress, cast back to the intercom type.
 */
public final CiscoIntercomAddress getIntercomAddress() {
	return (CiscoIntercomAddress)intraAddress;
}

public final int getID() {
	return 1073750032;
}

}
