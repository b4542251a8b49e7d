package com.cisco.cti.client;

/*
 * This interface represents possible line auto accept states on a line.
 */
public interface LINEAUTOACCEPTSTATUS
{
	/**
	 * These are plain int codes; any other int compiles but matches neither.
	 */
	public static final int AUTOACCEPT_OFF = 0x0;
	public static final int AUTOACCEPT_ON = 0x1;
}
