// A stand-in for the crypto kit's JSAFE_SecureRandom (not served by any registry): a JDK SecureRandom.
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class JSAFE_SecureRandom {
    final SecureRandom random;

    private JSAFE_SecureRandom(SecureRandom random) {
        this.random = random;
    }

    /** "SHA1Random" is the JDK's "SHA1PRNG"; the device name ("Java") is not used. */
    public static JSAFE_SecureRandom getInstance(String algorithm, String device) throws NoSuchAlgorithmException {
        return new JSAFE_SecureRandom(SecureRandom.getInstance("SHA1Random".equals(algorithm) ? "SHA1PRNG" : algorithm));
    }

    public byte[] generateSeed(int numBytes) {
        return random.generateSeed(numBytes);
    }

    public void seed(byte[] seed) {
        random.setSeed(seed);
    }
}
