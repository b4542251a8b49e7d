package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.rsa.jsafe.JSAFE_PublicKey;

/**
 * Information element carrying an RSA public key.
 * 
 */
public class CAPFPublicKeyIE extends CAPFIE
{
    public CAPFPublicKeyIE()
    {
        super(CAPFIEID.PUBLIC_KEY_IE_ID);
    }

    /**
     * Constructor to store public key for a given length
     * 
     * @param publicKey
     *            jsafe public key
     * @param length
     *            public key length
     */
    public CAPFPublicKeyIE(JSAFE_PublicKey publicKey, short length)
    {
        super(CAPFIEID.PUBLIC_KEY_IE_ID, length);
        this.publicKey = publicKey;
    }

    /*
     * Gets the bytes of this element, followed by the BER encoded public key.
     * 
     * @return The bytes value
     */
    public final byte[] getBytes()
    {
        byte raw[] = super.getBytes();
        short i = LENGTH_OF_IE;
        byte pk[] = null;
        try
        {
            // Only the first element of the returned key-data array is used.
            pk = publicKey.getKeyData("RSAPublicKeyBER")[0];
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

    JSAFE_PublicKey publicKey;
}
