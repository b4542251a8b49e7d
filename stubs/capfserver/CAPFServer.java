// A stand-in for a CAPF server (certificate authority proxy function), which cannot be had here: TLS on a loopback port, built on the project's CAPFClient.protocol classes.
package capfserver;

import com.cisco.services.CAPFClient.client.CAPFAuthenticationType;
import com.cisco.services.CAPFClient.client.CAPFCertificateType;
import com.cisco.services.CAPFClient.client.CAPFReason;
import com.cisco.services.CAPFClient.protocol.CAPFAuthenticationTypeIE;
import com.cisco.services.CAPFClient.protocol.CAPFAutherizationStringIE;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateIDIE;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateIE;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateTypeIE;
import com.cisco.services.CAPFClient.protocol.CAPFDataBlockIE;
import com.cisco.services.CAPFClient.protocol.CAPFDeviceIDIE;
import com.cisco.services.CAPFClient.protocol.CAPFIE;
import com.cisco.services.CAPFClient.protocol.CAPFIEID;
import com.cisco.services.CAPFClient.protocol.CAPFKeySizeIE;
import com.cisco.services.CAPFClient.protocol.CAPFMessage;
import com.cisco.services.CAPFClient.protocol.CAPFMessageOutputStream;
import com.cisco.services.CAPFClient.protocol.CAPFRandomIE;
import com.cisco.services.CAPFClient.protocol.CAPFReasonIE;
import com.cisco.services.CAPFClient.protocol.CAPFReasonInfoIE;
import com.cisco.services.CAPFClient.protocol.CAPFServerAutherizationReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerDecryptReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerDeleteCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerEncryptReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerEndSessionEv;
import com.cisco.services.CAPFClient.protocol.CAPFServerFetchCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerKeyGenerationReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerStoreCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFVersionIE;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * One session per connection: authentication (device ID "CTI-&lt;instance ID&gt;" and its
 * authentication string), then the client's operation: install (key generation, signature and
 * decryption of random challenges checked with the client's public key, a certificate for that
 * key signed with this server's CA key, the store request), fetch or delete of the certificate
 * last issued to it; then the end session event with the outcome as its reason.
 */
public class CAPFServer implements Runnable {

    private static final String ALIAS = "capf";
    private final SSLServerSocket serverSocket;
    private final PrivateKey caKey;
    private final X509Certificate caCert;
    private final SecureRandom random = new SecureRandom();
    /** Instance ID -> {authentication string, operations of its sessions in turn (install, fetch or delete; the last one repeats)} */
    private final Map<String, String[]> clients = new ConcurrentHashMap<String, String[]>();
    /** Instance ID -> the certificate last issued to it */
    private final Map<String, X509Certificate> issued = new ConcurrentHashMap<String, X509Certificate>();
    public int keySize = 2048;

