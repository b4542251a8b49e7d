package com.cisco.cti.client;

/**
 * Describes the cause of a particular provider related event. 
 */


public interface PROVIDEREVENTCAUSE
{
	/**
	 * Sequential codes, not bit flags: 3 equals LOGIN | LOGOUT.
	 */
	int NORMAL							= 0;
	int LOGIN							= 1;
	int LOGOUT							= 2;
	int LOGIN_PROFILE_ADD				= 3;
	int LOGOUT_PROFILE_REMOVE			= 4;
}
