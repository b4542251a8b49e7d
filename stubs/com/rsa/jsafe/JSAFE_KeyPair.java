// A stand-in for the crypto kit's JSAFE_KeyPair (not served by any registry): RSA key generation on the JDK.
package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public final class JSAFE_KeyPair {
    private final KeyPairGenerator generator;
    private KeyPair keyPair;

    private JSAFE_KeyPair(KeyPairGenerator generator) {
        this.generator = generator;
    }

    public static JSAFE_KeyPair getInstance(String algorithm, String device) throws GeneralSecurityException {
        // The device is ignored here; in the kit it picks the implementation.
        return new JSAFE_KeyPair(KeyPairGenerator.getInstance(algorithm));
    }

    /** keyParams: {modulus size in bits, public exponent}; params is unused (RSA takes none). */
    public void generateInit(AlgorithmParameterSpec params, int[] keyParams, JSAFE_SecureRandom random)
            throws GeneralSecurityException {
        generator.initialize(new RSAKeyGenParameterSpec(keyParams[0], BigInteger.valueOf(keyParams[1])), random.random);
    }

    public void generate() {
        keyPair = generator.generateKeyPair();
    }

    public JSAFE_PublicKey getPublicKey() {
        return new JSAFE_PublicKey(keyPair.getPublic());
    }

    public JSAFE_PrivateKey getPrivateKey() {
        return new JSAFE_PrivateKey(keyPair.getPrivate());
    }

    /** Forgets the key pair. */
    public void clearSensitiveData() {
        keyPair = null;
    }
}
