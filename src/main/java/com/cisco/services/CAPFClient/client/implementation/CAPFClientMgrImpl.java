/*
 * Runs a client session with a CAPF server that installs a certificate: settings are stored
 * through setters, installCertificate opens a TLS connection, and the server's requests are passed
 * one at a time to the CAPFServerEv callback object. Messages are read on the receive thread,
 * queued, and replayed on a separate event handler thread, so callbacks never run on the reading
 * thread. Answers are built from the callback's values into protocol elements and written to the
 * shared output stream. The socket, output stream, queue and threads belong to one session; the
 * status object records that session's outcome and is replaced on each install. Only one session
 * may be open at a time.
 */
package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.CAPFCertInstallStatus;
import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.client.CAPFReason;
import com.cisco.services.CAPFClient.client.CAPFServerEv;
import com.cisco.services.CAPFClient.client.CAPFServerInt;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateIDIE;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateIE;
import com.cisco.services.CAPFClient.protocol.CAPFCertificateTypeIE;
import com.cisco.services.CAPFClient.protocol.CAPFClientAbortProcRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientAutherizationRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientDecryptRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientDeleteCertRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientEncryptRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientFetchCertRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientKeyGenerationRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientStatusEnquiryRes;
import com.cisco.services.CAPFClient.protocol.CAPFClientStoreCertRes;
import com.cisco.services.CAPFClient.protocol.CAPFAutherizationStringIE;
import com.cisco.services.CAPFClient.protocol.CAPFDataBlockIE;
import com.cisco.services.CAPFClient.protocol.CAPFDeviceIDIE;
import com.cisco.services.CAPFClient.protocol.CAPFMessage;
import com.cisco.services.CAPFClient.protocol.CAPFMessageID;
import com.cisco.services.CAPFClient.protocol.CAPFMessageInputStream;
import com.cisco.services.CAPFClient.protocol.CAPFMessageOutputStream;
import com.cisco.services.CAPFClient.protocol.CAPFPublicKeyIE;
import com.cisco.services.CAPFClient.protocol.CAPFReasonIE;
import com.cisco.services.CAPFClient.protocol.CAPFReasonInfoIE;
import com.cisco.services.CAPFClient.protocol.CAPFServerAutherizationReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerDecryptReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerDeleteCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerEncryptReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerEndSessionEv;
import com.cisco.services.CAPFClient.protocol.CAPFServerFetchCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerKeyGenerationReq;
import com.cisco.services.CAPFClient.protocol.CAPFServerRetryLaterEv;
import com.cisco.services.CAPFClient.protocol.CAPFServerStoreCertReq;
import com.cisco.services.CAPFClient.protocol.CAPFVersionIE;
import com.cisco.services.CAPFClient.protocol.UnknownMessageException;
import com.cisco.services.CAPFClient.util.CAPFCondition;
import com.cisco.services.CAPFClient.util.CAPFMessageQueue;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The certificate client: one TLS session with the CAPF server per installCertificate. A
 * CAPFReceiveThread reads the server's messages into a queue, the CAPFEventHandlerThread hands
 * each one to the CAPFServerEv callbacks, and these answer through the CAPFServerInt methods.
 * The session ends with the server's end session event (its reason is the install status), a
 * lost connection, abortInstallCertificate or delayInstallCertificate.
 */
public class CAPFClientMgrImpl implements CAPFClientMgr, CAPFServerInt, MessageHandler {

    /**
     * Receives every server request and the end of each session; it answers through the
     * CAPFServerInt methods of this object.
     */
    final CAPFServerEv capfServerEv;

    /**
     * Connection and identity settings kept across sessions; a delayed install and each later
     * installCertificate() reuse whatever they hold at the time.
     */
    private String capfServer;
    private int capfPort = CAPF_SERVER_PORT;
    private String userName;
    private String instanceID;
    private String autherizationString;
    private String certificatePath;
    private String certStorePassphrase;
    private String serverCertStoreName;
    private String serverCertStorePassphrase;
    /**
     * Starts as the library's own protocol version and is replaced by the version in each
     * authorization request that carries one; the new value stays for later sessions.
     */
    private byte capfProtocolVersion = CAPFMessage.getVersion();

