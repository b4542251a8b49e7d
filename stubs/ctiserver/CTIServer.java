// A stand-in for the CTI server of a telephony switch (the host that commands the phones), which cannot be had here: plain TCP on 127.0.0.1, built on the project's own com.cisco.cti.protocol classes.
package ctiserver;

import com.cisco.cti.client.CALLORIGIN;
import com.cisco.cti.client.CALLREASON;
import com.cisco.cti.client.CALLSTATE;
import com.cisco.cti.client.CALLSTATECAUSE;
import com.cisco.cti.client.DESTINATIONTYPE;
import com.cisco.cti.client.DEVICETYPE;
import com.cisco.cti.protocol.CallAnswerRequest;
import com.cisco.cti.protocol.DeviceInServiceEvent;
import com.cisco.cti.protocol.LineInServiceEvent;
import com.cisco.cti.protocol.CallAnswerResponse;
import com.cisco.cti.protocol.CallCloseRequest;
import com.cisco.cti.protocol.CallCloseResponse;
import com.cisco.cti.protocol.CallClosedEvent;
import com.cisco.cti.protocol.CallDisconnectRequest;
import com.cisco.cti.protocol.CallDisconnectResponse;
import com.cisco.cti.protocol.CallHoldRequest;
import com.cisco.cti.protocol.CallHoldResponse;
import com.cisco.cti.protocol.CallRedirectRequest;
import com.cisco.cti.protocol.CallRedirectResponse;
import com.cisco.cti.protocol.CallRequest;
import com.cisco.cti.protocol.CallRetrieveRequest;
import com.cisco.cti.protocol.CallRetrieveResponse;
import com.cisco.cti.protocol.CallStateChangedEvent_V2;
import com.cisco.cti.protocol.DeviceCloseRequest;
import com.cisco.cti.protocol.DeviceCloseResponse;
import com.cisco.cti.protocol.DeviceInfoDynamic;
import com.cisco.cti.protocol.DeviceInfoStatic;
import com.cisco.cti.protocol.DeviceLineInfoEvent;
import com.cisco.cti.protocol.DeviceMultiMediaCapability;
import com.cisco.cti.protocol.DeviceOpenRequest;
import com.cisco.cti.protocol.DeviceOpenResponse;
import com.cisco.cti.protocol.DeviceOutOfServiceEvent;
import com.cisco.cti.protocol.DeviceRegistrationInfo;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.Heartbeat;
import com.cisco.cti.protocol.LineCallInitiateRequest;
import com.cisco.cti.protocol.LineCallInitiateResponse;
import com.cisco.cti.protocol.LineChangeEventFilterRequest;
import com.cisco.cti.protocol.LineChangeEventFilterResponse;
import com.cisco.cti.protocol.LineCloseRequest;
import com.cisco.cti.protocol.LineCloseResponse;
import com.cisco.cti.protocol.LineEventFilter;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.LineOpenRequest;
import com.cisco.cti.protocol.LineOpenResponse;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.MessageInputStream;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.PartyDNInfo;
import com.cisco.cti.protocol.PartyDNInfo_V2;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleRequest;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleResponse;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderCloseRequest;
import com.cisco.cti.protocol.ProviderCloseResponse;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesResponse;
import com.cisco.cti.protocol.ProviderGetCapabilitiesRequest;
import com.cisco.cti.protocol.ProviderGetCapabilitiesResponse;
import com.cisco.cti.protocol.ProviderInitResponse;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.ProviderOpenRequest;
import com.cisco.cti.protocol.ProviderOpenResponse;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.protocol.SIPUrl;
import com.cisco.cti.protocol.UnicodeString;
import com.cisco.cti.util.Endian;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * One switch with the devices given to it (name, directory numbers, kind), serving any number of
 * client connections, each a provider session: the open sequence (init with this server's
 * certificate and a nonce; open with the login checked against the configured user and the
 * password the client encrypted for that certificate; open completed; capabilities; all devices
 * and their lines), heartbeats both ways, device and line open/close, provider close, and the
 * calls between its lines: initiate, answer, drop, hold, retrieve and redirect, with the new call, call
 * state and call closed events sent to every session that has the lines involved open.
 * <p>
 * Devices are given as {@code NAME:DN[,DN...][:KIND]}, KIND one of {@code phone} (the default),
 * {@code routepoint}, {@code ctiport} or {@code remote} (a CTI remote device); a DN given as
 * {@code DN/intercom[=TARGET]} is an intercom line (RemoteFeatures).
 */
public class CTIServer implements Runnable {

    /** The port the client dials. */
    public static final int PORT = 2748;

    /** This one-node cluster's call manager id, in every handle it gives out. */
    static final int CM = 1;

    // result codes the client knows (CiscoJtapiException)
    static final int DIRECTORY_LOGIN_FAILED = -1932787616;
    static final int CANNOT_OPEN_DEVICE = -1932787647;
    static final int INVALID_LINE_HANDLE = -1932787599;
    static final int LINE_INFO_DOES_NOT_EXIST = -1932787611;
    static final int CALLHANDLE_UNKNOWN_TO_LINECONTROL = -1932787644;
    static final int OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE = -1932787643;
    static final int UNRECOGNIZABLE_PDU = -1932787631;
    static final int REDIRECT_CALL_UNKNOWN_DESTINATION = -1932787660;

    // message ids of the requests whose classes the reader cannot build (no public no-arg constructor)
    static final int PROVIDER_INIT_REQUEST = 310;
    static final int PROVIDER_GET_ALL_DEVICES_AND_LINES_REQUEST = 282;

