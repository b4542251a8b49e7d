package com.cisco.cti.client;

/**
 * Possible reasons why sending media to BIB ended.
 */


public interface SENDMEDIATOBIBENDEDREASON
{
	/**
	 * 0 is failure, so an int field left at its default reads as failure.
	 */
	int REASON_FAILURE							= 0; // Unable to send media to BIB
	int REASON_SUCCESS							= 1; // Able to send media to BIB
	int REASON_PRIMARY_CALL_DROPPED				= 2; // Call gone when send media to BIB is in progress
}