    /**
     * Replaced by a fresh object at each install, so a caller holding an earlier status keeps that
     * session's result. Its reason stays 0 until the first outcome is recorded; later outcomes do
     * not overwrite it.
     */
    private volatile CAPFCertInstallStatusImpl status = new CAPFCertInstallStatusImpl();

    // The session
    private SSLSocket socket;
    /**
     * Null whenever no session is open; send reads it once into a local because closeSession can
     * clear it from another thread.
     */
    private CAPFMessageOutputStream outputStream;
    private CAPFMessageQueue messageQueue;
    /**
     * Holds the receive thread of the current session only; sessionEnded compares its caller with
     * this field to tell an unexpected loss from a shutdown ordered here.
     */
    private volatile CAPFReceiveThread receiveThread;
    private Thread eventHandlerThread;
    private Thread delayThread;
    /**
     * Session ID of the last message received; it is copied into the end session event made up
     * when the connection is lost.
     */
    private volatile int sessionId;
    /**
     * Time in milliseconds of the last message, or of the install start if none has arrived;
     * sessionEnded measures the timeout from it.
     */
    private volatile long lastEventTime;

    public CAPFClientMgrImpl(CAPFServerEv capfServerEv) {
        this.capfServerEv = capfServerEv;
    }

    /**
     * Used as the prefix of every trace line.
     */
    public String toString() {
        return "CAPFClientMgr[" + userName + "," + instanceID + "]";
    }

    /*
     * CAPFClient
     */

    public void installCertificate(String capfServer, String capfPort, String userName, String instanceID,
            String authString, String certificatePath) throws Exception {
        // The settings are replaced before the in-progress check, so a call rejected because a
        // session is open still leaves its values in place. A non-numeric port makes setCAPFPort
        // throw NumberFormatException after the server address has already been set.
        setCAPFServer(capfServer);
        setCAPFPort(capfPort);
        setUserName(userName);
        setInstanceID(instanceID);
        setAutherizationString(authString);
        setCertificatePath(certificatePath);
        installCertificate();
    }

    public void installCertificate(String capfServer, String capfPort, String userName, String instanceID,
            String authString, String certificatePath, String storePassphrase) throws Exception {
        // Only the passphrase is set here; it is used to load the server certificate store only
        // when a store name was set through setServerCertStoreName, and it stays set for later
        // calls.
        serverCertStorePassphrase = storePassphrase;
        installCertificate(capfServer, capfPort, userName, instanceID, authString, certificatePath);
    }

