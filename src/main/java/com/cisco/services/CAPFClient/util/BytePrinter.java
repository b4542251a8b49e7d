/*
 * Formats byte arrays as uppercase hexadecimal text from one shared digit table. getString(byte)
 * wraps the byte and passes it to getString(byte[]), which builds a multi-line dump.
 * getStringFromBytes gives the same digits with no separators, so {0x0F, 0x10} becomes 0F10.
 */
package com.cisco.services.CAPFClient.util;

public abstract class BytePrinter
{
    
    /*
     **************************************************************************
     *  Data Members
     **************************************************************************
     */
	
	private static char[]  hexDigits = 	
		{
	        '0', '1', '2', '3', '4', '5', '6', '7', 
	        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
		};
	  

    /*
     **************************************************************************
     *  Methods
     **************************************************************************
     */


    
    
    public static final String getString( byte b )
    {
        return getString( new byte[] { b } );
    }
    // end of getString( byte )method...
    

    
    
	public static final String getString( byte[] bytes )
	{
		StringBuffer s = new StringBuffer();
		
		s.append( "\n Bytes:" );
		
		for ( int i=0; i<bytes.length; i++ )
		{
		    // A row holds 16 bytes and a group holds 4, so index 16 starts a new line and index 4
		    // adds an extra space before its digits.
		    if ( i%16 == 0 )
                s.append( '\n' );
            
            if ( i%4 == 0 )
                s.append( ' ' );
            
            // The masks undo sign extension: byte -85 widens to 0xFFFFFFAB, so high is 0xA and low
            // is 0xB, printed as AB.
            int high = (bytes[i]>>>4) & 0x0F;
            int low = bytes[i] & 0x0F;
            
            s.append( hexDigits[high ] );
            s.append( hexDigits[low ] );
		    s.append( ' ' );
		}
		
		s.append( '\n' );
		
		return s.toString();
	}
	// end of getString(byte[]) method...
	
	
	
	public static final String getStringFromBytes( byte[] bytes )
	{
		StringBuffer s = new StringBuffer();
		
		for ( int i=0; i<bytes.length; i++ )
		{
            int high = (bytes[i]>>>4) & 0x0F;
            int low = bytes[i] & 0x0F;
            
            s.append( hexDigits[high ] );
            s.append( hexDigits[low ] );
		}
		
		return s.toString();
	}
	// end of getStringFromBytes(byte[]) method...
}
