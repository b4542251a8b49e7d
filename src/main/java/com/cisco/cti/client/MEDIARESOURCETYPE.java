/*
 * Codes separating conference (0) from IVR (1) media resources.
 */
package com.cisco.cti.client;

public interface MEDIARESOURCETYPE
{
	public static final int CONFERENCE = 0;
	public static final int IVR = 1;
}
