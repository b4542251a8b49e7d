/*
 * Connection-created event that exposes a CiscoHuntConnection and is tagged with the constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.ConnCreatedEv;

public interface CiscoHuntConnCreatedEv extends ConnCreatedEv {
	public static final int ID = 1073766402;
	public CiscoHuntConnection getCiscoHuntConnection();
}
