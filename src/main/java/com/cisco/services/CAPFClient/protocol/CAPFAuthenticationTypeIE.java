/*
 * Holds a one-byte authentication type placed right after the IE header. getBytes writes it there,
 * and setBytes reads the byte at offset plus LENGTH_OF_IE without checking length.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFAuthenticationTypeIE extends CAPFIE
{
	public byte authType;
	
	public CAPFAuthenticationTypeIE()
	{
		super(CAPFIEID.AUTH_TYPE_IE_ID);
	}
	
	public CAPFAuthenticationTypeIE(byte ast, short length)
	{
		super(CAPFIEID.AUTH_TYPE_IE_ID, length);
		authType = ast;
		
	}

    public final void setBytes(byte[] buffer, int offset)
    {
    	super.setBytes(buffer, offset);
		offset += LENGTH_OF_IE;
		authType = buffer[offset];
	}
    
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        baseBuffer[LENGTH_OF_IE] = authType;
        return baseBuffer;
    }
}
