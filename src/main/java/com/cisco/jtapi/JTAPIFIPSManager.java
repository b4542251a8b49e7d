/*
 * Replaces the JVM's security providers with the RSA crypto and SSL providers and sets CryptoJ to
 * mode 2. It does nothing when isFIPSEnabled already reports that mode. After setup, a failed
 * library self-test raises PlatformException.
 */
package com.cisco.jtapi;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.rsa.jsafe.crypto.CryptoJ;
import com.rsa.jsafe.crypto.JSAFE_InvalidUseException;
import com.rsa.jsafe.provider.JsafeJCE;
import com.rsa.jsse.JsseProvider;

import java.security.Provider;
import java.security.Security;

import javax.telephony.PlatformException;

public class JTAPIFIPSManager {
    private JTAPIFIPSManager() {}
    
    public static final void initializeFIPS() throws PlatformException {
    	try {
    		// Returning here also skips the self-test check at the end.
    		if (isFIPSEnabled())
    			return;  	// FIPS is already enabled.
            
            CAPFClientMgr.OUT.capfDebugTrace("Initializing FIPS.");
        	
            // First, remove all crypto providers, except SUN.			[FIPS 140-2]
            // This makes RSA JSAFE, the next providers loaded,
            // the primary crypto providers.
            Provider[] providers = Security.getProviders();
            // Removing by name inside the loop is fine because getProviders returns a snapshot
            // array.
            for (int i = 0; i < providers.length; i++) {
            	String provider = providers[i].getName();
            	if (!"SUN".equals(provider))
            		Security.removeProvider(provider);
            }

            // Now add in JCE, then SSL-J, each at the first position.
            if (Security.insertProviderAt(new JsafeJCE(), 1) != 1)
                throw new RuntimeException("Failed to insert CryptoJ Provider at first position.");
            // This provider is inserted second at position 1, so it ends up first and JsafeJCE
            // second. insertProviderAt returns -1 if a provider with that name is already
            // installed, which throws.
            if (Security.insertProviderAt(new JsseProvider(), 1) != 1)
                throw new RuntimeException("Failed to insert SSL-J Provider at first position");
            
            // enter FIPS approved mode
            CryptoJ.setMode (2);
        }
        catch (JSAFE_InvalidUseException exception) {
            // Only these two failures become PlatformException; the RuntimeExceptions above
            // propagate unchanged.
            throw new PlatformException("Application has requested FIPS compliance, but an InvalidUseExcepton has occured.");
        }
        catch (NoClassDefFoundError exception) {
            throw new PlatformException("Application has requested FIPS compliance, but the Java CLASSPATH has not been properly set. Please refer to the documentation regarding FIPS compliance.");
        }

        if (CryptoJ.selfTestPassed() == false)
        	throw new PlatformException("Application has requested FIPS compliance, but the self tests have failed.");
    }
    
    public static final boolean isFIPSEnabled() throws NoClassDefFoundError {
        int mode = CryptoJ.getMode();
        return mode == 2;
    }
}
