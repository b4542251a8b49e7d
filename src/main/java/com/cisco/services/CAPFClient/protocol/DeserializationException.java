package com.cisco.services.CAPFClient.protocol;

import java.io.IOException;

/**
 * Thrown when received data cannot be deserialized. The bytes involved can be
 * attached by calling <code>saveAssociatedBytes()</code>; they are then
 * included in hex form by <code>toString()</code>.
 *  
 */
public class DeserializationException extends IOException
{

    /**
     * Keeps a copy of the first i bytes so later changes to the buffer do not alter the report; i
     * must not exceed b.length.
     */
    final void saveAssociatedBytes(byte b[], int i)
    {
        buffer = new byte[i];
        System.arraycopy(b, 0, buffer, 0, i);
    }

    public DeserializationException(String string)
    {
        super(string);
    }

    public DeserializationException(Object o, String string)
    {
        super("Couldn't deserialize " + o + ": " + string);
    }

    /**
     * Hex dump, 16 bytes per line in groups of 4. For example, byte 0xAB prints as "AB".
     */
    public final String toString()
    {
        if(buffer == null) return super.toString();
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("\nAssociated Bytes:");
        for(int i = 0; i < buffer.length; i++)
        {
            if(i % 16 == 0) sb.append('\n');
            if(i % 4 == 0) sb.append(' ');
            char table[] =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };
            // The mask after the unsigned shift removes sign extension, so a negative byte such as
            // -1 gives high 15 rather than a negative index.
            int high = buffer[i] >>> 4 & 0xf, low = buffer[i] & 0xf;
            sb.append(table[high]);
            sb.append(table[low]);
            sb.append(' ');
        }
        sb.append('\n');
        return sb.toString();
    }

    /** Default is <code>null</code>. */
    byte buffer[];
}
