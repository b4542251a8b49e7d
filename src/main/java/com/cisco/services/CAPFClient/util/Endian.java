package com.cisco.services.CAPFClient.util;

public abstract class Endian
{
	/*
	 **************************************************************************
	 *  Methods
	 **************************************************************************
	 */
	

	
	public static final int swappedValue (int i)
   	{
		// Reverses byte order: 0x11223344 becomes 0x44332211.
		return (i >>> 24) | (i >> 8) & 0xff00 | (i << 8) & 0xff0000 | (i << 24);
    }
	// end of swappedValue() method...

	
	
	/**
	get int from an array that was created using the "Swapped" method
	<BR>
	**/

	public static final int fromSwappedArray( byte[] array, int offset )
	{
		int i = 0;
		
						 // Little-endian read: bytes 44 33 22 11 at offset give 0x11223344.
						 i |= (int)(array[ offset++ ] & 0xff);
		i |= ((int)(array[ offset++ ] & 0xff)) << 8;
		i |= ((int)(array[ offset++ ] & 0xff)) << 16;
		i |= ((int)(array[ offset ] & 0xff)) << 24;
		
		return i;
	}
	// end of fromSwappedArray() method...
    
    
    
    public static final short shortfromUnswappedArray( byte[] array, int offset )
    {
        short s = 0;
        
        // Big-endian 16-bit read; the OR with a negative high byte still truncates back to the
        // right short value.
        offset++;
        
        s |= (short)(array[ offset-- ] & 0xff);
        s |= ((short)(array[ offset ] & 0xff)) << 8;
        
        return s;
    }
    // end of shortfromUnswappedArray() method...
    
	

	/**
	get int from an array that was created using the "unSwapped" method
	<BR>
	**/

	public static final int fromUnswappedArray( byte[] array, int offset )
	{
		int i = 0;
		
		// Big-endian read, starting at the last of the four bytes: 11 22 33 44 give 0x11223344.
		offset += 3;
		
						 i |= (int)(array[ offset-- ] & 0xff);
		i |= ((int)(array[ offset-- ] & 0xff)) << 8;
		i |= ((int)(array[ offset-- ] & 0xff)) << 16;
		i |= ((int)(array[ offset ] & 0xff)) << 24;
		
		return i;
	}
	// end of fromUnswappedArray() method...

	

	/**
	get an array from an int in the "Swapped" format
	<BR>
	**/

	public static final void toSwappedArray( int i, byte[] array, int offset )
	{
		// Writing the swapped value big-endian stores the int little-endian, matching
		// fromSwappedArray.
		toUnswappedArray( (i != 0 ? swappedValue(i) : 0), array, offset );
	}
	// end of toSwappedArray() method...
	
    
	public static final void shortToUnswappedArray( short i, byte[] array, int offset )
	{
		if ( i == 0 )
		{
			array[ offset++ ] = 0;
			array[ offset++ ] = 0;
		}
		else
		{
			array[ offset++ ] = (byte)(i >>> 8);
			array[ offset ] = (byte)i;
		}
	}
	// end of shortToUnswappedArray() method...

	
	
	public static final void toUnswappedArray( int i, byte[] array, int offset )
	{
		if ( i == 0 )
		{
			array[ offset++ ] = 0;
			array[ offset++ ] = 0;
			array[ offset++ ] = 0;
			array[ offset++ ] = 0;
		}
		else
		{
			// Most significant byte first, the layout fromUnswappedArray reads.
			array[ offset++ ] = (byte)(i >>> 24);
			array[ offset++ ] = (byte)(i >>> 16);
			array[ offset++ ] = (byte)(i >>> 8);
			array[ offset ] = (byte)i;
		}
	}
	// end of toUnswappedArray() method...
}
