package com.cisco.services.CAPFClient.protocol;

/**
 * Information element carrying a reason code.
 * 
 */

public class CAPFReasonIE extends CAPFIE
{


    public CAPFReasonIE()
    {
        super(CAPFIEID.REASON_IE_ID);
    }

    /**
     * This Constructor is to set reason for the CAPF message given.
     * 
     * @param r
     *            reason
     * @param len
     *            data length
     */
    public CAPFReasonIE(byte r, short len)
    {
        super(CAPFIEID.REASON_IE_ID, len);
        reason = r;
    }

    /**
     * Function: setBytes Sets an input byte buffer.
     * 
     * @param buffer
     *            Input buffer
     * @param i
     *            offset of this element in the buffer
     */
    public final void setBytes(byte buffer[], int i)
    {
        super.setBytes(buffer, i);
        reason = buffer[i + LENGTH_OF_IE];
    }

    /**
     * Function gets the bytes of this element including the reason.
     * 
     * @return The bytes value
     */
    public final byte[] getBytes()
    {
        byte raw[] = super.getBytes();
        // Only one payload byte is written regardless of the declared length.
        raw[LENGTH_OF_IE] = reason;
        return raw;
    }

    public byte reason;
}
