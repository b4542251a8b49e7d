package com.cisco.cti.client;

/**
 * Request performed with a specified 
 * timeout value has timed out. 
 */

public class TimeoutException extends CCNException
{
	public TimeoutException()
	{
		// Same fixed code in both constructors; it differs from the codes of the other exceptions
		// here.
		super(-1091584273); // 0xbeefbeef
	}

	public TimeoutException(String msg)
	{
		super(-1091584273, msg); // 0xbeefbeef
	}
}
