/*
 * Carries an arbitrary byte block after the shared IE header. getBytes copies length bytes of
 * dataBlock behind the header, and setBytes reads them back.
 */
package com.cisco.services.CAPFClient.protocol;

/**
 * byte[] dataBlock
 */
public class CAPFDataBlockIE extends CAPFIE
{
    public byte[] dataBlock;

    public CAPFDataBlockIE()
    {
        super(CAPFIEID.DATA_BLOCK_IE_ID);
    }

    public CAPFDataBlockIE(byte[] nb, short length)
    {
        super(CAPFIEID.DATA_BLOCK_IE_ID, length);
        dataBlock = nb;
    }

    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();

        // dataBlock must hold at least length bytes, or arraycopy throws.
        System.arraycopy(dataBlock, 0, baseBuffer, LENGTH_OF_IE, length);
        return baseBuffer;
    }

    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer,offset);

        offset +=LENGTH_OF_IE;
        // A zero length, or one longer than the bytes left, leaves dataBlock as it was.
        if (length>0 && length <= buffer.length - offset)
        {
            dataBlock = new byte[length];
            System.arraycopy(buffer,offset,dataBlock,0,length);
        }
    }
}
