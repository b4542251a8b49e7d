package com.cisco.cti.client;

/**
 * Status of a call that is parked.
 */


public interface PARKSTATUS
{
	/**
	 * Values start at 2; 0 and 1 are not assigned here.
	 */
	int PARKED									= 2;
	int REMINDER								= 3;
	int RETRIEVED								= 4;
	int ABANDONED								= 5;
	int FORWARDED								= 6;
}
