package com.cisco.cti.client;

/**
 * Chooses which device or group a call is picked up from.
 */
public interface PICKUPTYPE
{
	int PICKUP_TYPE_NORMAL					= 0; // Pick up call on current device
	int PICKUP_TYPE_GROUP						= 1; // Pick up call on member device of group
	int PICKUP_TYPE_OTHER						= 2; // Pick-up call on member device of call's owner group
	int PICKUP_TYPE_DIRECTED					= 3; // Pick-up call on a particular device
}
