/*
 * Carries an authentication secret as raw bytes after the shared IE header. getBytes copies length
 * bytes of authSecret behind the header, and setBytes reads them back.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFAuthenticationSecretIE extends CAPFIE
{
	public byte[] authSecret;
	
	public CAPFAuthenticationSecretIE()
	{
		super(CAPFIEID.AUTH_SECRET_IE_ID);
	}

	public CAPFAuthenticationSecretIE(byte[] as, short length)
	{
		super(CAPFIEID.AUTH_SECRET_IE_ID, length);
		authSecret = as;
	}
    
    public final byte[] getBytes()
    {
        byte[] baseBuffer = super.getBytes();
        // authSecret must hold at least length bytes, or arraycopy throws.
        System.arraycopy(authSecret, 0, baseBuffer, LENGTH_OF_IE, length);
        return baseBuffer;
    }
    
    public final void setBytes(byte[] buffer, int offset)
    {
        super.setBytes(buffer,offset);
        offset +=LENGTH_OF_IE;

        // A zero length, or one longer than the bytes left, leaves authSecret as it was.
        if (length>0 && length <= buffer.length - offset)
        {
            authSecret = new byte[length];
            System.arraycopy(buffer,offset,authSecret,0,length);
        }
    }
    
    
	
}
