package com.cisco.cti.client;

/**
 * Enumeration of security indicators for a call 
 */


public interface SECURITYINDICATORTYPE
{
	/**
	 * 0 is the keys-available case, not the unencrypted one.
	 */
	int MEDIA_ENCRYPT_KEYS_AVAILABLE	= 0;
	int MEDIA_ENCRYPT_USER_NOT_AUTHORIZED = 1;
	int MEDIA_ENCRYPT_KEYS_UNAVAILABLE = 2;
	int MEDIA_NOT_ENCRYPTED				= 3;
}
