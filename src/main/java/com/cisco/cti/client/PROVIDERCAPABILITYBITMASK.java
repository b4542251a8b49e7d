package com.cisco.cti.client;

/**
 * Features that are enabled on this CTI provider, as a bitmask. 
 */


public interface PROVIDERCAPABILITYBITMASK
{
	/**
	 * Flags are powers of two so they can be OR-ed together.
	 */
	int NONE									= 0;
	int CONNECTED_TRANSFER_CONFERENCE		= 1;
	int OBSERVE_TERMINALS_WITH_ROLL_OVER		= 2;
}
