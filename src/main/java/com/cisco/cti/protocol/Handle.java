package com.cisco.cti.protocol;

/**
 * 
 * Defines handle conventions. A handle is an integer that, while used
 * inside a particular process, uniquely identifies an object.
 *
 */
public interface Handle
{
	/**
	 * The zero value of an enumeration handle means it is invalid
	 */
	final static int BAD_ENUMERATION = 0;

	/**
	 * The zero value of a provider handle means it is invalid
	 */
	final static int BAD_PROVIDER = 0;

	/**
	 * The zero value of a device handle means it is invalid
	 */
	final static int BAD_DEVICE = 0;

	/**
	 * The zero value of a line handle means it is invalid
	 */
	final static int BAD_LINE = 0;

	/**
	 * The zero value of a call handle means it is invalid
	 */
	final static int BAD_CALL = 0;
}
