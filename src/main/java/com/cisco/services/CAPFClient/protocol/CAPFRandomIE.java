package com.cisco.services.CAPFClient.protocol;

/**
 * Information element carrying random data.
 * 
 */
public class CAPFRandomIE extends CAPFIE
{


    public CAPFRandomIE()
    {
        super(CAPFIEID.RANDOM_IE_ID);
    }

    /**
     * Constructor - Random value data will be with a length specified.
     * 
     * @param raw
     *            Input data
     * @param size
     *            length
     */
    public CAPFRandomIE(byte raw[], short size)
    {
        super(CAPFIEID.RANDOM_IE_ID, size);
        random = raw;
    }

    /**
     * Function: setBytes Set specified input buffer data.
     * 
     * @param buffer
     *            input data
     * @param i
     *            offset of this element in the buffer
     */
    public final void setBytes(byte buffer[], int i)
    {
        super.setBytes(buffer, i);
        i += LENGTH_OF_IE;
        if(length > 0)
        {
            random = new byte[length];
            System.arraycopy(buffer, i, random, 0, length);
        }
    }

    /**
     * Gets the complete random data size.
     * 
     * @return The bytes value
     */
    public final byte[] getBytes()
    {
        byte raw[] = super.getBytes();
        // random must not be longer than the declared length, or the copy overruns raw.
        System.arraycopy(random, 0, raw, LENGTH_OF_IE, random.length);
        return raw;
    }

    public byte random[];
}
