/*
 * Payload codes are not contiguous: they run 2 to 12, then 15, 25, 32, 33, 80 and 89. Compare
 * against the named constants rather than treating them as a range or array index.
 */
package com.cisco.cti.client;

public interface MEDIAPAYLOAD
{
	public static final int G711ALAW64K = 2;
	public static final int G711ALAW56K = 3;
	public static final int G711ULAW64K = 4;
    public static final int G711ULAW56K = 5;
    public static final int G722_64K = 6;
    public static final int G722_56K = 7;
    public static final int G722_48K = 8;
	public static final int G7231 = 9;
	public static final int G728 = 10;
	public static final int G729 = 11;
    public static final int G729ANNEXA = 12;
    public static final int ACY_G729AASSN = 15;
    public static final int DATA64 = 32;
    public static final int DATA56 = 33;
    public static final int GSM = 80;
    public static final int ISAC = 89;
	/**
	 * Declared last, yet its value, 25, falls between ACY_G729AASSN (15) and DATA64 (32).
	 */
	public static final int WIDEBAND_256K = 25;
}
