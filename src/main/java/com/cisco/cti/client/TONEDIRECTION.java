package com.cisco.cti.client;

//Defines the type of Tone that needs to send to local or remote or Both.

public interface TONEDIRECTION
{
	/**
	 * 0 is local only; NONE is 3, not the zero default.
	 */
	int LOCALONLY							= 0;
	int REMOTEONLY							= 1;
	int BOTH_LOCAL_AND_REMOTE					= 2;
	int NONE							= 3;
}
