package com.cisco.services.CAPFClient.protocol;

/**
 * Information element carrying additional reason information.
 *
 */

public class CAPFReasonInfoIE extends CAPFIE 
{

    public CAPFReasonInfoIE()
    {
	super(CAPFIEID.REASON_INFO_IE_ID);
    }

    public CAPFReasonInfoIE (byte raw[], short size)
    {
	super(CAPFIEID.REASON_INFO_IE_ID, size);
	reasonInfo = raw;
    }

    /**
     * Function is to set the specified reason data.
     * @param buffer input data
     * @param i offset of this element in the buffer
     */
    public final void setBytes(byte buffer[], int i)
    {
	super.setBytes(buffer, i);
	i += LENGTH_OF_IE;
	if(length > 0)
	{
	    reasonInfo = new byte[length];
	    System.arraycopy(buffer, i, reasonInfo, 0, length);
	}
    }

    /**
     * Function gets the bytes attribute of the CAPFReasonInfoIE object
     *
     * @return The bytes value
     */
    public final byte[] getBytes()
    {
	byte raw[] = super.getBytes();
	// reasonInfo must be non-null and fit the declared length.
	System.arraycopy(reasonInfo, 0, raw, LENGTH_OF_IE, reasonInfo.length);
	return raw;
    }
    
    /**
     * The reason information in byte array
     */
    public byte reasonInfo[];

}
