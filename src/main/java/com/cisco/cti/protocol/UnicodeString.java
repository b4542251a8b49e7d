package com.cisco.cti.protocol;

/**
 * A string sent as little-endian UTF-16: count is the number of chars with the terminating zero,
 * sizeofElement the bytes per char.
 */
public final class UnicodeString implements java.io.Serializable {
	public String unicodedisplayName;
	public int count;
	public int sizeofElement = 2;

	public UnicodeString(String unicodedisplayName) {
		this.unicodedisplayName = unicodedisplayName;
		// The count includes the terminating zero, so "abc" gives 4. A null string gives 0, with
		// no terminator counted.
		count = unicodedisplayName != null ? unicodedisplayName.length() + 1 : 0;
	}

	public String toString() {
		return unicodedisplayName;
	}
}
