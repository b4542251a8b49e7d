package com.cisco.cti.client;

/**
 * Holds a call, its call ID and the call's security indicator.
 */
public class CCNMediaCallSecurityIndicator
{
	/**
	 * References are stored as given without null checks or copies, and all fields are final.
	 */
	public CCNMediaCallSecurityIndicator(ICCNCall ccnCall, CCNCallID ccnCallID, int securityIndicator) {
		this.ccnCall = ccnCall;
		this.ccnCallID = ccnCallID;
		this.securityIndicator = securityIndicator;
	}
	/**
	 * get the original call object.
	 */
	final public ICCNCall getCCNCall()
	{
		return ccnCall;		
	}
	
	final public CCNCallID getCCNCallID()
	{
	    return ccnCallID;
	}
	/**
	 * get the security indicator.
	 */
	final public int getSecurityIndicator()
	{
		return securityIndicator;
	}
	// private data
	private final ICCNCall ccnCall;
	private final CCNCallID ccnCallID;
	private final int securityIndicator; 
}
