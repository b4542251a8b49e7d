package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFServerEv;
import com.cisco.services.CAPFClient.client.CAPFServerIntFIPS;
import com.cisco.services.CAPFClient.protocol.CAPFClientKeyGenerationRes;
import com.cisco.services.CAPFClient.protocol.CAPFPublicKeyIEFIPS;
import com.cisco.services.CAPFClient.util.CAPFCondition;
import com.cisco.services.CAPFClient.util.CAPFMessageQueue;

import java.security.PublicKey;

import javax.net.ssl.SSLSocket;

/**
 * The certificate client for FIPS mode: the session of CAPFClientMgrImpl, with the key
 * generation answer taking a JCE public key (CAPFServerIntFIPS), so that the CAPFServerEv can
 * do its crypto through the JCE providers in place.
 */
public class CAPFClientMgrImplFIPS extends CAPFClientMgrImpl implements CAPFServerIntFIPS {

    /**
     * The events handler passed in is where this session reports what the CAPF server sends.
     */
    public CAPFClientMgrImplFIPS(CAPFServerEv capfServerEv) {
        super(capfServerEv);
    }

    void startHandshakeThread(SSLSocket s, CAPFCondition handshakeDone) {
        new CAPFClientMgrImplFIPS$TLSHandShakeThread(this, s, handshakeDone).start();
    }

    Thread startEventHandlerThread(CAPFMessageQueue queue) {
        Thread t = new CAPFClientMgrImplFIPS$CAPFEventHandlerThread(this, queue);
        // Daemon, so a handler thread still running never keeps the JVM alive on its own.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * Takes only a thread made by startEventHandlerThread; any other Thread fails the cast.
     */
    void shutdownEventHandlerThread(Thread t) {
        ((CAPFClientMgrImplFIPS$CAPFEventHandlerThread) t).shutdown();
    }

    public void sendKeyGenRes(int corrId, byte result, String dnOrSubject, PublicKey publicKey) {
        CAPFPublicKeyIEFIPS keyIE = null;
        // The IE length is narrowed to a short, so it matches the encoded key only up to 32767
        // bytes.
        if (publicKey != null)
            keyIE = new CAPFPublicKeyIEFIPS(publicKey, (short) publicKey.getEncoded().length);
        // With no public key the response goes out with a null key IE.
        send(new CAPFClientKeyGenerationRes(corrId, reasonIE(result), reasonInfoIE(dnOrSubject), keyIE));
    }
}
