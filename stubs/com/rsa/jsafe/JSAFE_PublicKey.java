// A stand-in for the crypto kit's JSAFE_PublicKey (not served by any registry): a JDK public key.
package com.rsa.jsafe;

import java.security.PublicKey;

public final class JSAFE_PublicKey {
    final PublicKey key;

    JSAFE_PublicKey(PublicKey key) {
        this.key = key;
    }

    /** "RSAPublicKeyBER": the key's DER encoding (X.509 SubjectPublicKeyInfo). */
    public byte[][] getKeyData(String format) {
        if (!"RSAPublicKeyBER".equals(format))
            throw new IllegalArgumentException("unsupported key data format " + format);
        return new byte[][] { key.getEncoded() };
    }
}
