/*
 * Reports a failed decode as an IOException naming the object and, when given, the field and hex
 * offset. Bytes attached by setMessageBytes are appended by toString as a hex dump.
 */
package com.cisco.cti.protocol;

import java.io.IOException;
import java.lang.reflect.Field;

public class DeserializationException extends IOException
{
    byte associatedBytes[];
    /**
     * Copies the first bytesConsumed bytes of data. A count beyond data.length makes arraycopy
     * throw, and a negative count fails at the allocation.
     */
    final void setMessageBytes( byte data[], int bytesConsumed)
    {
        associatedBytes = new byte[bytesConsumed];
        System.arraycopy( data, 0, associatedBytes, 0, bytesConsumed);
    }
    public DeserializationException( String theMessage)
    {
        super( theMessage);
    }
    public DeserializationException( Object theObjectBeingConstructed, Field theFieldBeingDeserialized, int theFieldOffset, String message)
    {
        // The offset is printed with Integer.toHexString, so offset 26 appears as 1a.
        super( "Couldn't deserialize " + theObjectBeingConstructed + " because of an error with field " + theFieldBeingDeserialized + " at offset " + Integer.toHexString( theFieldOffset) + ": " + message);
    }
    public DeserializationException( Object theObjectBeingConstructed, String message)
    {
        super( "Couldn't deserialize " + theObjectBeingConstructed + ": " + message);
    }
    public final String toString()
    {
        if( associatedBytes == null )
            return super.toString();
        StringBuffer returnString = new StringBuffer();
        returnString.append( super.toString());
        returnString.append( "\nAssociated Bytes:");
        // Sixteen bytes per line in groups of four: an index divisible by 16 starts a new line and
        // each multiple of 4 adds an extra space, so 20 bytes give one full line and a line of
        // four.
        for( int i=0; i<associatedBytes.length; i++ )
        {
            if( i % 16 == 0 )
                returnString.append( '\n');
            if( i % 4 == 0 )
                returnString.append( ' ');
            final char tohex[] = {
                '0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F',
            };
            // The mask drops sign extension: byte 0xFF is the int -1, >>> 4 gives 0x0FFFFFFF, and
            // & 0xF leaves 15, printed as F.
            int highNibble = (associatedBytes[i] >>> 4) & 0x000F;
            int lowNibble = associatedBytes[i] & 0x000F;
            returnString.append( tohex[highNibble]);
            returnString.append( tohex[lowNibble]);
            returnString.append( ' ');
        }
        returnString.append( '\n');
        return returnString.toString();
    }
}
