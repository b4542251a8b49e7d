/*
 * Bit-rate selector codes 1 and 2; no constant here uses 0.
 */
package com.cisco.cti.client;

public interface MEDIABITRATE
{
	public static final int RATE_5_3 = 1;
	public static final int RATE_6_4 = 2;
}
