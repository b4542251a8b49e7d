package com.cisco.services.CAPFClient.protocol;

public class CAPFVersionIE extends CAPFIE
{


    public CAPFVersionIE()
    {
	super(CAPFIEID.VERSION_IE_ID);
    }

    /**
     * This constructor stores version.
     * @param b version
     * @param len version length
     */
    public CAPFVersionIE(byte b, short len)
    {
	super(CAPFIEID.VERSION_IE_ID, len);
	version = b;
    }

    /**
     * Function: setBytes Sets Input buffer data.
     * @param buffer input data
     * @param i offset of this element in the buffer
     */
    public final void setBytes(byte buffer[], int i)
    {
	super.setBytes(buffer, i);
	version = buffer[i + LENGTH_OF_IE];
    }

    /**
     * Gets the bytes attribute of the CAPFVersionIE object
     * @return The bytes value
     */
    public final byte[] getBytes()
    {
	byte raw[] = super.getBytes();
	// Writes one version byte at the payload start.
	raw[LENGTH_OF_IE] = version;
	return raw;
    }

    /**
     * Version carried by this element.
     */
    public byte version;


}
