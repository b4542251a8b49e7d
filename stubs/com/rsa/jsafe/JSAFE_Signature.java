// A stand-in for the crypto kit's JSAFE_Signature (not served by any registry): signing on the JDK.
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.Signature;

public final class JSAFE_Signature {
    private Signature signature;

    private JSAFE_Signature(Signature signature) {
        this.signature = signature;
    }

    /** "NoDigest/RSA/PKCS1Block01Pad" (the data, PKCS#1 block type 1 padded, raised to the private exponent) is the JDK's "NONEwithRSA". */
    public static JSAFE_Signature getInstance(String algorithm, String device) throws GeneralSecurityException {
        return new JSAFE_Signature(Signature.getInstance(
                "NoDigest/RSA/PKCS1Block01Pad".equals(algorithm) ? "NONEwithRSA" : algorithm));
    }

    public void signInit(JSAFE_PrivateKey key, JSAFE_SecureRandom random) throws GeneralSecurityException {
        signature.initSign(key.key, random.random);
    }

    public void signUpdate(byte[] data, int offset, int length) throws GeneralSecurityException {
        signature.update(data, offset, length);
    }

    public byte[] signFinal() throws GeneralSecurityException {
        return signature.sign();
    }

    public void clearSensitiveData() {
        signature = null;
    }
}
