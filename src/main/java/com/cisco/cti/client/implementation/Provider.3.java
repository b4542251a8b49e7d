package com.cisco.cti.client.implementation;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNPickupGroup;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.MessageInputStream;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesResponse;
import com.cisco.cti.protocol.ProviderGetCapabilitiesRequest;
import com.cisco.cti.protocol.ProviderGetCapabilitiesResponse;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesResponse;
import com.cisco.cti.protocol.ProviderInitRequest;
import com.cisco.cti.protocol.ProviderInitResponse;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.ProviderOpenRequest;
import com.cisco.cti.protocol.ProviderOpenResponse;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.SequenceFactory;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.Version;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/** 
 * Provides a connection between a JTAPI client and the
 * CTI service.
*/
public class Provider implements MessageHandler, ICCNProvider,

        com.cisco.cti.client.implementation.CallOwner, IAsymEncLogger {

    private boolean closed;

    private boolean awaitingOpen = true;

    private final SequenceFactory sequenceFactory = new SequenceFactory();

    private Socket socket;

    private ReceiveThread receiveThread;

    private EventThread eventThread;

    private HeartbeatSendThread heartbeatSendThread;

    private HeartbeatReceiveThread heartbeatReceiveThread;

    private DeviceLineUpdateThread deviceLineUpdateThread;

    private ResponseTable responseTable;

    private final long capabilitiesTimeout;

    private final long openTimeout;

    private ICCNProviderEvents providerEvents;

    private ICCNLineEvents featureActivationListener;

    private String multimediaCapabilities = null;

    private int serverHeartbeatInterval;

    private int clientHeartbeatInterval;

    private byte[] deviceConfigBitMap;

    private byte[] deviceConfigNotify;

    private final int inServiceState;

    private final int outOfServiceState;

    private boolean removeDevice = true;

    private boolean superProviderRemoveDevice = false;

    private boolean inService = false;

    private Condition openCompleted;

    private ProviderOpenCompletedEvent openCompletedEvent = null;

    private final Object handshakeLock = new Object();

    private ProviderCapabilitiesInfo capabilitiesInfo;

    private boolean canControlAnyDevice;

    private final String scriptPrefix;

    private String associatedInfo;

    private int assignedProviderId;

    private final int parkDnsFlags;

    private boolean fipsCompliant;

    private boolean canMonitorCallParkDNs;

    private String providerInfo = "";

    private final int providerFlags;

    private final String infoAlarmName;

    private final String infoAlarmPi;

    private boolean useTls;

    private boolean canSupportIPv6;

    private int displayNameMode = 1;

    private int providerCapabilityMask;

    com.cisco.cti.util.VectorLight pickupGroups = new com.cisco.cti.util.VectorLight();

    private Hashtable connectedTransferSupport;

    private boolean canAutoPickup;

    private final com.cisco.cti.util.VectorLight pendingEvents = new com.cisco.cti.util.VectorLight();

    private boolean verifyCertificate;

    private boolean clearConfig = false;

    private boolean trackDeviceMap = false;

    private Condition devicesLoaded = null;

    private com.cisco.cti.util.VectorLight failedDevices = new com.cisco.cti.util.VectorLight();

    private com.cisco.cti.util.VectorLight deviceMapChanges;

    private int providerRequestId;

    private boolean requestFailed = false;

    private ProviderGetAllDevicesAndLinesCompletedEvent allDevicesEvent = null;

    private com.cisco.cti.util.VectorLight sslSockets = new com.cisco.cti.util.VectorLight();

    private int failedIndex = 1;

    private int failedLimit = 2;

    private boolean canRecord;

    private boolean canMonitor;

    private final int connectTimeoutSeconds;

    CTITraceModule traceModule;

    private String dynamicDeviceInfo;

    private int deviceInfoType;

    private boolean canModifyCallingParty;

    private Token connectionToken;

    private String[] serverAddresses;

    private String serverHost;

    private String loginName;

    private byte[] controlData;

    private MessageOutputStream outputStream;

    private String connectionDescription;

    public final synchronized void tryOpen() throws com.cisco.cti.client.CCNException {

        try {

            // Each attempt gets a fresh token and open condition, so state left by an earlier
            // attempt cannot satisfy this attempt's waits.
            this.connectionToken = new Token();
            this.openCompleted = new Condition();
            this.closed = false;

            serverHost = resolveServerAddress();
            InetAddress serverAddress = InetAddress.getByName(serverHost);

			if (useTls) {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule
							.ctiImplDebugTrace(this
									+ " Trying to create TLS/SSL socket connection to "
									+ serverHost);
				}
                socket = createSSLSocket (serverHost);
            } else {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule
							.ctiImplDebugTrace(this
									+ " Trying to create normal socket connection to "
									+ serverHost);
				}
                // Zero connects with the blocking constructor. Otherwise the value is in seconds,
                // so 15 gives a 15000 ms connect timeout.
                if (connectTimeoutSeconds == 0) {
                    socket = new Socket(serverAddress, 2748);
                } else {
                    socket = new Socket();
                    InetSocketAddress remoteAddr = new InetSocketAddress(serverAddress, 2748);
                    socket.connect(remoteAddr, connectTimeoutSeconds * 1000);
                }
            }
            // Disabling Nagle sends each small request message at once instead of holding it for
            // coalescing.
            socket.setTcpNoDelay(true);
            this.connectionDescription = serverHost + "(" + getAppInfo() + ")";
            displayNameMode = 1;
			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this + " connected");
			}
            associatedInfo = scriptPrefix + serverHost;
            this.eventThread = new EventThread(this);
            this.eventThread.start();
            // The response table and output stream are ready before the receive thread starts. The
            // receive thread starts before the first request, so the init response has a reader.
            responseTable = new ResponseTable(this, traceModule.ctiImplDebug);
            receiveThread = new ReceiveThread(new MessageInputStream(socket.getInputStream()), this, this);
            outputStream = new MessageOutputStream(socket.getOutputStream());
            outputStream.flush();
            receiveThread.start();
            // This flag is set once the connection and threads are up, before the init request is
            // sent.
            superProviderRemoveDevice = true;

            Version myversion = new Version();
            // The name and version are joined with no separator.
            String clientVersion = myversion.getVersionName() + myversion.toString();

            int initRequestId = sendRequest(new ProviderInitRequest(getProviderId(), serverHost, clientVersion, multimediaCapabilities, "CiscoJTAPI"));

            ProviderInitResponse initResponse =
                    (ProviderInitResponse) receiveResponseWithTimeout(initRequestId,
                    ProviderInitResponse.class,
                    this.openTimeout);

            // For device info type 3 the certificate goes through the fallback path; every other
            // type uses the normal check.
            if (deviceInfoType == 3) {
                handleCertificateFallback(initResponse.certificate, verifyCertificate, initResponse.nonce);
            } else {
                handleCertificate(initResponse.certificate, verifyCertificate, initResponse.nonce);
            }

            ProviderOpenResponse openResponse = null;
            // Dynamic device info replaces the login name and control data: an empty name and null
            // data are sent. Type 3 without dynamic info sends the same but with null info. All
            // other cases send the login name and control data with type 0.
            if (dynamicDeviceInfo != null) {
                // Type 2 dynamic device info is refused unless TLS is in use. The exception is
                // thrown before any open request goes out.
                if (deviceInfoType == 2 && !useTls) {
                    throw new com.cisco.cti.client.CCNException(-1932787400);
                }
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), serverHost, clientVersion, "", null,
                        createDeviceRemovedFilter(), multimediaCapabilities, outOfServiceState, 0,
                        inServiceState, "CiscoJTAPI", this.providerFlags, dynamicDeviceInfo, deviceInfoType, clearConfig, deviceConfigBitMap, deviceConfigNotify));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.openTimeout);
            } else if (deviceInfoType == 3) {
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), serverHost, clientVersion, "", null,
                        createDeviceRemovedFilter(), multimediaCapabilities, outOfServiceState, 0,
                        inServiceState, "CiscoJTAPI", this.providerFlags, null, deviceInfoType, clearConfig, deviceConfigBitMap, deviceConfigNotify));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.openTimeout);
            } else {
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), serverHost, clientVersion, loginName, controlData,
                        createDeviceRemovedFilter(), multimediaCapabilities, outOfServiceState, 0,
                        inServiceState, "CiscoJTAPI", this.providerFlags, null, 0, clearConfig, deviceConfigBitMap, deviceConfigNotify));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.openTimeout);
            }

            synchronized (handshakeLock) {
                // The heartbeat and device-line update threads start unless the open-completed
                // event has already arrived with a nonzero reason. The check and the read of
                // openCompletedEvent run together under handshakeLock.
                if ((!openCompleted.test()) ||
                        (openCompleted.test() &&
                        openCompletedEvent.reason == 0)) {
                    this.serverHeartbeatInterval = openResponse.serverHeartbeat;
					if (traceModule.ctiImplDebugTraceEnabled()) {
						traceModule.ctiImplDebugTrace(this
								+ " Server response: will send server heartbeat every "
								+ serverHeartbeatInterval + " seconds");
					}

                    this.clientHeartbeatInterval = openResponse.clientHeartbeat;
					if (traceModule.ctiImplDebugTraceEnabled()) {
						traceModule
								.ctiImplDebugTrace(this
										+ " Server response: expecting client heartbeat every "
										+ clientHeartbeatInterval + " seconds");
					}
                    this.assignedProviderId = openResponse.providerId;
                    this.fipsCompliant = openResponse.fipsCompliant;
                    // start the heartbeat and device line update threads
                    this.heartbeatSendThread = new HeartbeatSendThread(this, clientHeartbeatInterval);
                    this.heartbeatSendThread.start();
                    this.heartbeatReceiveThread = new HeartbeatReceiveThread(this, serverHeartbeatInterval);
                    this.heartbeatReceiveThread.start();
                    this.deviceLineUpdateThread = new DeviceLineUpdateThread(this);
                    this.deviceLineUpdateThread.start();
                }
            }

            // This waits up to openTimeout. The init and open responses each already had their own
            // openTimeout, so the whole open can take several multiples of it.
            if (!openCompleted.waitTrue(this.openTimeout)) {
                throw new com.cisco.cti.client.CCNException(-1932787711,
                        "Timed Out while waiting for ProverOpenCompletedEvent");
            }

            // A completed event with a nonzero reason becomes the exception's code, carrying the
            // server's failure description.
            if (openCompletedEvent.reason != 0) {
                throw new com.cisco.cti.client.CCNException(openCompletedEvent.reason,
                        openCompletedEvent.failureDescription);
            }
            providerInfo = openCompletedEvent.providerInfoString;
            // loginName is replaced only by a non-empty display name from the event.
            if (openCompletedEvent.loginUserName != null
				&& openCompletedEvent.loginUserName.unicodedisplayName != null
				&& openCompletedEvent.loginUserName.unicodedisplayName.length() > 0) {
				loginName = openCompletedEvent.loginUserName.unicodedisplayName;
            }

            // The info alarm is raised only after the open completed with a zero reason.
            traceModule.sendInfoAlarm(infoAlarmName, infoAlarmPi, this.multimediaCapabilities);
			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this
						+ " connected to CTIManager version "
						+ openCompletedEvent.providerInfoString);
			}
            // auto enqueue a capabilities request
            int capabilitiesRequestId = sendRequest(new ProviderGetCapabilitiesRequest(getProviderId()));

            // Capabilities use their own timeout, not openTimeout.
            ProviderGetCapabilitiesResponse capabilitiesResponse =
                    (ProviderGetCapabilitiesResponse) receiveResponseWithTimeout(capabilitiesRequestId,
                    ProviderGetCapabilitiesResponse.class,
                    this.capabilitiesTimeout);
            capabilitiesInfo = capabilitiesResponse.providerCapabilitiesInfo;

            int ipMode = 0;

            // Capability flags are refreshed only when removeDevice is set. Otherwise they keep
            // their earlier values and ipMode is read instead.
            if (removeDevice) {

                canControlAnyDevice = capabilitiesInfo.controlAnyDevice;
                canMonitorCallParkDNs = openCompletedEvent.bMonitorCallParkDNs;
                canModifyCallingParty = capabilitiesInfo.modifyCallingParty;
                canRecord = capabilitiesInfo.allowCallRecording;
                canMonitor = capabilitiesInfo.allowCallMonitoring;
                canSupportIPv6 = capabilitiesInfo.canSupportIPv6;
                canAutoPickup = capabilitiesInfo.canAutoPickup;
                providerCapabilityMask = capabilitiesInfo.providerCapabilityMask;

                if (traceModule.ctiImplDebugTraceEnabled()) {
                    traceModule.ctiImplDebugTrace(this + " CanControlAnyDevice: can control any device = " + canControlAnyDevice);
                    traceModule.ctiImplDebugTrace(this + " MonitorParkDN:  can Park = " + canMonitorCallParkDNs);
                    traceModule.ctiImplDebugTrace(this + " CallingPartyModification: can Modify CgPn = " + canModifyCallingParty);
                    traceModule.ctiImplDebugTrace(this + " CanRecord = " + canRecord);
                    traceModule.ctiImplDebugTrace(this + " CanMonitor= " + canMonitor);
                    traceModule.ctiImplDebugTrace(this + " CanSupportIPv6 = " + canSupportIPv6);
                    traceModule.ctiImplDebugTrace(this + " CanSupportConnectedTransferConference = " + canSupportConnectedTransferConference());
                    traceModule.ctiImplDebugTrace(this + " CanObserveTerminalsWithRollOverMode = " + canObserveTerminalsWithRollOverMode());
                    traceModule.ctiImplDebugTrace(this + " CanAutoPickup = " + canAutoPickup);
                }

            } else {
                ipMode = getIpAddressMode();
            }

            // When removeDevice is set, ipMode stays 0 and the 0x40 test always passes. Then only
            // canMonitorCallParkDNs decides.
            if (canMonitorCallParkDNs && ((ipMode & 0x40) == 0)) {
                applyControllable();
            }

            // The listener set before open is applied again to this connection.
            if (featureActivationListener != null) {
                setLineEvents(featureActivationListener);
            }
            // register any pickup groups previously requested
            if (pickupGroups != null && !pickupGroups.isEmpty()) {
                for (Enumeration e = pickupGroups.elements(); e.hasMoreElements();) {
                    CCNPickupGroup pickupGroup = (CCNPickupGroup) e.nextElement();
                    registerPickupAlert(pickupGroup.pickupGroupNumber, pickupGroup.pickupGroupPartition);
                }
            }

            // handle any previously arrived Feature Registered and Unregistered
            // events
            ProviderEvent providerEvent;
            // Stored provider events are replayed in arrival order, then the whole list is
            // cleared.
            for (Enumeration e = pendingEvents.elements(); e.hasMoreElements();) {
                providerEvent = (ProviderEvent) e.nextElement();
                traceModule.ctiImplDebugTrace (this + "handling stored Reg and UnReg event ");
                handleProviderEvent(providerEvent);
            }
            pendingEvents.removeAllElements();

            if (this.trackDeviceMap) {
                // This list exists only while trackDeviceMap is set and is read once the devices
                // are loaded.
                this.deviceMapChanges = new com.cisco.cti.util.VectorLight();
            }

            // Device event tracking
            this.devicesLoaded = new Condition();
            try {
                this.providerRequestId = getProviderId();
                int allDeviceRequestId = sendRequest(new ProviderGetAllDevicesAndLinesRequest(providerRequestId));

                // A CCNException here is only traced. Whether open goes on depends on the
                // completed event arriving within openTimeout below.
                receiveResponse(allDeviceRequestId, ProviderGetAllDevicesAndLinesResponse.class);
            } catch (com.cisco.cti.client.CCNException e) {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule.ctiImplDebugTrace(this
							+ "Error encountered: " + e.getHResult());
				}
            }

            if (devicesLoaded != null) {
                devicesLoaded.waitTrue(this.openTimeout);
            }

            if (!devicesLoaded.test()) {
				traceModule
						.ctiImplDebugTrace("Timeout waiting for ProviderGetAllDevicesAndLinesCompletedEvent!");
                throw new com.cisco.cti.client.CCNException(-1932787711,
                        "Timed Out while waiting for ProviderGetAllDevicesAndLinesCompletedEvent");
            }
            if (allDevicesEvent.result != 0) {
				traceModule
						.ctiImplDebugTrace("ProviderGetAllDevicesAndLinesCompletedEvent received with error! : "
								+ allDevicesEvent.result);
                throw new com.cisco.cti.client.CCNException(allDevicesEvent.result,
                        "ProviderGetAllDevicesAndLinesCompletedEvent received with error!");
            }

			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this + "Handling "
						+ failedDevices.size() + " failed devices ... ");
			}
            if (failedDevices.size() > 0) {
                // Each pass takes the first failed device. The loop stops when the list is empty
                // or after failedLimit - failedIndex + 1 passes; with 1 and 2 that is two. A
                // failing device is only traced.
                while ((failedDevices.size() > 0) && (failedIndex <= failedLimit)) {
                    String failedFDN = (String) failedDevices.firstElement();
                    failedIndex++;
                    try {
                        int failedID = sendRequest(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), failedFDN));
                        ProviderGetSingleDeviceAndLinesResponse failedResponse =
                                (ProviderGetSingleDeviceAndLinesResponse) receiveResponse(failedID, ProviderGetSingleDeviceAndLinesResponse.class);
                    } catch (com.cisco.cti.client.CCNException e) {
                        int singleFailedError = e.getHResult();
						if (traceModule.ctiImplDebugTraceEnabled()) {
							traceModule.ctiImplDebugTrace(this
									+ "Error with device: " + failedFDN
									+ " with error: " + singleFailedError);
						}
                    }
                }
            }

            // Success needs all four: devices loaded, a zero result, a completed event whose
            // requestId matches providerRequestId, and no request flagged as failed.
            if ((!devicesLoaded.test()) || (allDevicesEvent.result != 0) || (allDevicesEvent.requestId != providerRequestId) || (requestFailed)) {
                if (failedDevices.size() > 0) {
                    failedDevices.removeAllElements();
                    failedDevices = null;
                }
                throw new com.cisco.cti.client.CCNException(-1932787711, "Error in retrieving device and line info");
            }

            // awaitingOpen is cleared before the device map refresh and before listeners hear
            // ProviderInService.
            this.awaitingOpen = false;
            if (trackDeviceMap) {

                // Recorded changes are applied once, then the list is dropped. trackDeviceMap is
                // cleared right after, so later changes are not collected.
                if (this.deviceMapChanges.size() > 0) {

                    refreshDeviceMap();
                    this.deviceMapChanges.removeAllElements();

                    deviceMapChanges = null;
                }
            }
            trackDeviceMap = false;
            // The retry counter is reset so the next open gets the full number of single-device
            // retries.
            failedIndex = 1;
            inService = true;
            this.providerEvents.ProviderInService();
            if (failedDevices.size() > 0) {
                failedDevices.removeAllElements();
                failedDevices = null;
            }

            if (!removeDevice) {
                // Super-provider removal needs three things: removeDevice clear, no
                // control-any-device right, and bit 0x10 of ipMode.
                if ((canControlAnyDevice == false) && ((ipMode & 0x10) != 0)) {
                    handleSuperProviderRemoval();
                }
                handleFeatureActivationUnregistered();
            }

        } catch (Throwable e) {
            // Every throwable goes to ThrowableHandler first. This error code is rethrown as a new
            // exception without ending the session. Any other CCNException ends the session and is
            // rethrown unchanged.
            ThrowableHandler.check(this.toString(), e, traceModule.ctiImplDebug);
            if (e instanceof com.cisco.cti.client.CCNException) {
                int hr = ((com.cisco.cti.client.CCNException) e).getHResult();

                if (hr == -1932787515) {
					if (traceModule.ctiImplDebugTraceEnabled()) {
						traceModule.ctiImplDebugTrace(this
								+ " Provider.tryOpen () Failure "
								+ e.toString());
					}
                    throw new com.cisco.cti.client.CCNException(-1932787515);
                }
                this.sessionEnded(this);
                throw (com.cisco.cti.client.CCNException) e; // no need to wrap CCNException
            } else if ("Invalid keystore format".equals(e.getMessage()) || "Error decoding PKCS 12 input.".equals(e.getMessage())) {
                throw new com.cisco.cti.client.CCNException(-559038737, "Invalid keystore format. Please ensure the FIPS mode being used to open the provider is the same as was used to download the certificates.");
            } else
                throw new com.cisco.cti.client.CCNException(-559038737, e.getMessage());
        }
    }

}
