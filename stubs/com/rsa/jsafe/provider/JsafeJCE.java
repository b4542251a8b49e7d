// A stand-in for the crypto kit's JCE provider JsafeJCE (not served by any registry): offers the JDK's RSA, cipher and digest services.
package com.rsa.jsafe.provider;

import com.rsa.jsafe.crypto.CryptoJ;

import java.security.Provider;

public final class JsafeJCE extends Provider {
    public JsafeJCE() {
        super("JsafeJCE", "1.0", "Stand-in JCE provider on the JDK's providers");
        for (Provider.Service s : CryptoJ.jdkServices(this, "SUN", "SunRsaSign", "SunEC", "SunJCE"))
            putService(s);
    }
}
