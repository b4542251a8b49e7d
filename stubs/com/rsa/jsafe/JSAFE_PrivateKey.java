// A stand-in for the crypto kit's JSAFE_PrivateKey (not served by any registry): a JDK private key.
package com.rsa.jsafe;

import java.security.PrivateKey;

public final class JSAFE_PrivateKey {
    PrivateKey key;

    JSAFE_PrivateKey(PrivateKey key) {
        this.key = key;
    }

    /** "RSAPrivateKeyBER": the key's DER encoding (PKCS#8 PrivateKeyInfo). */
    public byte[][] getKeyData(String format) {
        if (!"RSAPrivateKeyBER".equals(format))
            throw new IllegalArgumentException("unsupported key data format " + format);
        return new byte[][] { key.getEncoded() };
    }
}