    /** Server heartbeat interval, in seconds, when the client asks for none. */
    static final int DEFAULT_HEARTBEAT = 30;

    private final String user;
    private final String password;
    final Map<String, Phone> devices = new LinkedHashMap<>();
    final Map<String, Dn> numbers = new HashMap<>();
    final Map<Integer, Leg> legs = new HashMap<>();
    final List<Session> sessions = new ArrayList<>();
    /** Device and line features: device data, DND, forwarding, message waiting. */
    final DeviceFeatures features = new DeviceFeatures(this);
    /** Route points and CTI ports: media registration, route offers, RTP events. */
    final RoutePoints routePoints = new RoutePoints(this);
    /** Remote destinations of remote devices, intercom lines. */
    final RemoteFeatures remote = new RemoteFeatures(this);
    /** Park and unpark, pickup groups, recording and monitoring. */
    final ParkFeatures park = new ParkFeatures(this);
    private final ServerSocket serverSocket;
    private final KeyPair keyPair;
    private final byte[] certificate;
    private final SecureRandom random = new SecureRandom();
    private int nextHandle = 100;
    private int nextLeg = 1000;
    int nextGlobalCall = 5000;
    private int nextProvider = 1;
    private volatile boolean running;
    private Thread acceptThread;

    /** A configured device. */
    static final class Phone {
        final String name;
        final int type;
        final String typeName;
        final int id;
        final List<Dn> lines = new ArrayList<>();

        Phone(String name, int type, String typeName, int id) {
            this.name = name;
            this.type = type;
            this.typeName = typeName;
            this.id = id;
        }
    }

    /** A directory number on a device. */
    static final class Dn {
        final String number;
        final Phone phone;
        final int instance;
        final int permanentId;
        /** (session, line handle) of every open of this line. */
        final List<Watch> opens = new ArrayList<>();

        Dn(String number, Phone phone, int instance, int permanentId) {
            this.number = number;
            this.phone = phone;
            this.instance = instance;
            this.permanentId = permanentId;
        }

        String displayName() {
            return "Ext " + number;
        }
    }

    /** One open of a line in one session, with the call events its filter lets through. */
    static final class Watch {
        final Session session;
        final int lineId;
        LineEventFilter filter;

        Watch(Session session, int lineId, LineEventFilter filter) {
            this.session = session;
            this.lineId = lineId;
            this.filter = filter;
        }

        boolean newCalls() {
            return filter != null && filter.bNewCallEvent;
        }

        boolean callStates() {
            return filter != null && filter.callStateChanged;
        }
    }

    /** One call, between the line that called and the line called (null when nobody has the number). */
    static final class Call {
        final int globalId;
        final String dialed;
        /** The line the call was last redirected from, or null. */
        Dn redirectedFrom;
        /** The called party's name when it is not its line's (ParkFeatures: a monitoring call), or null. */
        String calledName;
        Leg from;
        Leg to;

        Call(int globalId, String dialed) {
            this.globalId = globalId;
            this.dialed = dialed;
        }

        /** The parties a conference joined to the call beside the first two (CallFeatures). */
        final List<Leg> joined = new ArrayList<>();

        Leg[] legs() {
            Leg[] two = to == null ? new Leg[] { from } : new Leg[] { from, to };
            return joined.isEmpty() ? two : CallFeatures.withJoined(two, joined);
        }

        Leg other(Leg leg) {
            return leg == from ? to : from;
        }
    }

    /** One call's leg on one line, and the line opens that were told of it. */
    static final class Leg {
        final int id;
        final Dn dn;
        Call call;
        final int origin;
        int state;
        /** The reason its events give, when not the call's own (ParkFeatures: pickup); -1 for none. */
        int reason = -1;
        final List<Watch> watchers = new ArrayList<>();

        Leg(int id, Dn dn, Call call, int origin) {
            this.id = id;
            this.dn = dn;
            this.call = call;
            this.origin = origin;
        }
    }

