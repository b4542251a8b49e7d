/*
 * Runs the CAPF client against a CAPFServer on a daemon thread and an ephemeral port, with a fresh
 * temporary folder per test for both the server's key store and the client's certificate folder.
 * The install helpers start a session and poll its status until it succeeds, reports a non-zero
 * reason, or fifteen seconds pass. Tests then open the JKS file "JtapiClientKeyStore-user1-inst1"
 * and check its "user1inst1" entry.
 */
package com.cisco.services.CAPFClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.services.CAPFClient.client.CAPFReason;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import capfserver.CAPFServer;

public class CAPFClientTest {
    /**
     * Deleted after each test, so no key store carries over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CAPFServer server;
    private String certPath;

    @Before
    public void startServer() throws Exception {
        File dir = tmp.newFolder();
        // Ends with a separator so file names can be appended directly, as the tests do when
        // opening the key store.
        certPath = dir.getPath() + File.separator;
        // Port 0 lets the system choose a port, which getPort reports. The server keeps its own
        // keys in capf.p12.
        server = new CAPFServer(0, new File(dir, "capf.p12").getPath(), "serverpass");
        // Registers instance inst1 with authentication string 12345, allowed only to install.
        server.addClient("inst1", "12345", "install");
        Thread t = new Thread(server);
        // Daemon, so the server thread cannot keep the JVM running after the tests.
        t.setDaemon(true);
        t.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Waits until the install is over: installed, or failed with a reason. */
    private static CAPFCertInstallStatus install(String authString, String certPath, int port) throws Exception {
        // The handler's "storepass" is the passphrase the first test opens the key store with.
        return install(CAPFClientFactory.getCAPFClientInstance(new CAPFEventHandler("storepass")), authString, certPath, port);
    }

    /** One session of the given client, up to its end. */
    private static CAPFCertInstallStatus install(CAPFClient client, String authString, String certPath, int port) throws Exception {
        client.installCertificate("127.0.0.1", String.valueOf(port), "user1", "inst1", authString, certPath);
        long end = System.currentTimeMillis() + 15000;
        // A reason of 0 means the session is still running. The loop ends on success or any
        // non-zero reason, and after 15 s returns whatever status is current.
        while (!client.getCertInstallStatus().isSuccess() && client.getCertInstallStatus().getReason() == 0
                && System.currentTimeMillis() < end)
            Thread.sleep(50);
        return client.getCertInstallStatus();
    }

    @Test
    public void installStoresCertificateForOwnKeyPair() throws Exception {
        CAPFCertInstallStatus status = install("12345", certPath, server.getPort());
        assertTrue(status.isSuccess());
        assertEquals(CAPFReason.CAPF_REASON_SUCCESS, status.getReason());

        KeyStore ks = KeyStore.getInstance("JKS");
        FileInputStream in = new FileInputStream(certPath + "JtapiClientKeyStore-user1-inst1");
        ks.load(in, "storepass".toCharArray());
        in.close();
        // The alias joins the user name and the instance id.
        PrivateKey key = (PrivateKey) ks.getKey("user1inst1", "storepass".toCharArray());
        X509Certificate cert = (X509Certificate) ks.getCertificate("user1inst1");
        // Throws unless the certificate was signed by the server's CA key.
        cert.verify(server.getCACertificate().getPublicKey());
        // The subject is built from the instance id.
        assertEquals("CN=CTI-inst1", cert.getSubjectX500Principal().getName());
        // the certificate holds the public key of the stored private key
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(key);
        s.update("data".getBytes());
        byte[] signature = s.sign();
        s.initVerify(cert);
        s.update("data".getBytes());
        assertTrue(s.verify(signature));
    }

    /** Fetch finds the certificate that install stored, in the key store under the client's passphrase. */
    @Test
    public void fetchAfterInstallFindsStoredCertificate() throws Exception {
        // Registers inst1 again, now allowed both install and fetch.
        server.addClient("inst1", "12345", "install,fetch");
        CAPFClient client = CAPFClientFactory.getCAPFClientInstance(new CAPFEventHandler("storepass"));
        // The passphrase set here, not the handler's "storepass", protects the key store, as the
        // load below shows.
        client.setCertStorePassphrase("apppass");
        assertTrue(install(client, "12345", certPath, server.getPort()).isSuccess());
        KeyStore ks = KeyStore.getInstance("JKS");
        FileInputStream in = new FileInputStream(certPath + "JtapiClientKeyStore-user1-inst1");
        ks.load(in, "apppass".toCharArray());
        in.close();
        assertTrue(ks.isKeyEntry("user1inst1"));

        // A second session with the same client, now that a stored certificate exists. It must
        // also succeed.
        CAPFCertInstallStatus status = install(client, "12345", certPath, server.getPort());
        assertTrue(status.isSuccess());
        assertEquals(CAPFReason.CAPF_REASON_SUCCESS, status.getReason());
    }

    @Test
    public void wrongAuthenticationStringFails() throws Exception {
        // A wrong authentication string must fail with AUTH_FAIL and write no key store.
        CAPFCertInstallStatus status = install("54321", certPath, server.getPort());
        assertFalse(status.isSuccess());
        assertEquals(CAPFReason.CAPF_REASON_AUTH_FAIL, status.getReason());
        assertFalse(new File(certPath + "JtapiClientKeyStore-user1-inst1").exists());

        // a certificate folder that does not exist: the certificate cannot be stored
        status = install("12345", certPath + "missing" + File.separator, server.getPort());
        assertFalse(status.isSuccess());
        assertEquals(CAPFReason.CAPF_REASON_CERT_UPDATE_FAIL, status.getReason());
    }
}
