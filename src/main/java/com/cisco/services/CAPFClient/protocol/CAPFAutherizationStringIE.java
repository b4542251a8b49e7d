/*
 * Carries an authorization string as raw bytes after the shared IE header. getBytes copies length
 * bytes of authString behind the header, and setBytes reads them back.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFAutherizationStringIE extends CAPFIE
{
	public byte[] authString;
	
	public CAPFAutherizationStringIE()
	{
		super(CAPFIEID.AUTH_STRING_IE_ID);
	}
	
	public CAPFAutherizationStringIE(byte[] as, short length)
	{
		super(CAPFIEID.AUTH_STRING_IE_ID, length);
		authString = as;
	}
	
    
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        // authString must hold at least length bytes, or arraycopy throws.
        System.arraycopy(authString, 0, baseBuffer, LENGTH_OF_IE, length);
        return baseBuffer;
    }
    
    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer,offset);
        offset +=LENGTH_OF_IE;

        // A zero length, or one longer than the bytes left, leaves authString unchanged.
        if (length>0 && length <= buffer.length - offset)
        {
            authString = new byte[length];
            System.arraycopy(buffer,offset,authString,0,length);
        }
    }
    
}
