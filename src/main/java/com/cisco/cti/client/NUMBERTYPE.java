package com.cisco.cti.client;

/**
 * Types of number formats used for call parties. 
 */


public interface NUMBERTYPE
{
	int UNKNOWN_NUMBER				= 0;
	int INTERNATIONAL_NUMBER		= 1;
	int NATIONAL_NUMBER				= 2;
	int NET_SPECIFIC_NUMBER			= 3;
	int SUBSCRIBER_NUMBER			= 4;
	/**
	 * Value 5 is not assigned; abbreviated numbers use 6.
	 */
	int ABBREVIATED_NUMBER			= 6;
	int RESERVED_FOR_EXTENSION		= 7;
}
