package com.cisco.cti.client;

/**
 * Device did not respond or is out of service. 
 */


public class OutOfServiceException extends CCNException
{
	/**
	 * Construct an OutOfServiceException instance with no specific
	 * information about the failure. 
	 */

	public OutOfServiceException()
	{
		// Both constructors pass the same fixed code; only the message, if any, differs between
		// them.
		super(-559038737);	// 0xdeadbeef
	}

	/**
	 * Construct an OutOfServiceException instance with an explanation. 
	 */

	public OutOfServiceException(String msg)
	{
		super(-559038737, msg); // 0xdeadbeef
	}
}
