/*
 * Address event reporting forwarding settings; it carries the array given at construction and
 * identifies itself with ID 201.
 */
package com.cisco.jtapi;

import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.callcontrol.events.CallCtlAddrForwardEv;

public
class    CallCtlAddrFwdEvImpl
extends  CallCtlAddrEvImpl
implements  CallCtlAddrForwardEv
{
    CallControlForwarding[] forwardings;

    CallCtlAddrFwdEvImpl(IntraProviderAddress ipa,
			 CallControlForwarding[] fwds) {

	// Passes 0x64 as the meta value for every forwarding event.
	super("CallCtlAddrFwdEvImpl", ipa, 0x64);

	forwardings = fwds;
    }

    // =========================================================================
    // CallCtlAddrForwardEv specific methods

    public final CallControlForwarding[] getForwarding() {
       // Returns the stored array itself, so changes a caller makes are visible to later
       // getForwarding calls.
       return forwardings;
    }

    // =========================================================================
    // Ev methods

    public final int getID() {
	return 201;
    }
}
