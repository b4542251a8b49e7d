/*
 * Exception that records an information element whose type code is unrecognized, keeping a copy of
 * its raw bytes so toString can print them as a hex dump.
 */
package com.cisco.services.CAPFClient.protocol;

/**
 * This exception is thrown when an IE type that is unknown is encountered.
 */
public class UnknownCAPFIEExeption extends Exception
{
    private final byte bytes[];

    private final byte ieid;
    
    private final short length;
    
    /**
     * Copies length bytes from offset in data, so the dump survives reuse of the caller's buffer;
     * a negative length throws NegativeArraySizeException.
     */
    public UnknownCAPFIEExeption(byte ieid, byte[] data, int offset, short length)
    {
        super("CAPF Unknown Information Element ieid=" + ieid);
        this.ieid = ieid;
        this.bytes = new byte[length];
        System.arraycopy(data, offset, this.bytes, 0, length);
        this.length = length;
    }
    
    public final String toString()
    {
        if(bytes == null) return super.toString();
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("\n Bytes:");
        // Dump layout: a line break every 16 bytes and an extra space every 4, e.g. bytes 0x3A
        // 0x05 print as "3A 05 ".
        for(int i = 0; i < length; i++)
        {
            if(i % 16 == 0) sb.append('\n');
            if(i % 4 == 0) sb.append(' ');
            char table[] =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };
            // The mask after >>> discards sign-extended bits, leaving one nibble to index the
            // digit table.
            int high = bytes[i] >>> 4 & 0xf, low = bytes[i] & 0xf;
            sb.append(table[high]);
            sb.append(table[low]);
            sb.append(' ');
        }
        sb.append('\n');
        return sb.toString();
        
        
    }
}