    public CTIServer(int port, String user, String password, String... deviceSpecs) throws Exception {
        this.user = user;
        this.password = password;
        int id = 1;
        for (String spec : deviceSpecs) {
            String[] parts = spec.split(":");
            if (parts.length < 2 || parts[0].isEmpty()) {
                throw new IllegalArgumentException("device \"" + spec + "\": NAME:DN[/intercom[=TARGET]][,DN...][:phone|routepoint|ctiport|remote]");
            }
            String kind = parts.length > 2 ? parts[2].toLowerCase() : "phone";
            Phone phone;
            if (kind.equals("phone")) {
                phone = new Phone(parts[0], DEVICETYPE.MODEL_CISCO_7970, "IP Phone", id++);
            } else if (kind.equals("routepoint")) {
                phone = new Phone(parts[0], DEVICETYPE.MODEL_CTI_ROUTE_POINT, "CTI Route Point", id++);
            } else if (kind.equals("ctiport")) {
                phone = new Phone(parts[0], DEVICETYPE.MODEL_CTI_PORT, "CTI Port", id++);
            } else if (kind.equals("remote")) {
                phone = new Phone(parts[0], DEVICETYPE.MODEL_CTI_REMOTE_DEVICE, "CTI Remote Device", id++);
            } else {
                throw new IllegalArgumentException("device \"" + spec + "\": unknown kind " + kind);
            }
            for (String entry : parts[1].split(",")) {
                String number = RemoteFeatures.number(entry);
                if (numbers.containsKey(number)) {
                    throw new IllegalArgumentException("directory number " + number + " given twice");
                }
                Dn dn = new Dn(number, phone, phone.lines.size() + 1, id++);
                remote.configure(dn, park.configure(dn, entry));
                phone.lines.add(dn);
                numbers.put(number, dn);
            }
            devices.put(phone.name.toLowerCase(), phone);
        }
        // the key the client wraps its password key with, in a self-signed certificate
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        keyPair = g.generateKeyPair();
        X500Principal name = new X500Principal("CN=CTI stand-in");
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(System.currentTimeMillis() - 60000L), new Date(System.currentTimeMillis() + 3650L * 86400000L), name, keyPair.getPublic());
        certificate = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded();
        serverSocket = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Accepts connections on a thread of its own. */
    public synchronized void start() {
        running = true;
        acceptThread = new Thread(this, "CTIServer-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Stops accepting and closes every session. */
    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        List<Session> open;
        synchronized (this) {
            open = new ArrayList<>(sessions);
        }
        for (Session s : open) {
            s.close();
        }
    }

    public void run() {
        running = true;
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                synchronized (this) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "CTIServer-session-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    log("accept failed: " + e);
                }
                return;
            }
        }
    }

    static void log(String text) {
        System.out.println("CTIServer: " + text);
    }

    //----------------------------------------------------------------------
    // one client connection

    final class Session implements Runnable {
        private final Socket socket;
        private final MessageOutputStream out;
        private final DataInputStream in;
        final Map<Integer, Dn> lineHandles = new HashMap<>();
        final Map<Integer, Phone> deviceHandles = new HashMap<>();
        private String nonce;
        boolean opened;
        private volatile boolean closed;
        private Thread heartbeatThread;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            socket.setTcpNoDelay(true);
            // until the open sets the heartbeat, a silent client is dropped after a minute
            socket.setSoTimeout(60000);
            out = new MessageOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
        }

        public void run() {
            log("connection from " + socket.getRemoteSocketAddress());
            try {
                while (!closed) {
                    byte[] frame = readFrame();
                    handle(frame);
                }
            } catch (SocketTimeoutException e) {
                log("no heartbeat from " + socket.getRemoteSocketAddress() + ", closing the session");
            } catch (EOFException e) {
                // the client hung up
            } catch (IOException e) {
                if (!closed) {
                    log("session ended: " + e);
                }
            } finally {
                close();
            }
        }

        /** One whole frame: the first word is the length of what follows the first two words. */
        private byte[] readFrame() throws IOException {
            byte[] head = new byte[4];
            in.readFully(head);
            int rest = Endian.fromSwappedArray(head, 0) + 4;
            if (rest < 28 || rest > 16 * 1024 * 1024) {
                throw new IOException("bad frame length " + rest);
            }
            byte[] frame = new byte[4 + rest];
            System.arraycopy(head, 0, frame, 0, 4);
            in.readFully(frame, 4, rest);
            return frame;
        }

        private void handle(byte[] frame) throws IOException {
            int id = Endian.fromSwappedArray(frame, 16);
            int seq = frame.length >= 36 ? Endian.fromSwappedArray(frame, 32) : 0;
            Message m;
            try {
                m = new MessageInputStream(new ByteArrayInputStream(frame)).readMessage();
            } catch (IOException e) {
                m = ParkFeatures.undecoded(id, frame);
            }
            if (m == null) {
                if (id == PROVIDER_INIT_REQUEST) {
                    init(seq);
                } else if (id == PROVIDER_GET_ALL_DEVICES_AND_LINES_REQUEST && opened) {
                    allDevicesAndLines(seq);
                } else {
                    fail(seq, UNRECOGNIZABLE_PDU, "message " + id + " not understood");
                }
                return;
            }
            if (m instanceof Heartbeat) {
                return;
            }
            if (m instanceof ProviderOpenRequest) {
                open((ProviderOpenRequest) m);
            } else if (!opened) {
                fail(seq, UNRECOGNIZABLE_PDU, "provider not open");
            } else if (m instanceof ProviderGetCapabilitiesRequest) {
                capabilities(seq);
            } else if (m instanceof ProviderCloseRequest) {
                send(reply(new ProviderCloseResponse(), seq));
                close();
            } else if (m instanceof DeviceOpenRequest) {
                deviceOpen((DeviceOpenRequest) m);
            } else if (m instanceof DeviceCloseRequest) {
                deviceClose((DeviceCloseRequest) m);
            } else if (m instanceof LineOpenRequest) {
                lineOpen((LineOpenRequest) m);
            } else if (m instanceof LineCloseRequest) {
                lineClose((LineCloseRequest) m);
            } else if (m instanceof LineChangeEventFilterRequest) {
                lineFilter((LineChangeEventFilterRequest) m);
            } else if (m instanceof ProviderAllocateGlobalCallHandleRequest) {
                ProviderAllocateGlobalCallHandleResponse r = reply(new ProviderAllocateGlobalCallHandleResponse(), seq);
                r.callManagerID = CM;
                synchronized (CTIServer.this) {
                    r.callID = nextGlobalCall++;
                }
                send(r);
            } else if (m instanceof LineCallInitiateRequest) {
                initiate((LineCallInitiateRequest) m);
            } else if (m instanceof CallRequest) {
                callRequest((CallRequest) m);
            } else if (routePoints.handle(this, m)) {
                // a CTI port's or route point's registration (RoutePoints)
            } else if (features.handle(this, m)) {
                // a device or line feature (DeviceFeatures)
            } else if (park.handle(this, m)) {
                // unpark, pickup, monitoring (ParkFeatures)
            } else if (remote.handle(this, m)) {
                // a remote destination or intercom target (RemoteFeatures)
            } else {
                fail(seq, UNRECOGNIZABLE_PDU, m.getClass().getSimpleName() + " not served by this switch");
            }
        }

        //------------------------------------------------------------------
        // provider

        private void init(int seq) throws IOException {
            ProviderInitResponse r = reply(new ProviderInitResponse(), seq);
            r.providerInfo = "CTI stand-in 1.0";
            r.pluginVersion = "1.0";
            r.pluginLocation = "none";
            synchronized (CTIServer.this) {
                r.providerID = nextProvider++;
            }
            byte[] n = new byte[8];
            random.nextBytes(n);
            nonce = HexFormat.of().formatHex(n);
            r.nonce = nonce;
            r.certificate = certificate;
            send(r);
        }

        private void open(ProviderOpenRequest request) throws IOException {
            int heartbeat = request.desiredServerHeartbeatTime > 0 ? request.desiredServerHeartbeatTime : DEFAULT_HEARTBEAT;
            ProviderOpenResponse r = reply(new ProviderOpenResponse(), request.sequenceNumber);
            r.providerInfoString = "CTI stand-in 1.0";
            r.clientHeartbeat = heartbeat;
            r.serverHeartbeat = heartbeat;
            r.requestTimer = 15;
            r.pluginVersion = "1.0";
            r.pluginLocation = "none";
            synchronized (CTIServer.this) {
                r.providerId = nextProvider++;
            }
            send(r);

            // the directory login is answered in the open completed event
            ProviderOpenCompletedEvent done = new ProviderOpenCompletedEvent();
            done.sequenceNumber = request.sequenceNumber;
            done.providerInfoString = r.providerInfoString;
            done.clientHeartbeat = heartbeat;
            done.serverHeartbeat = heartbeat;
            done.providerId = r.providerId;
            done.daysUntilPasswordExpiry = -1;
            done.clusterID = "StandInCluster";
            String login = request.login == null ? null : request.login.unicodedisplayName;
            if (!loginAccepted(login, request.password, request.encryptedKeyData)) {
                log("login \"" + login + "\" refused");
                done.reason = DIRECTORY_LOGIN_FAILED;
                done.failureDescription = "Directory login failed";
                send(done);
                return;
            }
            done.loginUserName = new UnicodeString(login);
            synchronized (CTIServer.this) {
                done.totalControllableDevices = devices.size();
                done.bMonitorCallParkDNs = park.mayMonitor(this);
            }
            opened = true;
            // nothing from the client within two of its heartbeats ends the session
            socket.setSoTimeout(2 * heartbeat * 1000 + 1000);
            send(done);
            startHeartbeats(heartbeat);
            log("provider open for " + login);
        }

        /** The key wrapped with this server's certificate, nonce appended, unlocks the password. */
        private boolean loginAccepted(String login, byte[] encryptedPassword, byte[] wrappedKey) {
            // The login passes only for the one user name and password given to the constructor,
            // and only if the unwrapped key ends with this session's nonce; a real switch checks
            // the user against its user directory.
            if (login == null || !login.equals(user) || encryptedPassword == null || wrappedKey == null || nonce == null) {
                return false;
            }
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                String keyAndNonce = new String(rsa.doFinal(wrappedKey), StandardCharsets.UTF_8);
                if (!keyAndNonce.endsWith(nonce)) {
                    return false;
                }
                byte[] key = HexFormat.of().parseHex(keyAndNonce.substring(0, keyAndNonce.length() - nonce.length()));
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(encryptedPassword, 0, 16));
                String given = new String(aes.doFinal(encryptedPassword, 16, encryptedPassword.length - 16), StandardCharsets.UTF_8);
                return given.equals(password);
            } catch (Exception e) {
                log("password not readable: " + e);
                return false;
            }
        }

        private void startHeartbeats(int seconds) {
            heartbeatThread = new Thread(() -> {
                try {
                    while (!closed) {
                        Thread.sleep(seconds * 1000L);
                        send(new Heartbeat());
                    }
                } catch (InterruptedException | IOException e) {
                    // session over
                }
            }, "CTIServer-heartbeat");
            heartbeatThread.setDaemon(true);
            heartbeatThread.start();
        }

        private void capabilities(int seq) throws IOException {
            ProviderCapabilitiesInfo info = new ProviderCapabilitiesInfo();
            info.controlAnyDevice = false;
            synchronized (CTIServer.this) {
                info.maxNumberOfDevicesOpen = devices.size();
                info.monitorParkDN = park.monitors(this);
            }
            ProviderGetCapabilitiesResponse r = reply(new ProviderGetCapabilitiesResponse(), seq);
            r.providerCapabilitiesInfo = info;
            send(r);
        }

        private void allDevicesAndLines(int seq) throws IOException {
            send(reply(new ProviderGetAllDevicesAndLinesResponse(), seq));
            List<Phone> all;
            synchronized (CTIServer.this) {
                all = new ArrayList<>(devices.values());
            }
            for (Phone phone : all) {
                send(deviceLineInfo(phone, seq));
            }
            ProviderGetAllDevicesAndLinesCompletedEvent done = new ProviderGetAllDevicesAndLinesCompletedEvent();
            done.requestId = seq;
            done.result = 0;
            send(done);
        }

        private DeviceLineInfoEvent deviceLineInfo(Phone phone, int seq) {
            DeviceLineInfoEvent ev = new DeviceLineInfoEvent();
            ev.requestId = seq;
            ev.deviceName = phone.name;
            // Every configured device is reported as registered, with no registration taking
            // place; a real switch reports each device's actual registration status.
            ev.deviceRegistrationStatus = 1; // registered
            ev.controlModeBitMap = 1;
            ev.eventContent = 7; // static, dynamic and line info
            ev.eventStatusCode = 0;
            ev.deviceInfoStatic = new DeviceInfoStatic();
            ev.deviceInfoStatic.deviceType = phone.type;
            ev.deviceInfoStatic.deviceTypeName = phone.typeName;
            ev.deviceInfoStatic.deviceId = phone.id;
            ev.deviceInfoDynamic = new DeviceInfoDynamic();
            ev.deviceInfoDynamic.locale = 1;
            ev.deviceRegistrationInfo = new DeviceRegistrationInfo();
            ev.deviceRegistrationInfo.mediaTermination = 1;
            ev.deviceRegistrationInfo.ipV4Addr = 0x0100007f;
            ev.deviceRegistrationInfo.unicodeLoginUserID = new UnicodeString(user);
            ev.deviceRegistrationInfo.CtiControllable = 1;
            ev.deviceRegistrationInfo.deviceMultiMediaCapability = new DeviceMultiMediaCapability();
            ev.lineInfo = new LineInfo[phone.lines.size()];
            for (int i = 0; i < ev.lineInfo.length; i++) {
                Dn dn = phone.lines.get(i);
                LineInfo li = new LineInfo();
                li.name = dn.number;
                li.displayName = dn.displayName();
                li.unicodeDisplayName = new UnicodeString(dn.displayName());
                li.permanentLineID = dn.permanentId;
                // Every line gets the same call limit (4) and busy trigger (2), and busy() counts
                // against the same fixed 2; a real switch takes both values from each line's own
                // configuration.
                li.maxNumberOfCalls = 4;
                li.lineInstance = dn.instance;
                li.busyTrigger = 2;
                remote.lineInfo(dn, li);
                park.lineInfo(dn, li);
                ev.lineInfo[i] = li;
            }
            ev.totalLines = ev.lineInfo.length;
            ev.moreLines = false;
            remote.deviceInfo(phone, ev);
            return ev;
        }

        //------------------------------------------------------------------
        // devices and lines

        private void deviceOpen(DeviceOpenRequest request) throws IOException {
            Phone phone;
            int handle;
            boolean unregisteredPort;
            synchronized (CTIServer.this) {
                phone = request.deviceName == null ? null : devices.get(request.deviceName.toLowerCase());
                handle = nextHandle++;
                if (phone != null) {
                    deviceHandles.put(handle, phone);
                }
                unregisteredPort = phone != null && phone.type == DEVICETYPE.MODEL_CTI_PORT && !routePoints.isRegistered(phone);
            }
            if (phone == null) {
                fail(request.sequenceNumber, CANNOT_OPEN_DEVICE, "no device " + request.deviceName);
                return;
            }
            DeviceOpenResponse r = reply(new DeviceOpenResponse(), request.sequenceNumber);
            r.callManagerID = CM;
            r.deviceID = handle;
            send(r);
            // a CTI port is out of service until an application registers it (RoutePoints)
            if (unregisteredPort) {
                send(new DeviceOutOfServiceEvent(CM, handle, 0));
                return;
            }
            // the phone is registered: in service at once
            DeviceInServiceEvent ev = new DeviceInServiceEvent();
            ev.deviceCallManagerID = CM;
            ev.deviceID = handle;
            features.deviceOpened(this, handle, phone, request.filter, ev);
            send(ev);
        }

        private void deviceClose(DeviceCloseRequest request) throws IOException {
            synchronized (CTIServer.this) {
                Phone phone = deviceHandles.remove(request.deviceID);
                if (phone != null) {
                    // the device's lines close with it
                    for (Map.Entry<Integer, Dn> e : new ArrayList<>(lineHandles.entrySet())) {
                        if (e.getValue().phone == phone) {
                            closeLine(e.getKey());
                        }
                    }
                }
            }
            DeviceCloseResponse r = reply(new DeviceCloseResponse(), request.sequenceNumber);
            r.callManagerID = request.callManagerID;
            r.deviceID = request.deviceID;
            send(r);
        }

        private void lineOpen(LineOpenRequest request) throws IOException {
            Dn dn;
            int handle = 0;
            synchronized (CTIServer.this) {
                dn = numbers.containsKey(request.lineName) ? numbers.get(request.lineName) : park.parkLine(this, request.lineName);
                if (dn != null && request.deviceName != null && dn.phone.name.equalsIgnoreCase(request.deviceName)) {
                    handle = nextHandle++;
                    lineHandles.put(handle, dn);
                    dn.opens.add(new Watch(this, handle, request.filter));
                } else {
                    dn = null;
                }
            }
            if (dn == null) {
                fail(request.sequenceNumber, LINE_INFO_DOES_NOT_EXIST, "no line " + request.lineName + " on " + request.deviceName);
                return;
            }
            LineOpenResponse r = reply(new LineOpenResponse(), request.sequenceNumber);
            r.lineCallManagerID = CM;
            r.lineID = handle;
            r.autoAcceptStatus = request.autoAcceptStatus;
            send(r);
            LineInServiceEvent ev = new LineInServiceEvent();
            ev.lineCallManagerID = CM;
            ev.lineID = handle;
            remote.inService(dn, ev);
            send(ev);
        }

        private void lineClose(LineCloseRequest request) throws IOException {
            synchronized (CTIServer.this) {
                closeLine(request.lineID);
            }
            LineCloseResponse r = reply(new LineCloseResponse(), request.sequenceNumber);
            r.lineCallManagerID = request.lineCallManagerID;
            r.lineID = request.lineID;
            send(r);
        }

        /** The line's open in this session takes the new filter; calls it follows stay followed. */
        private void lineFilter(LineChangeEventFilterRequest request) throws IOException {
            Dn dn;
            synchronized (CTIServer.this) {
                dn = lineHandles.get(request.lineID);
                if (dn != null) {
                    for (Watch w : dn.opens) {
                        if (w.session == this && w.lineId == request.lineID) {
                            w.filter = request.filter;
                        }
                    }
                }
            }
            if (dn == null) {
                fail(request.sequenceNumber, INVALID_LINE_HANDLE, "line handle " + request.lineID + " not open");
                return;
            }
            LineChangeEventFilterResponse r = reply(new LineChangeEventFilterResponse(), request.sequenceNumber);
            r.lineCallManagerID = request.lineCallManagerID;
            r.lineID = request.lineID;
            send(r);
        }

        /** Under the server's lock. */
        private void closeLine(int handle) {
            Dn dn = lineHandles.remove(handle);
            if (dn != null) {
                dn.opens.removeIf(w -> w.session == this && w.lineId == handle);
                for (Leg leg : legs.values()) {
                    leg.watchers.removeIf(w -> w.session == this && w.lineId == handle);
                }
            }
        }

        //------------------------------------------------------------------
        // calls

        private void initiate(LineCallInitiateRequest request) throws IOException {
            synchronized (CTIServer.this) {
                Dn from = lineHandles.get(request.lineID);
                if (from == null) {
                    fail(request.sequenceNumber, INVALID_LINE_HANDLE, "line handle " + request.lineID + " not open");
                    return;
                }
                String dialed = request.destAddress == null ? "" : request.destAddress.trim();
                int globalId = request.globalCallID != 0 ? request.globalCallID : nextGlobalCall++;
                Call call = new Call(globalId, dialed);
                call.from = newLeg(from, call, CALLORIGIN.OUTBOUND);
                LineCallInitiateResponse r = reply(new LineCallInitiateResponse(), request.sequenceNumber);
                r.lineCallManagerID = request.lineCallManagerID;
                r.lineID = request.lineID;
                r.callManagerID = CM;
                r.callLegID = call.from.id;
                send(r);
                placeCall(call);
            }
        }

        private void callRequest(CallRequest request) throws IOException {
            synchronized (CTIServer.this) {
                Leg leg = legs.get(request.callLegID);
                if (leg == null || request.callLegCallManagerID != CM) {
                    if (request instanceof CallCloseRequest) {
                        // a leg already gone needs no closing
                        send(reply(new CallCloseResponse(), request.sequenceNumber));
                    } else {
                        fail(request.sequenceNumber, CALLHANDLE_UNKNOWN_TO_LINECONTROL, "no call leg " + request.callLegID);
                    }
                    return;
                }
                if (request instanceof CallAnswerRequest) {
                    if (leg != leg.call.to || (leg.state != CALLSTATE.OFFERING && leg.state != CALLSTATE.ACCEPTED)) {
                        notNow(request, leg);
                        return;
                    }
                    send(reply(new CallAnswerResponse(), request.sequenceNumber));
                    answer(leg.call);
                } else if (request instanceof CallDisconnectRequest) {
                    send(reply(new CallDisconnectResponse(), request.sequenceNumber));
                    if (!CallFeatures.leave(CTIServer.this, leg)) clear(leg.call, CALLSTATECAUSE.NORMALCALLCLEARING);
                } else if (request instanceof CallHoldRequest) {
                    if (leg.state != CALLSTATE.CONNECTED) {
                        notNow(request, leg);
                        return;
                    }
                    send(reply(new CallHoldResponse(), request.sequenceNumber));
                    changeState(leg, CALLSTATE.ONHOLD, CALLSTATECAUSE.NOERROR);
                } else if (request instanceof CallRetrieveRequest) {
                    if (leg.state != CALLSTATE.ONHOLD) {
                        notNow(request, leg);
                        return;
                    }
                    send(reply(new CallRetrieveResponse(), request.sequenceNumber));
                    changeState(leg, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
                } else if (request instanceof CallRedirectRequest) {
                    String address = ((CallRedirectRequest) request).redirectAddress;
                    Dn target = address == null ? null : numbers.get(address.trim());
                    if (leg != leg.call.to || leg.state == CALLSTATE.ONHOLD) {
                        notNow(request, leg);
                        return;
                    }
                    if (target == null) {
                        fail(request.sequenceNumber, REDIRECT_CALL_UNKNOWN_DESTINATION, "no line has " + address);
                        return;
                    }
                    send(reply(new CallRedirectResponse(), request.sequenceNumber));
                    redirect(leg, target);
                } else if (request instanceof CallCloseRequest) {
                    // this session no longer follows the leg; the call goes on
                    leg.watchers.removeIf(w -> w.session == this);
                    send(reply(new CallCloseResponse(), request.sequenceNumber));
                } else if (ParkFeatures.serves(request)) {
                    park.request(this, leg, request);
                } else if (CallFeatures.serves(request)) {
                    CallFeatures.request(CTIServer.this, this, leg, request);
                } else {
                    fail(request.sequenceNumber, UNRECOGNIZABLE_PDU, request.getClass().getSimpleName() + " not served by this switch");
                }
            }
        }

        private void notNow(CallRequest request, Leg leg) throws IOException {
            fail(request.sequenceNumber, OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE, request.getClass().getSimpleName() + " in call state " + leg.state);
        }

        //------------------------------------------------------------------
        // sending

        private <T extends Response> T reply(T response, int seq) {
            response.sequenceNumber = seq;
            response.result = 0;
            return response;
        }

        private void fail(int seq, int code, String description) throws IOException {
            send(new FailureResponse(code, seq, description));
        }

        <T extends Message> T send(T message) throws IOException {
            out.write(message);
            out.flush();
            return message;
        }

        /** Events to a session that has gone are dropped. */
        void sendEvent(Message event) {
            if (closed) {
                return;
            }
            try {
                send(event);
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (closed) {
                return;
            }
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            if (heartbeatThread != null) {
                heartbeatThread.interrupt();
            }
            synchronized (CTIServer.this) {
                for (Integer handle : new ArrayList<>(lineHandles.keySet())) {
                    closeLine(handle);
                }
                for (Leg leg : legs.values()) {
                    leg.watchers.removeIf(w -> w.session == this);
                }
                deviceHandles.clear();
                sessions.remove(this);
            }
            log("session closed " + socket.getRemoteSocketAddress());
        }
    }

    //----------------------------------------------------------------------
    // the switch: what happens to a call, sent to the lines involved (all under the server's lock)

    Leg newLeg(Dn dn, Call call, int origin) {
        Leg leg = new Leg(nextLeg++, dn, call, origin);
        // only the opens that take new call events learn of the leg
        for (Watch w : dn.opens) {
            if (w.newCalls()) {
                leg.watchers.add(w);
            }
        }
        legs.put(leg.id, leg);
        return leg;
    }

    /** The caller dials; the number rings a line, is busy, or is nobody's. */
    void placeCall(Call call) {
        Leg from = call.from;
        newCall(from, CALLSTATE.DIALTONE);
        changeState(from, CALLSTATE.DIALING, CALLSTATECAUSE.NOERROR);
        Dn target = numbers.get(call.dialed);
        if (target != null && !remote.reaches(from.dn, target)) target = null;
        if (target == null) {
            // nobody has the number: the switch clears the call
            changeState(from, CALLSTATE.DISCONNECTED, CALLSTATECAUSE.UNALLOCATEDNUMBER);
            release(from);
            return;
        }
        changeState(from, CALLSTATE.PROCEEDING, CALLSTATECAUSE.NOERROR);
        if (target == from.dn || busy(target)) {
            changeState(from, CALLSTATE.BUSY, CALLSTATECAUSE.USERBUSY);
            return;
        }
        call.to = newLeg(target, call, CALLORIGIN.INBOUNDINTERNAL);
        if (routePoints.offered(call.to)) return;
        newCall(call.to, CALLSTATE.OFFERING);
        changeState(call.to, CALLSTATE.ACCEPTED, CALLSTATECAUSE.NOERROR);
        changeState(from, CALLSTATE.RINGBACK, CALLSTATECAUSE.NOERROR);
        remote.ringing(call);
    }

    /**
     * The called leg leaves its line and the call offers at the target, which now shows the line
     * it came from as the last redirecting party; the caller keeps hearing ringback.
     */
    private void redirect(Leg leg, Dn target) {
        Call call = leg.call;
        release(leg);
        call.redirectedFrom = leg.dn;
        call.to = newLeg(target, call, CALLORIGIN.INBOUNDINTERNAL);
        if (routePoints.offered(call.to)) return;
        newCall(call.to, CALLSTATE.OFFERING);
        changeState(call.to, CALLSTATE.ACCEPTED, CALLSTATECAUSE.NOERROR);
        if (call.from.state != CALLSTATE.RINGBACK) {
            changeState(call.from, CALLSTATE.RINGBACK, CALLSTATECAUSE.NOERROR);
        }
    }

    /** A line is busy when it has as many calls as its busy trigger (2). */
    private boolean busy(Dn dn) {
        int n = 0;
        for (Leg leg : legs.values()) {
            if (leg.dn == dn) {
                n++;
            }
        }
        // A line counts as busy at two legs on it, and those legs may be in any state, including
        // held ones; this matches the busy trigger of 2 sent in the line info, not any per-line
        // setting.
        return n >= 2;
    }

    private void answer(Call call) {
        changeState(call.to, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
        changeState(call.from, CALLSTATE.CONNECTED, CALLSTATECAUSE.NOERROR);
    }

    /** Every leg disconnected, idle, closed. */
    private void clear(Call call, int cause) {
        for (Leg leg : call.legs()) {
            changeState(leg, CALLSTATE.DISCONNECTED, cause);
        }
        for (Leg leg : call.legs()) {
            release(leg);
        }
    }

    void release(Leg leg) {
        park.released(leg);
        changeState(leg, CALLSTATE.IDLE, CALLSTATECAUSE.NOERROR);
        legs.remove(leg.id);
        for (Watch w : new ArrayList<>(leg.watchers)) {
            CallClosedEvent ev = new CallClosedEvent();
            address(ev, w, leg);
            ev.reason = 0;
            w.session.sendEvent(ev);
        }
        leg.watchers.clear();
    }

    static void address(com.cisco.cti.protocol.CallEvent ev, Watch w, Leg leg) {
        ev.lineCallManagerID = CM;
        ev.lineID = w.lineId;
        ev.callCallManagerID = CM;
        ev.callLegID = leg.id;
    }

    void changeState(Leg leg, int state, int cause) {
        leg.state = state;
        for (Watch w : new ArrayList<>(leg.watchers)) {
            if (!w.callStates()) {
                continue;
            }
            CallStateChangedEvent_V2 ev = new CallStateChangedEvent_V2();
            address(ev, w, leg);
            ev.state = state;
            ev.cause = cause;
            ev.reason = leg.reason >= 0 ? leg.reason : leg.call.redirectedFrom != null ? CALLREASON.REDIRECT : CALLREASON.DIRECTCALL;
            ev.fwdDestinationPartyDNInfo = new PartyDNInfo_V2();
            ev.fwdDestinationPartyDNInfo.sipUrl = new SIPUrl();
            // a redirected call names the line it was sent on to
            ev.fwdDestinationAddress = leg.call.redirectedFrom != null && leg.call.to != null ? leg.call.to.dn.number : null;
            w.session.sendEvent(ev);
        }
        routePoints.media(leg);
    }

    void newCall(Leg leg, int state) {
        leg.state = state;
        Call call = leg.call;
        Dn caller = call.from.dn;
        Dn called = numbers.get(call.dialed);
        String calledName = call.calledName != null ? call.calledName : called != null ? called.displayName() : call.dialed;
        // after a redirect the call is at another line, and the line it left redirected it
        String current = call.to != null ? call.to.dn.number : call.dialed;
        String currentName = call.to != null ? call.to.dn.displayName() : calledName;
        String redirecting = call.redirectedFrom != null ? call.redirectedFrom.number : call.dialed;
        String redirectingName = call.redirectedFrom != null ? call.redirectedFrom.displayName() : calledName;
        for (Watch w : new ArrayList<>(leg.watchers)) {
            NewCallEvent ev = new NewCallEvent();
            ev.lineCallManagerID = CM;
            ev.lineID = w.lineId;
            ev.lineHandleSpecified = true;
            ev.deviceName = leg.dn.phone.name;
            ev.callCallManagerID = CM;
            ev.callLegID = leg.id;
            ev.globalCallManagerID = CM;
            ev.callID = call.globalId;
            ev.callingParty = caller.number;
            ev.calledParty = current;
            ev.originalCalledParty = call.dialed;
            ev.lastRedirectingParty = redirecting;
            ev.state = state;
            ev.origin = leg.origin;
            ev.reason = leg.reason >= 0 ? leg.reason : call.redirectedFrom != null ? CALLREASON.REDIRECT : CALLREASON.DIRECTCALL;
            ev.callingPartyName = caller.displayName();
            ev.calledPartyName = currentName;
            ev.originalPartyName = calledName;
            ev.lastRedirectingPartyName = redirectingName;
            ev.callingPartyDeviceName = caller.phone.name;
            ev.farEndpointCallManagerID = CM;
            // the far end is another line of this switch, or nobody's number
            ev.farEndpointType = called != null ? DESTINATIONTYPE.IN_CLUSTER : DESTINATIONTYPE.UNKNOWN;
            // a monitoring call's far end is the monitored line (ParkFeatures)
            ev.farEndLineIdDN = call.calledName != null ? call.dialed : null;
            ev.unModifiedCallingParty = caller.number;
            ev.unModifiedCalledParty = current;
            ev.unModifiedOriginalCalledParty = call.dialed;
            ev.unModifiedLastRedirectingParty = redirecting;
            ev.unicodeCallingPartyName = new UnicodeString(caller.displayName());
            ev.unicodeCalledPartyName = new UnicodeString(currentName);
            ev.unicodeOriginalCalledPartyName = new UnicodeString(calledName);
            ev.unicodelastRedirectingPartyName = new UnicodeString(redirectingName);
            ev.unicodeCallingPartyLocale = 1;
            ev.unicodeCalledPartyLocale = 1;
            ev.unicodeOriginalCalledPartyLocale = 1;
            ev.unicodeLastRedirectingPartyLocale = 1;
            ev.callingPartyDNInfo = partyDn(caller.number);
            ev.calledPartyDNInfo = partyDn(current);
            ev.originalCalledPartyDNInfo = partyDn(call.dialed);
            ev.lastRedirectingPartyDNInfo = partyDn(redirecting);
            ev.callPresentable = true;
            ev.globalizedCallingParty = caller.number;
            ev.callingPartyIpAddressingMode = 0;
            ev.callingPartyIpAddr = 0x0100007f;
            ev.callingPartyMultiMediaCapabilityInfo = new DeviceMultiMediaCapability();
            ev.calledPartyMultiMediaCapabilityInfo = new DeviceMultiMediaCapability();
            ev.ctiCallType = remote.callType(leg) | park.callType(leg);
            park.partyInfo(leg, ev);
            w.session.sendEvent(ev);
        }
    }

    static PartyDNInfo partyDn(String number) {
        PartyDNInfo info = new PartyDNInfo();
        info.sipUrl = new SIPUrl();
        info.sipUrl.user = number;
        info.sipUrl.host = "127.0.0.1";
        info.unModifiedsipUrl = new SIPUrl();
        info.unModifiedsipUrl.user = number;
        info.unModifiedsipUrl.host = "127.0.0.1";
        return info;
    }

    /** {@code CTIServer USER PASSWORD NAME:DN[/intercom[=TARGET]][,DN...][:phone|routepoint|ctiport|remote] ...} on 127.0.0.1:2748. */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: CTIServer user password NAME:DN[/intercom[=TARGET]][,DN...][:phone|routepoint|ctiport|remote] ...");
            System.exit(1);
        }
        CTIServer server = new CTIServer(PORT, args[0], args[1], Arrays.copyOfRange(args, 2, args.length));
        log("listening on 127.0.0.1:" + server.getPort() + " for " + args[0] + ", devices " + String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
        server.run();
    }
}
