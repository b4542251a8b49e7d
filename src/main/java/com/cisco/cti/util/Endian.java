/*
 * Converts 32-bit ints between byte orders: swappedValue reverses the four bytes, the readers
 * build an int from four bytes starting at at, and the writers store one there.
 */
package com.cisco.cti.util;

public abstract class Endian 
{
	public final static int swappedValue(int val)
	{
		// Example: 0x11223344 becomes 0x44332211.
		return (val) >>> 24 
			 | (val >> 8 & 0xff00) 
			 | (val << 8 & 0xff0000) 
			 |  val << 24;
	}

	public final static int fromSwappedArray(byte [] ary, int at)
	{
		// Swapped means least significant byte first; unswapped means most significant byte first.
		return 0 | (ary[at++] & 0xff)
				 |((ary[at++] & 0xff) << 8)
				 |((ary[at++] & 0xff) << 16)
				 |((ary[at] & 0xff) << 24); 
	}

	public final static int fromUnswappedArray(byte [] ary, int at)
	{
		at += 3;
		return 0 | (ary[at--] & 0xff)
				 |((ary[at--] & 0xff) << 8)
				 |((ary[at--] & 0xff) << 16)
				 |((ary[at] & 0xff) << 24); 
	}

	public final static void toSwappedArray(int val, 
					  								   byte [] dest, 
					  								   int at)
	{
		// Zero is the same in both orders, so the swap is skipped.
		if(val != 0)
		{
			val = swappedValue(val);
		}
		toUnswappedArray(val, dest, at);
	}

	public final static void toUnswappedArray(int val, 
					  								     byte [] dest, 
					  								     int at)
	{
		// No shift if 0
		if(val == 0)
		{
			dest[at++] = 0;
			dest[at++] = 0;
			dest[at++] = 0;
			dest[at] = 0;
		}
		else
		{
			dest[at++] = (byte) (val >>> 24);
			dest[at++] = (byte) (val >>> 16);
			dest[at++] = (byte) (val >>> 8);
			dest[at] = (byte) val;
		}
	}

}
