/*
 * One flag: bit 0 set means telepresence interop is enabled.
 */
package com.cisco.cti.client;

public abstract interface DEVICETELEPRESENCEINTEROPBITMASK {
	public static final int NONE = 0x0000000;
	public static final int TELEPRESENCEINTEROP_ENABLED = 0x0000001;
}
