/*
 * Address event that pairs the pickup group held before a change with the one held after it. Both
 * fields default to null and are then overwritten with the arguments as passed.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrPickupGroupChangedEv;
import com.cisco.jtapi.extensions.CiscoPickupGroup;

public class CiscoAddrPickupGroupChangedEvImpl extends AddrEvImpl
	implements CiscoAddrPickupGroupChangedEv
{

CiscoPickupGroup oldPickupGroup = null;
CiscoPickupGroup newPickupGroup = null;

/**
 * The order is old group, then new group. Swapping them at a call site would invert what
 * getOldPickupGroup and getNewPickupGroup return.
 */
public CiscoAddrPickupGroupChangedEvImpl(IntraProviderAddress address, int metaCode,
		CiscoPickupGroup oldPickupGroup, CiscoPickupGroup newPickupGroup) {
	super("CiscoAddrPickupGroupChangedEv", address, metaCode);
	this.oldPickupGroup = oldPickupGroup;
	this.newPickupGroup = newPickupGroup;
}

public final int getID() {
	return 1073750036;
}

public final CiscoPickupGroup getNewPickupGroup() {
	return newPickupGroup;
}

public final CiscoPickupGroup getOldPickupGroup() {
	return oldPickupGroup;
}

}
