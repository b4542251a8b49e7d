package com.cisco.cti.client;

/**
 * The ringer mode used during the progression of a call. 
 *
 * OFF - no ringing is to be done. 
 * INSIDERING - alert the user with an inside ringing mechanism
 * OUTSIDERING - alert the user with an outside ringing mechanism
 * FEATURERING - alert the user with a special feature ringing
 */


public interface RINGMODE
{
	/**
	 * Values start at 1; 0 is not a defined ring mode.
	 */
	int OFF			= 1;
	int INSIDERING	= 2;
	int OUTSIDERING	= 3;
	int FEATURERING = 4;
}
