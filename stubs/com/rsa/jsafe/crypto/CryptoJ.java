// A stand-in for the crypto kit's CryptoJ (not served by any registry): the kit's mode and self test, done on the JDK.
package com.rsa.jsafe.crypto;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CryptoJ {
    /** The JDK providers as they stand when the kit is first used; the kit's providers hand their work to them. */
    private static final Provider[] JDK_PROVIDERS = Security.getProviders();

    private static int mode = 1;

    private CryptoJ() {}

    /** 1: non-FIPS mode, 2: FIPS-140 mode. */
    public static synchronized void setMode(int newMode) throws JSAFE_InvalidUseException {
        if (newMode != 1 && newMode != 2)
            throw new JSAFE_InvalidUseException("invalid mode " + newMode);
        // Only stored: mode 2 restricts no algorithm here, unlike the kit's FIPS-140 mode, which
        // allows only approved ones.
        mode = newMode;
    }

    public static synchronized int getMode() {
        return mode;
    }

    /** Known-answer test of SHA-256 ("abc"). */
    public static boolean selfTestPassed() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest("abc".getBytes("US-ASCII"));
            return new java.math.BigInteger(1, digest).toString(16).equals(
                    "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
        } catch (Exception e) {
            return false;
        }
    }

    /** The services of the named JDK providers, re-homed in the given provider and created by the JDK's. */
    public static List<Provider.Service> jdkServices(Provider owner, String... providerNames) {
        List<Provider.Service> services = new ArrayList<Provider.Service>();
        for (Provider p : JDK_PROVIDERS) {
            if (!Arrays.asList(providerNames).contains(p.getName()))
                continue;
            for (final Provider.Service s : p.getServices()) {
                services.add(new Provider.Service(owner, s.getType(), s.getAlgorithm(), s.getClassName(), null, null) {
                    public Object newInstance(Object parameter) throws java.security.NoSuchAlgorithmException {
                        return s.newInstance(parameter);
                    }
                    public boolean supportsParameter(Object parameter) {
                        return s.supportsParameter(parameter);
                    }
                });
            }
        }
        return services;
    }
}
