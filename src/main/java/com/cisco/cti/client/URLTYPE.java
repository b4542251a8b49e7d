package com.cisco.cti.client;

/**
 * URL type for a call party. 
 */


public interface URLTYPE
{
	/**
	 * 0 means no URL, so an int field left at its default reads as none.
	 */
	int NO_URL							= 0;
	int SIP_URL							= 1;
	int TEL_URL							= 2;
}
