package com.cisco.cti.client;

/**
 * Represents the current ringing status of a call. 
 */


public class RINGERSTATUS
{
	/**
	 * Three states; 0 is neither disabled nor enabled.
	 */
	public static final int DEFAULT				= 0;
	public static final int DISABLE				= 1;
	public static final int ENABLE				= 2;
}
