package com.cisco.cti.client;

/**
 * Device on which service was invoked does not support that service. 
 */


public class UnsupportedOperationException extends CCNException
{
	/**
	 * Construct an UnsupportedOperationException with no specific
	 * information about the failure. 
	 */


	public UnsupportedOperationException()
	{
		// Same fixed code in both constructors. Inside this package the simple name hides
		// java.lang.UnsupportedOperationException.
		super(-1932787631);	// 0x8ccc0051
	}

	/**
	 * Construct an UnsupportedOperationException instance with an explanation. 
	 */

	public UnsupportedOperationException(String msg)
	{
		super(-1932787631, msg); // 0x8ccc0051
	}
}
