package com.cisco.cti.client.implementation;

/**
 * Something that owns a Call object. 
 */

public interface CallOwner
{
	/**
	 * Remove a call from ownership. 
	 */

	void callClosed(Call call);
}
