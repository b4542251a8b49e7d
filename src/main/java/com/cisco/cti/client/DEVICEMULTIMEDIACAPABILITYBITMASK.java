/*
 * Flags for which multimedia fields are known; video plus screen count gives 1 | 4 = 5.
 */
package com.cisco.cti.client;

public abstract interface DEVICEMULTIMEDIACAPABILITYBITMASK {
	public static final int NONE = 0x0000000;
	public static final int VIDEO_CAPABILITY_KNOWN = 0x000001;
	public static final int TELEPRESENCEINTEROP_KNOWN = 0x000002;
	public static final int SCREENCOUNT_KNOWN = 0x000004;
}
