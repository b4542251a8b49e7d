/*
 * Holds a one-byte certificate type after the IE header. getBytes writes it there, and setBytes
 * reads the byte at offset plus LENGTH_OF_IE whatever length says.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFCertificateTypeIE extends CAPFIE
{
	public byte certificateType;
	
	public CAPFCertificateTypeIE()
	{
		super(CAPFIEID.CERT_TYPE_IE_ID);
	}

	public CAPFCertificateTypeIE(byte bt, short s)
	{
		super(CAPFIEID.CERT_TYPE_IE_ID,s);
		certificateType = bt;
	}
	
	public final void setBytes(byte[] buffer, int offset)
	{
		super.setBytes(buffer,offset);

		int loffset = offset + LENGTH_OF_IE;

	   certificateType = buffer[loffset];
	}
	
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        baseBuffer[LENGTH_OF_IE] = certificateType;
        return baseBuffer;
    }
}