    /**
     * Connects to the CAPF server and completes the TLS handshake (each within EVENT_TIMEOUT),
     * then leaves the session to the receive and event handler threads.
     */
    public synchronized void installCertificate() throws Exception {
        // A non-null socket marks an open session; it is set only after a successful handshake, so
        // a failed attempt leaves it null and a retry is allowed.
        if (socket != null)
            throw new Exception(this + ": a certificate installation is in progress");
        status = new CAPFCertInstallStatusImpl();
        // Starting the clock here means a session in which the server sends nothing is still
        // measured against EVENT_TIMEOUT when the connection drops.
        lastEventTime = System.currentTimeMillis();
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".installCertificate : connecting to " + capfServer + ":" + capfPort);
        SSLSocket s = (SSLSocket) createSSLContext().getSocketFactory().createSocket();
        try {
            // Both the connect and every later read are limited to EVENT_TIMEOUT milliseconds; a
            // read that waits longer fails with SocketTimeoutException.
            s.connect(new InetSocketAddress(capfServer, capfPort), (int) EVENT_TIMEOUT);
            s.setSoTimeout((int) EVENT_TIMEOUT);
            s.addHandshakeCompletedListener(new CAPFHandshakeCompletedListener());
            CAPFCondition handshakeDone = new CAPFCondition();
            // The handshake runs on its own thread so this method can give up after EVENT_TIMEOUT;
            // the install fails if the condition was not signalled in time or the socket was
            // closed by then.
            startHandshakeThread(s, handshakeDone);
            if (!handshakeDone.waitTrue(EVENT_TIMEOUT) || s.isClosed())
                throw new IOException("TLS handshake with " + capfServer + ":" + capfPort + " failed");
            socket = s;
            outputStream = new CAPFMessageOutputStream(s.getOutputStream());
            messageQueue = new CAPFMessageQueue();
            // The handler thread is started before the receive thread so the queue already has a
            // consumer when the first message is put on it.
            eventHandlerThread = startEventHandlerThread(messageQueue);
            // The field is assigned before start() so that a receive thread ending at once is
            // still recognised as the current one in sessionEnded.
            receiveThread = new CAPFReceiveThread(new CAPFMessageInputStream(s.getInputStream()), this);
            receiveThread.start();
        } catch (Exception e) {
            OUT.errorTrace(this + ".installCertificate : caught exception " + e);
            // A failed connect or handshake is recorded as unspecified before the exception is
            // rethrown to the caller.
            status.setReason(CAPFReason.CAPF_REASON_UNSPECIFIED);
            s.close();
            throw e;
        }
    }

    void startHandshakeThread(SSLSocket s, CAPFCondition handshakeDone) {
        new CAPFClientMgrImpl$TLSHandShakeThread(this, s, handshakeDone).start();
    }

    /** Daemon: a handler thread that never got a message waits on the queue for good. */
    Thread startEventHandlerThread(CAPFMessageQueue queue) {
        Thread t = new CAPFClientMgrImpl$CAPFEventHandlerThread(this, queue);
        t.setDaemon(true);
        t.start();
        return t;
    }

    /**
     * The cast means only threads made by startEventHandlerThread can be passed here.
     */
    void shutdownEventHandlerThread(Thread t) {
        ((CAPFClientMgrImpl$CAPFEventHandlerThread) t).shutdown();
    }

    /**
     * Trusts the server certificate store when one is set; without one the server is taken as
     * it presents itself (the client holds no trusted certificate before its first install).
     */
    private SSLContext createSSLContext() throws Exception {
        TrustManager[] trustManagers = { new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        } };
        // A store name switches from the default trust managers above to ones built from that key
        // store; the passphrase may be null, in which case load gets a null password.
        if (serverCertStoreName != null) {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream in = new FileInputStream(serverCertStoreName);
            try {
                trustStore.load(in, serverCertStorePassphrase == null ? null : serverCertStorePassphrase.toCharArray());
            } finally {
                in.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            trustManagers = tmf.getTrustManagers();
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);
        return context;
    }

    /** Ends the session: threads stopped, connection closed. */
    private synchronized void closeSession() {
        // The field is cleared before the thread is stopped, so the sessionEnded call that the
        // stopping thread may make no longer matches and adds no event. The null checks let a
        // second call pass without effect.
        CAPFReceiveThread r = receiveThread;
        receiveThread = null;
        if (r != null)
            r.shutdown();
        if (eventHandlerThread != null)
            shutdownEventHandlerThread(eventHandlerThread);
        eventHandlerThread = null;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            OUT.errorTrace(this + ".closeSession : caught exception " + e);
        }
        socket = null;
        outputStream = null;
    }

    public void abortInstallCertificate() {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".abortInstallCertificate");
        Thread d = delayThread;
        // User cancel is recorded only while a session is open or a delayed install is still
        // pending, and only if the status has no outcome yet; for example, an abort after the
        // server ended the session with success changes nothing.
        if ((socket != null || (d != null && d.isAlive())) && !status.isSuccess() && status.getReason() == 0)
            status.setReason(CAPFReason.CAPF_REASON_USER_CANCEL);
        // Interrupting the sleeping delay thread makes its sleep throw InterruptedException, so no
        // new install starts.
        if (d != null)
            d.interrupt();
        closeSession();
    }

    /** Ends the session now and installs again after the delay. */
    public void delayInstallCertificate(final long secondsToDelay) {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".delayInstallCertificate : " + secondsToDelay + " s");
        // The current session ends before the wait begins; the status keeps its value until the
        // new install replaces it.
        closeSession();
        delayThread = new Thread("CAPFDelayInstallThread") {
            public void run() {
                try {
                    // The delay is in seconds, so 5 sleeps 5000 ms; a negative value makes sleep
                    // throw IllegalArgumentException, which the handler below logs, and no install
                    // follows.
                    Thread.sleep(secondsToDelay * 1000);
                    // Reconnects with the settings held at that moment; a failure, including a
                    // session already open, is only logged.
                    installCertificate();
                } catch (InterruptedException e) {
                    // aborted
                } catch (Exception e) {
                    OUT.errorTrace(CAPFClientMgrImpl.this + ".delayInstallCertificate : caught exception " + e);
                }
            }
        };
        delayThread.start();
    }

    public CAPFCertInstallStatus getCertInstallStatus() {
        return status;
    }

    public void setCertificatePath(String path) { certificatePath = path; }
    public String getCertificatePath() { return certificatePath; }
    public void setCertStorePassphrase(String passphrase) { certStorePassphrase = passphrase; }
    public String getCertStorePassphrase() { return certStorePassphrase; }
    public void setCAPFServer(String capfServer) { this.capfServer = capfServer; }
    public String getCAPFServer() { return capfServer; }
    public void setInstanceID(String instanceID) { this.instanceID = instanceID; }
    public String getInstanceID() { return instanceID; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return userName; }
    public void setAutherizationString(String autherizationString) { this.autherizationString = autherizationString; }
    public String getAutherizationString() { return autherizationString; }
    public int getCAPFPort() { return capfPort; }
    public byte getCAPFProtocolVersion() { return capfProtocolVersion; }

    public void setServerCertStoreName(String ksName, String passphrase) {
        serverCertStoreName = ksName;
        serverCertStorePassphrase = passphrase;
    }

    /** An empty port means the default CAPF_SERVER_PORT. */
    public void setCAPFPort(String capfPort) {
        // For example null or "  " gives CAPF_SERVER_PORT and " 5000 " gives 5000; any other
        // non-numeric text throws NumberFormatException and leaves the old port.
        this.capfPort = (capfPort == null || capfPort.trim().length() == 0) ? CAPF_SERVER_PORT : Integer.parseInt(capfPort.trim());
    }

    /*
     * MessageHandler: called by the CAPFReceiveThread
     */

    public void handleMessage(Object caller, CAPFMessage message) throws UnknownMessageException {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".handleMessage : " + message);
        // Each accepted message resets the clock that sessionEnded uses to choose between timeout
        // and unspecified.
        lastEventTime = System.currentTimeMillis();
        switch (message.messageID) {
        case CAPFMessageID.AUTH_REQ: case CAPFMessageID.KEY_GEN_REQ: case CAPFMessageID.ENCRPT_REQ:
        case CAPFMessageID.DECRPT_REQ: case CAPFMessageID.STORE_CERT_REQ: case CAPFMessageID.FETCH_CERT_REQ:
        case CAPFMessageID.DELETE_CERT_REQ: case CAPFMessageID.END_SESSION: case CAPFMessageID.RETRY_LATER:
        case CAPFMessageID.STATUS_ENQURY: case CAPFMessageID.ABORT_PROC_REQ:
            // Only known server message IDs are queued; any other ID reaches the receive thread as
            // UnknownMessageException and is neither queued nor timed.
            sessionId = message.sessionId;
            messageQueue.put(message);
            break;
        default:
            throw new UnknownMessageException(message);
        }
    }

    public void sessionStarted(Object caller) {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".sessionStarted : " + caller);
    }

    /**
     * The connection is gone without the session being ended here: the event handler thread
     * ends it after the messages still queued, as an end session event with reason timeout (no
     * message within EVENT_TIMEOUT) or unspecified.
     */
    public void sessionEnded(Object caller) {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".sessionEnded : " + caller);
        // Also ignores a receive thread left over from an earlier session, since each install
        // replaces the field.
        if (caller != receiveThread)
            return;
        CAPFServerEndSessionEv lost = new CAPFServerEndSessionEv();
        lost.sessionId = sessionId;
        // For example, with EVENT_TIMEOUT at 30000 and the last message 31000 ms ago, the reason
        // is timeout; at 5000 ms ago it is unspecified.
        lost.reason = new CAPFReasonIE(System.currentTimeMillis() - lastEventTime >= EVENT_TIMEOUT
                ? CAPFReason.CAPF_REASON_TIMEOUT : CAPFReason.CAPF_REASON_UNSPECIFIED, (short) 1);
        // Queued behind any messages still waiting, so the callbacks see those first and this end
        // event last.
        messageQueue.put(lost);
    }

    /**
     * Called by the CAPFEventHandlerThread: hands the server's message to the CAPFServerEv.
     */
    void handleMessageFromQueue(CAPFMessage message) {
        // The session ID of each message is passed to the callback as the correlation ID that its
        // answer must carry.
        int id = message.sessionId;
        try {
            switch (message.messageID) {
            case CAPFMessageID.AUTH_REQ:
                CAPFServerAutherizationReq auth = (CAPFServerAutherizationReq) message;
                if (auth.version != null)
                    capfProtocolVersion = auth.version.version;
                // Missing elements are replaced by defaults (auth type 0, random null, and further
                // down key size 1024, empty data blocks, empty certificate arrays), so callbacks
                // never receive null for those arrays.
                capfServerEv.autherizationEv(this, id, capfProtocolVersion,
                        auth.authType != null ? auth.authType.authType : 0,
                        auth.random != null ? auth.random.random : null);
                break;
            case CAPFMessageID.KEY_GEN_REQ:
                CAPFServerKeyGenerationReq keyGen = (CAPFServerKeyGenerationReq) message;
                capfServerEv.keyGenerationEv(this, id, keyGen.keySize != null ? keyGen.keySize.keySize : 1024);
                break;
            case CAPFMessageID.ENCRPT_REQ:
                CAPFServerEncryptReq encrypt = (CAPFServerEncryptReq) message;
                capfServerEv.encryptionEv(this, id, encrypt.datablock != null ? encrypt.datablock.dataBlock : new byte[0]);
                break;
            case CAPFMessageID.DECRPT_REQ:
                CAPFServerDecryptReq decrypt = (CAPFServerDecryptReq) message;
                capfServerEv.decryptionEv(this, id, decrypt.dataIE != null ? decrypt.dataIE.dataBlock : new byte[0]);
                break;
            case CAPFMessageID.STORE_CERT_REQ:
                CAPFServerStoreCertReq store = (CAPFServerStoreCertReq) message;
                capfServerEv.storeCertEv(this, id, store.certType != null ? store.certType.certificateType : 0,
                        store.cert != null ? store.cert.certs : new X509Certificate[0]);
                break;
            case CAPFMessageID.FETCH_CERT_REQ:
                CAPFServerFetchCertReq fetch = (CAPFServerFetchCertReq) message;
                // The certificate ID is read without a null check, so a request lacking it throws
                // here; the exception is logged below and no callback runs.
                capfServerEv.fetchCertEv(this, id, fetch.certID.issuerName, fetch.certID.serialNumber);
                break;
            case CAPFMessageID.DELETE_CERT_REQ:
                CAPFServerDeleteCertReq delete = (CAPFServerDeleteCertReq) message;
                capfServerEv.deleteCertEv(this, id, delete.certID.issuerName, delete.certID.serialNumber,
                        delete.reason != null ? delete.reason.reason : 0,
                        delete.reasonInfo != null ? new String(delete.reasonInfo.reasonInfo) : null);
                break;
            case CAPFMessageID.END_SESSION:
                CAPFServerEndSessionEv end = (CAPFServerEndSessionEv) message;
                byte reason = end.reason != null ? end.reason.reason : CAPFReason.CAPF_REASON_UNSPECIFIED;
                CAPFCertInstallStatusImpl s = status;
                // The first outcome wins: a cancel recorded by abortInstallCertificate is kept,
                // and success is set only when the server's reason is CAPF_REASON_SUCCESS.
                if (!s.isSuccess() && s.getReason() == 0) {
                    s.setSuccess(reason == CAPFReason.CAPF_REASON_SUCCESS);
                    s.setReason(reason);
                }
                // The callback runs before closeSession, so it can still send a final answer over
                // the open stream.
                capfServerEv.endSessionEv(this, id, reason,
                        end.reasonInfo != null && end.reasonInfo.reasonInfo != null ? new String(end.reasonInfo.reasonInfo) : null);
                // Runs on the event handler thread, so the session is closed, and that thread told
                // to shut down, from inside it.
                closeSession();
                break;
            case CAPFMessageID.RETRY_LATER:
                CAPFServerRetryLaterEv retry = (CAPFServerRetryLaterEv) message;
                capfServerEv.retryLaterEv(this, id, retry.delay != null ? retry.delay.delay : 0);
                break;
            case CAPFMessageID.STATUS_ENQURY:
                capfServerEv.statusEnquiryEv(this, id);
                break;
            case CAPFMessageID.ABORT_PROC_REQ:
                capfServerEv.abortProcessEv(this, id);
                break;
            }
        } catch (Exception e) {
            // Exceptions from a cast or a callback stop only this message and do not reach the
            // event handler thread.
            OUT.errorTrace(this + ".handleMessageFromQueue : caught exception " + e);
            OUT.logException(e);
        }
    }

    /*
     * CAPFServerInt: the answers to the server
     */

    void send(CAPFMessage message) {
        if (OUT.capfDebugTraceEnabled())
            OUT.capfDebugTrace(this + ".send : " + message);
        CAPFMessageOutputStream out = outputStream;
        try {
            // With no open session the answer is only logged and dropped; write and flush failures
            // are logged too, so callers get no sign that nothing was sent.
            if (out == null)
                throw new IOException("no session");
            out.write(message);
            out.flush();
        } catch (IOException e) {
            OUT.errorTrace(this + ".send : caught exception " + e);
        }
    }

    static CAPFReasonIE reasonIE(byte reason) {
        // A reason element is always one byte long.
        return new CAPFReasonIE(reason, (short) 1);
    }

    static CAPFReasonInfoIE reasonInfoIE(String info) {
        // A null info becomes an empty element of length 0; text is encoded with the platform's
        // default charset.
        byte[] b = info != null ? info.getBytes() : new byte[0];
        return new CAPFReasonInfoIE(b, (short) b.length);
    }

    static CAPFDataBlockIE dataBlockIE(byte[] data) {
        // Unlike reasonInfoIE, a null array gives no element at all rather than an empty one.
        return data != null ? new CAPFDataBlockIE(data, (short) data.length) : null;
    }

    static CAPFCertificateIDIE certificateIDIE(byte[] issuerName, byte[] serialNumber) {
        // The length is 2 + issuer length + 1 + serial length; a 20-byte issuer and an 8-byte
        // serial give 31, and a null array counts as 0. The cast to short keeps only the low 16
        // bits, so a total above 32767 wraps.
        return new CAPFCertificateIDIE(issuerName, serialNumber, (short) (2 + (issuerName != null ? issuerName.length : 0)
                + 1 + (serialNumber != null ? serialNumber.length : 0)));
    }

    /** The certificates, each after its 2-byte length, after their 1-byte count. */
    static CAPFCertificateIE certificateIE(X509Certificate[] certChain) throws Exception {
        if (certChain == null)
            return null;
        // Two certificates of 900 and 1100 encoded bytes give 1 + 902 + 1102 = 2005; an empty
        // chain gives 1.
        int length = 1;
        for (int i = 0; i < certChain.length; i++)
            length += 2 + certChain[i].getEncoded().length;
        return new CAPFCertificateIE(certChain, (short) length);
    }

    /** As CAPFEventHandler calls it: version, reason, reason info, device ID, authentication string. */
    public void sendAuthRes(int corrId, byte version, byte reason, String reasonInfo, String deviceId, String authString) {
        // Null device ID or authentication string is sent as an empty element of length 0, encoded
        // with the default charset.
        byte[] device = deviceId != null ? deviceId.getBytes() : new byte[0];
        byte[] auth = authString != null ? authString.getBytes() : new byte[0];
        send(new CAPFClientAutherizationRes(corrId, new CAPFVersionIE(version, (short) 1), reasonIE(reason),
                reasonInfoIE(reasonInfo), new CAPFDeviceIDIE(device, (short) device.length),
                new CAPFAutherizationStringIE(auth, (short) auth.length)));
    }

    public void sendKeyGenRes(int corrId, byte result, String dnOrSubject, JSAFE_PublicKey publicKey) {
        CAPFPublicKeyIE keyIE = null;
        if (publicKey != null)
            keyIE = new CAPFPublicKeyIE(publicKey, (short) publicKey.getKeyData("RSAPublicKeyBER")[0].length);
        send(new CAPFClientKeyGenerationRes(corrId, reasonIE(result), reasonInfoIE(dnOrSubject), keyIE));
    }

    public void sendEncryptRes(int corrId, byte result, String trustedDom, byte[] encryptedIP) {
        send(new CAPFClientEncryptRes(corrId, reasonIE(result), reasonInfoIE(trustedDom), dataBlockIE(encryptedIP)));
    }

    public void sendDecryptRes(int corrId, byte result, String trustedDom, byte[] decryptedIP) {
        // The data block comes first here because that is the constructor's order; a null result
        // array gives no data element.
        send(new CAPFClientDecryptRes(corrId, dataBlockIE(decryptedIP), reasonIE(result), reasonInfoIE(trustedDom)));
    }

    public void sendStoreCertRes(int corrId, byte result, String cert_Ser_Num) {
        send(new CAPFClientStoreCertRes(corrId, reasonIE(result), reasonInfoIE(cert_Ser_Num)));
    }

    public void sendFetchCertRes(int corrId, byte result, String cert_ser_num, byte cert_scope, X509Certificate[] certChain) {
        try {
            // An encoding failure in certificateIE happens while the arguments are built, so in
            // that case no answer is sent and the failure is only logged.
            send(new CAPFClientFetchCertRes(corrId, reasonIE(result), reasonInfoIE(cert_ser_num),
                    new CAPFCertificateTypeIE(cert_scope, (short) 1), certificateIE(certChain)));
        } catch (Exception e) {
            OUT.errorTrace(this + ".sendFetchCertRes : caught exception " + e);
        }
    }

    /** As CAPFEventHandler calls it: certificate ID (issuer, serial number), reason, reason info. */
    public void sendDelCertRes(int corrId, byte[] dnOrSubject, byte[] serialNumber, byte reason, String reasonInfo) {
        // The reason info element is always present, empty when reasonInfo is null.
        send(new CAPFClientDeleteCertRes(corrId, certificateIDIE(dnOrSubject, serialNumber), reasonIE(reason),
                reasonInfoIE(reasonInfo)));
    }

    public void sendAbortProcRes(int corrId) {
        send(new CAPFClientAbortProcRes(corrId));
    }

    public void sendStatusRes(int corrId, byte result, String userId) {
        // The user ID travels in the reason info element.
        send(new CAPFClientStatusEnquiryRes(corrId, reasonIE(result), reasonInfoIE(userId)));
    }
}
