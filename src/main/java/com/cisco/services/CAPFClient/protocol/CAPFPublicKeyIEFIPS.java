package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

import java.security.PublicKey;

/**
 * Information element carrying a public key in its standard encoding.
 * 
 */
public class CAPFPublicKeyIEFIPS extends CAPFIE
{
    public CAPFPublicKeyIEFIPS()
    {
        super(CAPFIEID.PUBLIC_KEY_IE_ID);
    }

    /**
     * This Constructor stores Public Key information
     * 
     * @param publicKey
     *            Public Key
     * @param length
     *            Public Key length
     */
    public CAPFPublicKeyIEFIPS(PublicKey publicKey, short length)
    {
        super(CAPFIEID.PUBLIC_KEY_IE_ID, length);
        this.publicKey = publicKey;
    }

    /**
     * Gets public key information
     * 
     * @return Public Key bytes
     */

    public final byte[] getBytes()
    {
        byte raw[] = super.getBytes();
        short i = LENGTH_OF_IE;
        byte pk[] = null;
        try
        {
            pk = publicKey.getEncoded();
        }
        catch(Exception e)
        {
            CAPFClientMgr.OUT.errorTrace(this + ".getBytes : caught exception " + e);
            CAPFClientMgr.OUT.logException(e);
        }
        if(pk != null)
        {
            System.arraycopy(pk, 0, raw, i, pk.length);
        }
        return raw;
    }

    PublicKey publicKey;
}
