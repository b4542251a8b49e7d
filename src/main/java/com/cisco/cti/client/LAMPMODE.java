package com.cisco.cti.client;

/*
 * This interface represents possible lamp modes displayed on a device.
 */
public interface LAMPMODE
{
	/**
	 * Values start at 1, so a zero lamp mode matches no constant here.
	 */
	public static final int OFF = 0x0001;
	public static final int ON = 0x0002;
	public static final int WINK = 0x0003;
	public static final int FLASH = 0x0004;
	public static final int BLINK = 0x0005;
}
