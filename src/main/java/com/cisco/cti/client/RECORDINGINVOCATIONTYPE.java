package com.cisco.cti.client;

/**
 * Types of invocation of a recording session for a device.
 */


public interface RECORDINGINVOCATIONTYPE
{
	/**
	 * Only SILENT and USER describe an actual invocation; 0 means neither.
	 */
	int NOT_APPLICABLE							= 0;
	int SILENT									= 1; // Silent/automatic recording
	int USER									= 2; // user-invoked recording
}
