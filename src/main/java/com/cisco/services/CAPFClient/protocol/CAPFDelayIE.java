/*
 * Holds a two-byte delay value after the IE header, written and read with the same Endian
 * unswapped convention.
 */
package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.util.Endian;

public class CAPFDelayIE extends CAPFIE
{
    public short delay;

    public CAPFDelayIE()
    {
        super(CAPFIEID.DELAY_IE_ID);
    }
    
    public CAPFDelayIE(short delay, short length)
    {
        super(CAPFIEID.DELAY_IE_ID , length);
        this.delay = delay;
    }

    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer,offset);
        
        int loffset = offset + LENGTH_OF_IE;

        // A length of zero leaves delay at its previous value. Any positive length reads two bytes
        // without checking how many remain in the buffer.
        if (length>0)
        {
            int i = Endian.shortfromUnswappedArray(buffer, loffset);
            delay = (short)i;
        }
    }
    
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        // Writes delay whatever length says.
        Endian.shortToUnswappedArray(delay, baseBuffer, LENGTH_OF_IE);
        return baseBuffer;
    }
}
