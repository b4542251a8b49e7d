/*
 * Provider event raised when a pickup notification registration closes. It carries an integer
 * reason and a pickup group, and both are set once in the constructor.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoPickupGroup;
import com.cisco.jtapi.extensions.CiscoProvPickupNotificationRegistrationClosedEv;

public class CiscoProvPickupNotificationRegistrationClosedEvImpl extends ProvEvImpl implements CiscoProvPickupNotificationRegistrationClosedEv
{
	int reason;
	CiscoPickupGroup pickupGroup;

	CiscoProvPickupNotificationRegistrationClosedEvImpl(ProviderImpl provider, int reason,
			String pickupGroupName, String pickupGroupDisplayName)
	{
		super("CiscoProvPickupNotificationRegistrationClosedEv", provider);
		this.reason = reason;
		// The group is built here from the two strings rather than passed in, so getPickupGroup
		// returns this one instance on every call.
		pickupGroup = new CiscoPickupGroupImpl(pickupGroupName, pickupGroupDisplayName);
	}

	public final int getID()
	{
		return 1073754132;
	}

	public final CiscoPickupGroup getPickupGroup()
	{
		return pickupGroup;
	}

	public final int getReason()
	{
		return reason;
	}
}
