// A stand-in for the crypto kit's TLS provider JsseProvider (not served by any registry): offers the JDK's TLS services.
package com.rsa.jsse;

import com.rsa.jsafe.crypto.CryptoJ;

import java.security.Provider;

public final class JsseProvider extends Provider {
    public JsseProvider() {
        super("JsseProvider", "1.0", "Stand-in TLS provider on the JDK's SunJSSE");
        for (Provider.Service s : CryptoJ.jdkServices(this, "SunJSSE"))
            putService(s);
    }
}