    /** Listens on 127.0.0.1:port (0: any free port) with the key store's key as TLS and CA key; a missing key store is created. */
    public CAPFServer(int port, String keyStoreFile, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        File f = new File(keyStoreFile);
        if (f.exists()) {
            FileInputStream in = new FileInputStream(f);
            ks.load(in, password.toCharArray());
            in.close();
        } else {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            KeyPair ca = g.generateKeyPair();
            X500Principal name = new X500Principal("CN=CAPF stand-in CA");
            JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                    new Date(System.currentTimeMillis() - 60000L), new Date(System.currentTimeMillis() + 3650L * 86400000L), name, ca.getPublic());
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            ks.load(null, null);
            ks.setKeyEntry(ALIAS, ca.getPrivate(), password.toCharArray(), new X509Certificate[] { sign(b, ca.getPrivate()) });
            FileOutputStream out = new FileOutputStream(f);
            ks.store(out, password.toCharArray());
            out.close();
        }
        String alias = ks.aliases().nextElement();
        caKey = (PrivateKey) ks.getKey(alias, password.toCharArray());
        caCert = (X509Certificate) ks.getCertificate(alias);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        serverSocket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 10, InetAddress.getLoopbackAddress());
    }

    /** operations: "install", "fetch", "delete" or a list such as "install,fetch,delete", one per session. */
    public void addClient(String instanceID, String authString, String operations) {
        clients.put(instanceID, new String[] { authString, operations });
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public X509Certificate getCACertificate() {
        return caCert;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket s = serverSocket.accept();
                new Thread("CAPFServerSession") {
                    public void run() {
                        session(s);
                    }
                }.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed())
                    System.err.println("CAPFServer: " + e);
            }
        }
    }

    private X509Certificate sign(JcaX509v3CertificateBuilder b, PrivateKey key) throws Exception {
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(key)));
    }

    private void session(Socket s) {
        int sessionId = random.nextInt();
        try {
            s.setSoTimeout(60000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            CAPFMessageOutputStream out = new CAPFMessageOutputStream(s.getOutputStream());
            byte reason = run(sessionId, in, out);
            CAPFServerEndSessionEv end = new CAPFServerEndSessionEv();
            end.reason = new CAPFReasonIE(reason, (short) 1);
            byte[] info = (reason == CAPFReason.CAPF_REASON_SUCCESS ? "success" : "failure, reason " + reason).getBytes();
            end.reasonInfo = new CAPFReasonInfoIE(info, (short) info.length);
            send(out, end, sessionId);
            System.out.println("CAPFServer: session " + sessionId + " ended, reason " + reason);
        } catch (Exception e) {
            System.err.println("CAPFServer: session " + sessionId + ": " + e);
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** The session up to its end; returns the reason of the end session event. */
    private byte run(int sessionId, DataInputStream in, CAPFMessageOutputStream out) throws Exception {
        CAPFServerAutherizationReq auth = new CAPFServerAutherizationReq();
        auth.version = new CAPFVersionIE(CAPFMessage.getVersion(), (short) 1);
        auth.authType = new CAPFAuthenticationTypeIE(CAPFAuthenticationType.AUTHENTICATIONSTRING, (short) 1);
        auth.random = new CAPFRandomIE(randomBytes(16), (short) 16);
        Map<Byte, byte[]> res = exchange(out, auth, sessionId, in);
        CAPFDeviceIDIE device = ie(new CAPFDeviceIDIE(), res);
        CAPFAutherizationStringIE authString = ie(new CAPFAutherizationStringIE(), res);
        String deviceId = device != null && device.deviceId != null ? new String(device.deviceId) : "";
        String instanceID = deviceId.startsWith("CTI-") ? deviceId.substring(4) : deviceId;
        String[] client = clients.get(instanceID);
        if (client == null || authString == null || authString.authString == null
                || !client[0].equals(new String(authString.authString)))
            return CAPFReason.CAPF_REASON_AUTH_FAIL;
        String operation;
        synchronized (client) {
            operation = client[1].split(",")[0];
            if (client[1].length() > operation.length())
                client[1] = client[1].substring(operation.length() + 1);
        }
        if ("fetch".equals(operation) || "delete".equals(operation)) {
            X509Certificate cert = issued.get(instanceID);
            if (cert == null)
                return CAPFReason.CAPF_REASON_RESOURCE_NOT_AVAILABLE;
            byte[] issuer = cert.getIssuerX500Principal().getEncoded();
            byte[] serial = cert.getSerialNumber().toByteArray();
            CAPFCertificateIDIE certID = new CAPFCertificateIDIE(issuer, serial, (short) (3 + issuer.length + serial.length));
            if ("fetch".equals(operation)) {
                CAPFServerFetchCertReq fetch = new CAPFServerFetchCertReq();
                fetch.certID = certID;
                res = exchange(out, fetch, sessionId, in);
                CAPFCertificateIE certs = ie(new CAPFCertificateIE(), res);
                return reason(res) == CAPFReason.CAPF_REASON_SUCCESS && certs != null && certs.certs.length > 0
                        && cert.equals(certs.certs[0]) ? CAPFReason.CAPF_REASON_SUCCESS : reason(res);
            }
            CAPFServerDeleteCertReq delete = new CAPFServerDeleteCertReq();
            delete.certID = certID;
            delete.reason = new CAPFReasonIE(CAPFReason.CAPF_REASON_SUCCESS, (short) 1);
            byte[] info = instanceID.getBytes();
            delete.reasonInfo = new CAPFReasonInfoIE(info, (short) info.length);
            res = exchange(out, delete, sessionId, in);
            if (reason(res) == CAPFReason.CAPF_REASON_SUCCESS)
                issued.remove(instanceID);
            return reason(res);
        }
        // install
        CAPFServerKeyGenerationReq keyGen = new CAPFServerKeyGenerationReq();
        keyGen.keySize = new CAPFKeySizeIE((short) keySize, (short) 2);
        res = exchange(out, keyGen, sessionId, in);
        byte[] keyIE = res.get(CAPFIEID.PUBLIC_KEY_IE_ID);
        if (reason(res) != CAPFReason.CAPF_REASON_SUCCESS || keyIE == null || keyIE.length <= 3)
            return CAPFReason.CAPF_REASON_KEY_GEN_FAIL;
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Arrays.copyOfRange(keyIE, 3, keyIE.length)));

        // The client signs a challenge with its private key (PKCS#1 block type 1) ...
        byte[] challenge = randomBytes(20);
        CAPFServerEncryptReq encrypt = new CAPFServerEncryptReq();
        encrypt.datablock = new CAPFDataBlockIE(challenge, (short) challenge.length);
        CAPFDataBlockIE signed = ie(new CAPFDataBlockIE(), exchange(out, encrypt, sessionId, in));
        Signature verifier = Signature.getInstance("NONEwithRSA");
        verifier.initVerify(publicKey);
        verifier.update(challenge);
        if (signed == null || signed.dataBlock == null || !verifier.verify(signed.dataBlock))
            return CAPFReason.CAPF_REASON_INVALID_ENCRYPT_OPERATION;

        // ... and takes a block type 1 off another one raised to its public exponent.
        challenge = randomBytes(20);
        int k = (((java.security.interfaces.RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
        byte[] block = new byte[k];
        Arrays.fill(block, 2, k - challenge.length - 1, (byte) 0xFF);
        block[1] = 1;
        System.arraycopy(challenge, 0, block, k - challenge.length, challenge.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = rsa.doFinal(block);
        CAPFServerDecryptReq decrypt = new CAPFServerDecryptReq();
        decrypt.dataIE = new CAPFDataBlockIE(encrypted, (short) encrypted.length);
        CAPFDataBlockIE decrypted = ie(new CAPFDataBlockIE(), exchange(out, decrypt, sessionId, in));
        if (decrypted == null || !Arrays.equals(challenge, decrypted.dataBlock))
            return CAPFReason.CAPF_REASON_INVALID_ENCRYPT_OPERATION;

        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(caCert, new BigInteger(63, random),
                new Date(System.currentTimeMillis() - 60000L), new Date(System.currentTimeMillis() + 365L * 86400000L),
                new X500Principal("CN=" + deviceId), publicKey);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        X509Certificate cert = sign(b, caKey);
        X509Certificate[] chain = { cert, caCert };
        CAPFServerStoreCertReq store = new CAPFServerStoreCertReq();
        store.certType = new CAPFCertificateTypeIE(CAPFCertificateType.FIELDINSTALLED, (short) 1);
        store.cert = new CAPFCertificateIE(chain, (short) (1 + 2 + cert.getEncoded().length + 2 + caCert.getEncoded().length));
        if (reason(exchange(out, store, sessionId, in)) != CAPFReason.CAPF_REASON_SUCCESS)
            return CAPFReason.CAPF_REASON_CERT_UPDATE_FAIL;
        issued.put(instanceID, cert);
        return CAPFReason.CAPF_REASON_SUCCESS;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static void send(CAPFMessageOutputStream out, CAPFMessage m, int sessionId) throws IOException {
        m.sessionId = sessionId;
        out.write(m);
        out.flush();
    }

    /** Sends the request and reads the answer: each information element by its ID, header included. */
    private static Map<Byte, byte[]> exchange(CAPFMessageOutputStream out, CAPFMessage request, int sessionId,
            DataInputStream in) throws IOException {
        send(out, request, sessionId);
        byte discriminator = in.readByte();
        byte messageID = in.readByte();
        in.readInt();
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        if (discriminator != 'U' || messageID != request.messageID + 1)
            throw new IOException("unexpected answer " + messageID + " to " + request.getClass().getSimpleName());
        Map<Byte, byte[]> ies = new HashMap<Byte, byte[]>();
        for (int i = 0; i + 3 <= payload.length;) {
            int end = Math.min(payload.length, i + 3 + (((payload[i + 1] & 0xFF) << 8) | (payload[i + 2] & 0xFF)));
            ies.put(payload[i], Arrays.copyOfRange(payload, i, end));
            i = end;
        }
        return ies;
    }

    private static <T extends CAPFIE> T ie(T ie, Map<Byte, byte[]> ies) {
        byte[] b = ies.get(ie.IEID);
        if (b == null)
            return null;
        ie.setBytes(b, 0);
        return ie;
    }

    private static byte reason(Map<Byte, byte[]> ies) {
        CAPFReasonIE r = ie(new CAPFReasonIE(), ies);
        return r != null ? r.reason : CAPFReason.CAPF_REASON_MANDATORY_IE_MISSING;
    }

    /** CAPFServer port keystore password instanceID=authString[:install|fetch|delete[,...]] ... */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: CAPFServer port keystore password instanceID=authString[:install|fetch|delete[,...]] ...");
            System.exit(1);
        }
        CAPFServer server = new CAPFServer(Integer.parseInt(args[0]), args[1], args[2]);
        for (int i = 3; i < args.length; i++) {
            String[] client = args[i].split("=", 2);
            String[] auth = client[1].split(":", 2);
            server.addClient(client[0], auth[0], auth.length > 1 ? auth[1] : "install");
        }
        System.out.println("CAPFServer: listening on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
