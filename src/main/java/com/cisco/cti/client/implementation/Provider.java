package com.cisco.cti.client.implementation;

import com.cisco.ccm.security.CCMAsymmetricEncryption;
import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CCNPickupGroup;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.CtiClientProperties;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.MediaDeviceConfigInfo;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.client.TimeoutException;
import com.cisco.cti.protocol.DNInfo;
import com.cisco.cti.protocol.DeviceConfigInfo_V2;
import com.cisco.cti.protocol.DeviceGetConfigInfoRequest;
import com.cisco.cti.protocol.DeviceGetConfigInfoResponse;
import com.cisco.cti.protocol.DeviceInfo;
import com.cisco.cti.protocol.DeviceLineInfoEvent;
import com.cisco.cti.protocol.DeviceRegisteredEvent;
import com.cisco.cti.protocol.DeviceRegisteredEventWithLineInfo;
import com.cisco.cti.protocol.DeviceUnregisteredEvent;
import com.cisco.cti.protocol.Event;
import com.cisco.cti.protocol.FailureResponse;
import com.cisco.cti.protocol.GetMonitorDNCloseRequest;
import com.cisco.cti.protocol.GetMonitorDNCloseResponse;
import com.cisco.cti.protocol.GetMonitorDNFetchRequest;
import com.cisco.cti.protocol.GetMonitorDNFetchResponse;
import com.cisco.cti.protocol.Heartbeat;
import com.cisco.cti.protocol.JVMDiagnosticClass;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.MessageInputStream;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleRequest;
import com.cisco.cti.protocol.ProviderAllocateGlobalCallHandleResponse;
import com.cisco.cti.protocol.ProviderCallParkDNChangedEvent;
import com.cisco.cti.protocol.ProviderCallPickupAlertEvent;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderCloseRequest;
import com.cisco.cti.protocol.ProviderCloseResponse;
import com.cisco.cti.protocol.ProviderClosedEvent;
import com.cisco.cti.protocol.ProviderDeviceAcquireRequest;
import com.cisco.cti.protocol.ProviderDeviceAcquireResponse;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceConfigurationChangedEvent_V2;
import com.cisco.cti.protocol.ProviderDeviceDeAcquireRequest;
import com.cisco.cti.protocol.ProviderDeviceDeAcquireResponse;
import com.cisco.cti.protocol.ProviderDeviceDeAcquiredEvent;
import com.cisco.cti.protocol.ProviderDeviceEMLoginStatusChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceIPAddressChangedEvent;
import com.cisco.cti.protocol.ProviderDeviceLineAssociatedInfoEvent;
import com.cisco.cti.protocol.ProviderDeviceMultiMediaCapabilityChangedEvent;
import com.cisco.cti.protocol.ProviderEvent;
import com.cisco.cti.protocol.ProviderEventFilter;
import com.cisco.cti.protocol.ProviderFeatureActivatedEvent;
import com.cisco.cti.protocol.ProviderFeatureActivationUnRegisteredEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesResponse;
import com.cisco.cti.protocol.ProviderGetCapabilitiesRequest;
import com.cisco.cti.protocol.ProviderGetCapabilitiesResponse;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoRequest;
import com.cisco.cti.protocol.ProviderGetMonitorDNInfoResponse;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest;
import com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesResponse;
import com.cisco.cti.protocol.ProviderInitRequest;
import com.cisco.cti.protocol.ProviderInitResponse;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.ProviderOpenRequest;
import com.cisco.cti.protocol.ProviderOpenResponse;
import com.cisco.cti.protocol.ProviderOutOfServiceEvent;
import com.cisco.cti.protocol.ProviderPickupNotificationRegisterRequest;
import com.cisco.cti.protocol.ProviderPickupNotificationRegisterResponse;
import com.cisco.cti.protocol.ProviderPickupNotificationRegistrationClosedEvent;
import com.cisco.cti.protocol.ProviderPickupNotificationUnregisterRequest;
import com.cisco.cti.protocol.ProviderPickupNotificationUnregisterResponse;
import com.cisco.cti.protocol.ProviderRegisterFeatureActivationRequest;
import com.cisco.cti.protocol.ProviderRegisterFeatureActivationResponse;
import com.cisco.cti.protocol.ProviderUserChangedEvent;
import com.cisco.cti.protocol.RemoteDestinationInfo;
import com.cisco.cti.protocol.Request;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.PartitionDN;
import com.cisco.cti.util.SequenceFactory;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;
import com.cisco.cti.util.Version;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Provides a connection between a JTAPI client and the CTI service.
 * Provider session. It owns the socket and the device, line and call maps, and turns incoming
 * provider events into updates of those maps and callbacks on ICCNProviderEvents.
 */
public class Provider implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger
{
	/**
	 * tryOpen creates a fresh token on each attempt, and clearState does its teardown only for the
	 * caller that takes it. Several shutdown paths can then meet, such as a failure response in a
	 * reserved range, Close, or a closing event, and the provider is still torn down once per
	 * attempt.
	 */
	private Token shutdownToken;
	/**
	 * clearState sets this and tryOpen clears it. While it is true, sendRequest and
	 * sendRequestNoResult throw OutOfServiceException before they touch the response table or the
	 * stream.
	 */
	private boolean closed;
	/**
	 * Holds the trimmed, comma-separated entries of serverName. nextServerName steps through them,
	 * and Open makes at most one counted attempt per entry, plus uncounted repeats on the same
	 * server.
	 */
	private String[] servers;
	private String serverName;
	/**
	 * Holds the server picked by the latest tryOpen. It becomes part of traceName and
	 * connectionDescription, and it is sent in the init and open requests.
	 */
	private String currentServerName;
	private String login;
	/**
	 * tryOpen fills this from password and the certificate in the init response. It goes into the
	 * open request only on the branch with no SSO token and a token type other than 3.
	 */
	private byte[] encryptedPassword;
	private Socket socket;
	/**
	 * releaseResources shuts down each thread reference in the next block and sets it to null when
	 * a session ends. tryOpen creates fresh ones, so no thread object is reused across
	 * connections.
	 */
	private ReceiveThread receiveThread;
	private Provider$EventThread eventThread;
	private Provider$HeartbeatSendThread heartbeatSendThread;
	private Provider$HeartbeatReceiveThread heartbeatReceiveThread;
	private Provider$DeviceLineUpdateThread deviceLineUpdateThread;
	/**
	 * releaseResources leaves this thread running, so the thread can outlive the session that
	 * sessionEnded tears down. Only clearState stops it.
	 */
	private Provider$ProviderRetryThread providerRetryThread;
	/**
	 * tryOpen replaces this on each attempt and releaseResources never clears it. sendRequest
	 * registers sequence numbers here, and handleMessage passes every incoming Response to it,
	 * where receiveResponseWithTimeout waits.
	 */
	private ResponseTable responseTable;
	private MessageOutputStream outputStream;
	private ICCNProviderEvents providerEvents;
	/**
	 * deviceMap and lineMap are built only when a ProviderOpenCompletedEvent with reason 0 arrives
	 * while providerRetry is false. A reconnect during a retry therefore keeps the Device and Line
	 * objects of the earlier session.
	 */
	private DeviceMap deviceMap;
	private LineMap lineMap;
	/**
	 * OpenParkDns stores this and CloseParkDns clears it. tryOpen and the park-DN-changed handler
	 * reopen the park lines only while it is non-null.
	 */
	private ICCNLineEvents parkDnObserver;
	/**
	 * Maps each park Line to its PartitionDN. CtiControllable rebuilds it and handleOutOfService
	 * empties it. It stays null until the first Open, and until then EnumerateParkDns throws
	 * OutOfServiceException.
	 */
	private Hashtable parkDnMap;
	/**
	 * Each Open replaces this table. registerCall adds to it, keyed by the call handle, and
	 * callClosed removes from it.
	 */
	private CallMap callMap;
	private final boolean periodicWakeupEnabled;
	private final long periodicWakeupInterval;
	private final boolean queueStatsEnabled;
	private final int queueSizeThreshold;
	private boolean callbackGuardEnabled;
	private final SequenceFactory sequenceFactory = new SequenceFactory();
	/**
	 * The three timeouts are configured in seconds and multiplied by 1000 in the constructor. For
	 * example, a request timeout of 15 seconds becomes 15000 ms for every receiveResponse call.
	 */
	private final long requestTimeoutMillis;
	private final long providerOpenRequestTimeoutMillis;
	private final long callRedirectResponseTimeoutMillis;
	private String connectionDescription;
	private String appInfo = null;
	/**
	 * Sent in every open request and given to each Device that DNDOption creates.
	 */
	private final int cmAssignedApplicationId;
	private final int providerRetryIntervalSeconds;
	/**
	 * Asked for in the open request. The interval actually used comes back in the open response
	 * and is stored in serverHeartbeatInterval.
	 */
	private final int desiredServerHeartbeatInterval;
	private int serverHeartbeatInterval;
	/**
	 * incrementReconnectAttempts raises this for the Provider$ thread classes, and each tryOpen
	 * that completes sets it back to 0.
	 */
	private int reconnectAttempts;
	private int clientHeartbeatInterval;
	/**
	 * Stays true until the first Open that gets through its server loop. While it is set, tryOpen
	 * copies the capability flags directly. After that, tryOpen compares them through
	 * ConfiguredIpAddrMode and calls reopenDevices.
	 */
	private boolean firstOpen = true;
	/**
	 * tryOpen sets this right after the streams exist, before its first request, and sessionEnded
	 * clears it. sendRequest refuses to send while it is false.
	 */
	private boolean connected = false;
	/**
	 * This turns true only at the end of a tryOpen that completes, after all devices are loaded.
	 * sessionEnded and handleOutOfService clear it.
	 */
	private boolean inService = false;
	// Set once the provider open has completed
	private Condition openCompletedCondition;
	/**
	 * Holds the last ProviderOpenCompletedEvent. handleProviderEvent writes it under
	 * openCompletedLock. Once openCompletedCondition is set, tryOpen reads its reason, failure
	 * description, version string and login name from it.
	 */
	private ProviderOpenCompletedEvent addElement = null;
	private final Object openCompletedLock = new Object();
	/**
	 * Replaced by the capabilities response in tryOpen and by each ProviderUserChangedEvent.
	 * ConfiguredIpAddrMode compares it field by field with the cached can* flags.
	 */
	private ProviderCapabilitiesInfo capabilitiesInfo;
	private boolean canControlAnyDevice;
	private final String idPrefix;
	private String providerIdText;
	/**
	 * toString returns this in parentheses. Open sets it to providerIdText, and tryOpen changes it
	 * to idPrefix plus the connected server name.
	 */
	private String traceName;
	private int ctiProviderId;
	/**
	 * Copied from the open response. isFIPSCompliant reports this value, not the fipsMode the
	 * application set.
	 */
	private boolean serverFipsCompliant;
	private boolean canMonitorParkDNs;
	private String callManagerVersion = "";
	private final int applicationPriority;
	private final String linkDownAlarmMnemonic;
	private final String linkUpAlarmMnemonic;
	private final String queueSizeAlarmMnemonic;
	private final String alarmParamName;
	private String capfServerName;
	private String tftpServerName;
	private String certificatePath;
	private boolean securityEnabled;
	private String instanceId;
	private String certStorePassphrase = null;
	private boolean canSupportIPv6;
	private final int providerOpenRetryAttempts;
	private int callingPartyUnicodeDisplayName = 1;
	/**
	 * Bits 0x1 and 0x2 of this mask back canSupportConnectedTransferConference and
	 * canObserveTerminalsWithRollOverMode. The whole mask is passed to Device.canAppControlDevice.
	 */
	private int providerCapabilityMask;
	// XOR-ed with the current capability bitmask to get the previous one
	private int capabilityMaskDelta = 0;
	/**
	 * Holds the groups whose registration request succeeded. tryOpen registers them again after
	 * each open, and a registration-closed event drops its group.
	 */
	VectorLight registeredPickupGroups = new VectorLight();
	/**
	 * isUserLoggedIn answers from this field alone. In the user-changed handler it therefore sees
	 * the bitmap of that same event, which is stored just before the test.
	 */
	private int lastDeviceControlFlags;
	// Device name -> notification category awaiting a device fetch
	private Hashtable devicePucMap;
	private boolean canAutoPickup;
	/**
	 * Holds DeviceUnregisteredEvents for devices not yet in deviceMap. tryOpen replays them
	 * through handleProviderEvent after the open, and sessionEnded and handleOutOfService discard
	 * them.
	 */
	private final VectorLight queuedProviderEvents = new VectorLight();
	private boolean fipsMode;
	/**
	 * Sent in every open request. The shown code does not change it after initialization.
	 */
	private boolean requestOldDeviceLineFetch = false;
	/**
	 * setProviderRetry sets this, and the end of a tryOpen that completes clears it. While it is
	 * true, device updates record their names in reportedDeviceNames and the open-completed event
	 * does not rebuild the device and line maps.
	 */
	private boolean providerRetry = false;
	/**
	 * This is non-null only while CreateDevice waits. The DeviceLineInfoEvent handler sets it
	 * after the last line chunk arrives for a device whose control bitmap has bit 2.
	 */
	private Condition createDeviceCondition;
	// While true, failed device fetches are collected instead of retried
	private boolean initialFetch = true;
	/**
	 * tryOpen creates this before the get-all request. The remote-destination code in the event
	 * handlers also reads it, and reports configuration changes only once it is set and the
	 * completion result is 0.
	 */
	private Condition getAllCompletedCondition = null;
	/**
	 * Device names whose line-info fetch failed during the initial fetch. A second failure for a
	 * name already listed sets repeatedFetchFailure.
	 */
	private VectorLight failedFetchDeviceNames = new VectorLight();
	/**
	 * refreshDeviceMap drops any device that is missing from this list and was not created
	 * dynamically.
	 */
	private VectorLight reportedDeviceNames;
	/**
	 * A get-all completion sets getAllCompletedCondition only when its request id equals this
	 * value.
	 */
	private int getAllRequestId;
	private boolean repeatedFetchFailure = false;
	/**
	 * Every get-all completion overwrites this, even one with another request id. That is why
	 * tryOpen also compares requestId with getAllRequestId before it reports success.
	 */
	private ProviderGetAllDevicesAndLinesCompletedEvent getAllCompletedEvent = null;
	private Provider$RetryFetchThread retryFetchThread;
	/**
	 * A name leaves this list when a later DeviceLineInfoEvent for it is applied without an
	 * exception. The retry-fetch thread reads the list through getRetriedFetchDeviceNames.
	 */
	private VectorLight retriedFetchDeviceNames = new VectorLight();
	/**
	 * The first fetch failure after the initial load sets this and starts retryFetchThread. It is
	 * not reset here, so later failures call startRetryingFetch only while retryFetchThread still
	 * holds a thread.
	 */
	private boolean retryFetchThreadCreated = false;
	/**
	 * tryOpen resets this to 1 after each successful open, so the next reconnect again gets every
	 * retry pass up to singleDeviceRetryPassLimit.
	 */
	private int singleDeviceRetryPass = 1;
	private int singleDeviceRetryPassLimit = 2;
	/**
	 * setResetActiveRDRunning sets this. When it is true and the device reports that this
	 * application set the active destination last, a changed remote-destination list from a V2
	 * configuration event is not reported.
	 */
	private boolean resetActiveRDRunning = false;
	/**
	 * This is true only while Close waits for its close response. isShuttingDown exposes it to the
	 * thread classes.
	 */
	private boolean closing = false;
	private int ctiImplDebugTraceEnabled = 1;
	/**
	 * Raised when a registration changes hunt log status, and cleared after notifyHuntLogStatusChanged
	 * in the same handler.
	 */
	private boolean huntLogStatusChanged = false;
	private String clientCertPath;
	private String serverCertPath;
	private String clusterId;
	private String password;
	private byte[] encryptedKey;
	private byte[] encryptedSsoToken;
	CTITraceModule traceModule;
	private boolean canModifyCallingParty;
	private boolean canMonitor;
	private boolean canRecord;
	// connect timeout in seconds, 0 means no timeout
	private final int connectTimeoutSeconds;
	private final boolean huntListEnabled;
	private String deviceInfoDynamic;
	/**
	 * sendMessage sets this back to 0 after each message it writes and flushes.
	 */
	int heartbeatIdleCount;
	static Class deviceName;
	static Class deviceRegistered;
	static Class deviceRegistrationInfo;
	static Class cachedClass;
	static Class deviceRegistrationStatus;
	static Class deviceRestricted;
	static Class deviceType;
	static Class deviceTypeName;
	static Class deviceUnregistered;
	static Class deviceUserPolicy;
	static Class dialedDigits;
	static Class directoryChangeNotify;
	static Class disableReOpen;
	static Class dndOption;
	static Class dninfo;

	/**
	 * ConfiguredIpAddrMode sets one bit for each cached capability that differed: 16 control any
	 * device, 32 modify calling party, 64 monitor park DN, 128 record, 256 monitor, 512 IPv6 and
	 * 1024 auto pickup.
	 */
	private int capabilityChangeMask = 0;
	private String ssoToken;
	/**
	 * tryOpen and createSSLSocket branch on this. Types 2 and 3 pick the SSO socket factory, 2
	 * needs TLS, and 3 encrypts ssoToken instead of the password. Any other value uses the login,
	 * password and certificate path.
	 */
	private int ssoTokenType;
	/**
	 * Open sets this on error -1932787497, and setRetrySameServer sets it from outside.
	 * nextServerName consumes it by stepping serverIndex back one place.
	 */
	private boolean retrySameServer = false;
	/**
	 * Index of the next entry in servers that nextServerName will return.
	 */
	private int serverIndex = 0;
	static Class deviceMultiMediaCapabilityChangedNotify;
	/** Stores a synchronization object used to protect shared lines.
	 */
	private final Object sharedLineLock = new Object();
	
	/**
	 * reopenDevices holds this lock for its whole pass over the device map.
	 */
	public Object getSharedlineLock() {
		return sharedLineLock;
	}

	public void setInstanceID(String instanceID) {
		instanceId = instanceID;
	}
	
	public String getInstanceID() {
		return instanceId;
	}
	
	public void setTFTPServer(String tftpServer) {
		tftpServerName = tftpServer;
	}
	
	public String getTFTPServer() {
		return tftpServerName;
	}
	
	public void setCAPFServer(String capfServer) {
		capfServerName = capfServer;
	}
	
	public String getCAPFServer() {
		return capfServerName;
	}
	
	public void setCertificatePath(String path) {
		certificatePath = path;
	}
	
	public String getCertificatePath() {
		return certificatePath;
	}

	public void setSecurityOptions(boolean option) {
		securityEnabled = option;
	}
	
	public boolean getSecurityOptions() {
		return securityEnabled;
	}

	/**
	 * fipsMode is the mode this provider asks for; the socket factories and the init-response
	 * encryption receive it. isFIPSCompliant instead returns serverFipsCompliant from the server's
	 * open response.
	 */
	public void setFIPSCompliant(boolean option) {
		fipsMode = option;
	}
	
	public boolean isFIPSCompliant() {
		return serverFipsCompliant;
	}

	/**
	 * Both socket factory paths in createSSLSocket receive this passphrase.
	 */
	public void setCertStorePassphrase(String str) {
		certStorePassphrase = str;
	}
	
	public String getSSOOauthToken() {
		return ssoToken;
	}

	/**
	 * A null token is only traced and keeps any earlier token and type. setSSOTicket writes the
	 * same two fields, so whichever of the two is called last wins.
	 */
	public void setSSOOauthToken(String token, int tokenType) {
		if(token == null) {
			if (traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiImplDebugTrace(toString() + " application did not set SSO Oauth Token");
		}
		else {
			try {
				ssoToken = token;
				ssoTokenType = tokenType;
				if (traceModule.ctiImplDebugTraceEnabled())
					traceModule.ctiImplDebugTrace(toString() + " application set SSO ticket ( " + token.length() + " bytes)");
			}
			catch (Exception ex) {
				if (traceModule.ctiImplDebugTraceEnabled())
					traceModule.ctiImplDebugTrace(toString() + " Exception in setSSOauthToken " + ex);
			}
		}
	}
	/**
	 * Every trace line starts with this text. It follows traceName, so a provider with prefix P3-
	 * connected to server1 shows as (P3-server1).
	 */
	final public String toString()
	{
		return "(" + traceName + ")";
	}

	public String getProviderID() {
		return providerIdText;
	}

	/**
	 * getProviderID returns the text id built from idPrefix and login. This method returns the
	 * numeric id from the open response, which stays 0 until an open gets that far.
	 */
	public int getCTIProviderID() {
		return ctiProviderId;
	}

	/**
	 * Empty until an open completes, then set to the version string carried by the
	 * ProviderOpenCompletedEvent.
	 */
	public String getCallManagerVersion() {
		return callManagerVersion;
	}

	public final CTITraceModule getTraceModule()
	{
		return traceModule;
	}

	public String getClusterID() {

		// Null until a ProviderOpenCompletedEvent arrives, which copies its clusterID here.
		return clusterId;
	}

	/**
	 * {@inheritDoc}
	 */  
	public final void fatal(final String message) {
		// This method and the two below are the IAsymEncLogger callbacks; the
		// CCMAsymmetricEncryption objects get this provider as their logger. fatal is written
		// through errorTrace with no level check, while info and debug are gated.
		traceModule.errorTrace(Provider.this + " Provider.fatal(" + message + ")");
	}

	/**
	 * {@inheritDoc}
	 */  
	public final void info(final String message) {
		if (traceModule.ctiDebugTraceEnabled()) {
			traceModule.ctiImplDebugTrace(Provider.this + " Provider.info(" + message + ")");
		}
	}

	/**
	 * {@inheritDoc}
	 */  
	public final void debug(final String message) {
		if (traceModule.ctiImplDebugTraceEnabled()) {
			traceModule.ctiImplDebugTrace(Provider.this + " Provider.debug(" + message + ")");
		}
	}

	//----------------------------------------------------------------------
	// statics

	public static final int WELL_KNOWN_SERVER_PORT  = 2748;
	public static final int WELL_KNONW_TLS_SERVER_PORT = 2749; 
	/**
	 * This counter is shared by every Provider instance, so each one gets a distinct P<n>- prefix
	 * in its trace lines and ids.
	 */
	private static SequenceFactory instanceSequence     = new SequenceFactory(1);

	//----------------------------------------------------------------------

	public Provider(CTITraceModule traceModule) throws CCNException
	{
		// A sequence value of 3, for example, gives the prefix P3-. That prefix is also the
		// starting providerIdText and traceName.
		idPrefix = "P" + instanceSequence.getSequenceNumber() + "-";
		providerIdText = idPrefix;
		traceName = idPrefix;
		if (traceModule == null) {
			// A sequence number has already been used for this instance when the null check
			// throws.
			throw new CCNException(-1879048192);
		}
		// The field has no initializer, so this test is always true here. The trace module passed
		// in takes the trace settings from its own client properties.
		if (this.traceModule == null) {
			this.traceModule = traceModule;
			this.traceModule.setTraceSettings(traceModule.getCtiClientProperties());
		}
		// Properties are read once. The final fields set below keep these values for the life of
		// the provider.
		final CtiClientProperties ctiClientProperties = this.traceModule.getCtiClientProperties();
		
		linkDownAlarmMnemonic           = ctiClientProperties.getLinkDownAlarmMnemonic();
		linkUpAlarmMnemonic         = ctiClientProperties.getLinkUpAlarmMnemonic();
		queueSizeAlarmMnemonic            = ctiClientProperties.getQueueSizeAlarmMnemonic();
		alarmParamName            = ctiClientProperties.getAlarmParamName();

		this.traceModule.miscDebugTrace(this + " started preloading classes");
		// Message classes are loaded here, before any connection exists. A failure is only traced
		// and does not stop construction.
		preloadClasses();
		this.traceModule.miscDebugTrace(this + " finished preloading classes");

		connectionDescription                  = "UNCONNECTED";
		periodicWakeupEnabled         = ctiClientProperties.getPeriodicWakeupEnabled();
		periodicWakeupInterval        = ctiClientProperties.getPeriodicWakeupInterval();
		queueStatsEnabled             = ctiClientProperties.getQueueStatsEnabled();
		queueSizeThreshold            = ctiClientProperties.getQueueSizeThreshold();
		providerRetryIntervalSeconds         = ctiClientProperties.getProviderRetryInterval();
		desiredServerHeartbeatInterval      = ctiClientProperties.getDesiredServerHeartbeatInterval();
		// Each property is given in seconds and is multiplied by 1000 here. For example, 30
		// becomes 30000 ms.
		requestTimeoutMillis       = ctiClientProperties.getCtiRequestTimeout() * 1000;
		callRedirectResponseTimeoutMillis       = ctiClientProperties.getCallRedirectResponseTimeout() * 1000;
		providerOpenRequestTimeoutMillis        = ctiClientProperties.getProviderOpenRequestTimeout() * 1000;
		cmAssignedApplicationId       = ctiClientProperties.getCMAssignedApplicationID();
		applicationPriority           = ctiClientProperties.getApplicationPriority();
		providerOpenRetryAttempts            = ctiClientProperties.getProviderOpenRetryAttempts();
		connectTimeoutSeconds      = ctiClientProperties.getJavaSocketConnectTimeout();
		huntListEnabled               = ctiClientProperties.getHuntListEnabled();

		if (this.traceModule.ctiDebugTraceEnabled()) {
			this.traceModule.ctiDebugTrace(this + " JVM Field Order is " + JVMDiagnosticClass.getSignature());
			// These settings go to the trace once, at construction. Later changes to the
			// properties are not reflected here.
			this.traceModule.ctiDebugTrace(this + " EventThread wakeups are " + (periodicWakeupEnabled ? ("enabled and set to " + periodicWakeupInterval + " milliseconds") : "disabled"));
			this.traceModule.ctiDebugTrace(this + " EventThread queue statistics are " + (queueStatsEnabled ? "enabled" : "disabled"));
			this.traceModule.ctiDebugTrace(this + " EventThread queue size threshold is " + queueSizeThreshold);
			this.traceModule.ctiDebugTrace(this + " Provider retry interval is set to " + providerRetryIntervalSeconds + " seconds");
			this.traceModule.ctiDebugTrace(this + " Client desired server heartbeat time is set to " + desiredServerHeartbeatInterval + " seconds");
			this.traceModule.ctiDebugTrace(this + " CTI request timeout is set to " + ctiClientProperties.getCtiRequestTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Provider open request timeout is set to " + ctiClientProperties.getProviderOpenRequestTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Provider priority is set to " + ctiClientProperties.getApplicationPriority());
			this.traceModule.ctiDebugTrace(this + " Provider Reconnect attempts is set to " + providerOpenRetryAttempts);
			this.traceModule.ctiDebugTrace(this + " JAVA Socket Connect Timeout is set to " + connectTimeoutSeconds + " seconds");
			this.traceModule.ctiDebugTrace(this + " Hunt List is " + (huntListEnabled ? "enabled" : "disabled"));
			this.traceModule.ctiDebugTrace(this + " Call Redirect Response Timeout is set to " + ctiClientProperties.getCallRedirectResponseTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Java vendor " + System.getProperty("java.vendor"));
		}
	}
	
	/*
	 *  This is called when a connection has been set up to the server.
	 *  It resets the session-end token (sessionEndToken).
	 *  @see com.cisco.cti.client.implementation.MessageHandler#sessionStarted(java.lang.Object)
	 */
	public void sessionStarted(Object transport) {
		sessionEndToken = new Token();
	}

	/**
	 * sessionEnded takes this token so its cleanup runs once per session. sessionStarted replaces
	 * it for the next connection.
	 */
	private Token sessionEndToken = new Token();


	/**
	 * @return the next sequence number of this provider
	 */
	final int getProviderId()
	{
		// Each request is built with a fresh number from this counter. tryOpen keeps one of them
		// in getAllRequestId to match the get-all completion event.
		return sequenceFactory.getSequenceNumber();
	}

	final Call findCall(final int gct, final int globalcid, final int gscid, final int gccid)
	{
		// The four values form the CallHandle that callMap uses as its lookup key.
		final CallHandle mcHandle = new CallHandle(gct, globalcid, gscid, gccid);
		return callMap.getCallByHandle(mcHandle);
	}

	public final void logApplicationException(final Throwable t )
	{
		// ThrowableHandler.check runs first. When impl debug tracing is on, the full stack trace
		// is then written into a single trace entry.
		final String s = toString();
		ThrowableHandler.check(s, t, traceModule.ctiImplDebug);
		if (traceModule.ctiImplDebugTraceEnabled()) {
			final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			final PrintWriter out = new PrintWriter(byteStream);
			t.printStackTrace(out);
			out.close();
			traceModule.ctiImplDebugTrace(this + " caught " + t + "\n" + new String(byteStream.toByteArray()));
		}
	}

	//----------------------------------------------------------------------------
	// "Operational" interfaces

	/*
	 * Incoming Message so Send it to message handler or if necessary offload 
	 * this to separate threads
	 *  If response (handle it as usual)
	 *  else if it is a event, send it directly to EventThread
	 *  otherwise log
	 *  This function returns immediately
	 *  @see com.cisco.cti.client.implementation.MessageHandler#handleMessage(java.lang.Object, com.cisco.cti.protocol.Message)
	 */
	public void handleMessage(final Object transport, final Message message)
	{
		// Each message counts as traffic for the heartbeat receive thread, whatever its type,
		// including server heartbeats and unknown messages.
		if( heartbeatReceiveThread != null )
		{
			heartbeatReceiveThread.incrementEventCount();
		}

		if (message instanceof Response)
		{
			if (traceModule.protocolDebugTraceEnabled())
			{
				traceModule.protocolDebugTrace(this + " received Response: " + message);
			}
			// releaseResources never clears the table, so it is missing only before the first
			// tryOpen creates it. A response that arrives then is just traced.
			if( responseTable != null )
				{
				responseTable.dispatchResponse((Response)message);
			}
			else
			{
				if (traceModule.protocolDebugTraceEnabled())
				{
					traceModule.protocolDebugTrace(this + " received Response: Error ! can't handle  resoponse as responseTable is null ");
				}
			}
		}
		else if (message instanceof Event)
		{
			if (traceModule.protocolDebugTraceEnabled())
			{
				traceModule.protocolDebugTrace(this + " received Event: " + message);
			}

			//Dispatch events to EventThread
			if ( eventThread != null )
			{
				// Events are handed to eventThread so the receiving side returns at once. After
				// releaseResources the field is null and events are dropped with a trace line.
				eventThread.sendMessage(message);
			}
			else
			{
				if (traceModule.protocolDebugTraceEnabled())
				{
					traceModule.protocolDebugTrace(this + " received Event: Error ! can't handle event because eventThread in null");
				}
			}
		}
		else if (message instanceof Heartbeat)
		{
			if (traceModule.protocolDebugTraceEnabled())
			{
				traceModule.protocolDebugTrace(this + " received server Heartbeat: " + message);
			}
		}
		else
		{
			if (traceModule.protocolDebugTraceEnabled())
			{
				traceModule.protocolDebugTrace(this + " received unknown message: " + message);
			}
		}
	}

	/*
	 *  This is called when the connection to the server has been terminated.
	 *  If the session-end token can be taken, pending requests are failed, an error
	 *  alarm is sent and the provider retry thread starts retrying.
	 *  @see com.cisco.cti.client.implementation.MessageHandler#sessionEnded(java.lang.Object)
	 */
	public void sessionEnded(Object transport) {
		// These flags and the queued provider event list are reset on every call, even when the guarded
		// cleanup below is skipped.
		connected = false;
		// inService is cleared together with connected, so isInService reports false as soon as
		// the link is lost.
		inService = false;

		queuedProviderEvents.removeAllElements();
		// Only the first call after sessionStarted gets past this test. Later calls for the same
		// session only clear the flags and the queue above.
		if ( sessionEndToken.take() )
		{
			if (responseTable != null)
			{
				// Waiters in receiveResponseWithTimeout are released before the threads and the
				// socket are torn down.
				responseTable.failPendingRequests();
			}
			releaseResources();
			traceModule.sendErrorAlarm(linkDownAlarmMnemonic, alarmParamName, appInfo);

			if (providerRetryThread != null) {
				// Open creates the retry thread only after its server loop, so a failure during
				// the first Open just moves on to the next server. Later losses start the thread's
				// reconnect attempts.
				providerRetryThread.startRetrying();
			}
		}
	}

	// ---- from Provider.2.java
    final int sendRequest(Request request) throws CCNException
    {
        // The check happens before the response table is touched, so a closed or disconnected
        // provider gets no table entry.
        if (closed || !connected)
            throw new OutOfServiceException();
            
        try {
            // The sequence number is registered before the bytes are written, so the table already
            // knows it when handleMessage passes the reply on.
            responseTable.expectResponse(request.sequenceNumber);
            sendMessage(request);
            return request.sequenceNumber;
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            throw new OutOfServiceException(throwable.toString());
        }
    }

    /**
     * This registers the number with expectEvent instead of expectResponse, and nothing waits for
     * a reply. Callers depend on later events, such as the DeviceLineInfoEvent after a
     * single-device fetch.
     */
    final void sendRequestNoResult(Request request) throws CCNException
    {
        if (closed || !connected)
            throw new OutOfServiceException();

        try {
            responseTable.expectEvent(request.sequenceNumber);
            sendMessage(request);
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            throw new OutOfServiceException(throwable.toString());
        }
    }

    final void sendMessage(Message message) throws IOException
    {
        if (traceModule.protocolDebugTraceEnabled())
            traceModule.protocolDebugTrace(this + " [" + Thread.currentThread().getName() + "]" + " sending: " + message);

        // The message is written and flushed at once. heartbeatIdleCount is reset only after both
        // steps succeed.
        try {
            outputStream.write(message);
            outputStream.flush();
            heartbeatIdleCount =0;
        } catch (IOException e) {
            if (traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace(this + " IOException : " + e);

            // Callers get a plain IOException; the details appear only in the protocol trace
            // above.
            throw new IOException();
        }
    }

    final Object receiveResponse(int sequenceNumber, Class responseType) throws CCNException
    {
        // Uses requestTimeoutMillis. The open-phase requests in tryOpen call
        // receiveResponseWithTimeout directly with providerOpenRequestTimeoutMillis instead.
        return receiveResponseWithTimeout(sequenceNumber, responseType, requestTimeoutMillis);
    }

    final Object receiveResponseWithTimeout(int sequenceNumber, Class responseType, long timeout) throws CCNException
    {
        // A null result means no reply arrived within the timeout, or that failPendingRequests
        // released the waiter.
        Response response = responseTable.waitForResponse(sequenceNumber, timeout);

        if (response == null) {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " receiveResponse: timed out waiting " + timeout +
                                       " milliseconds for " + responseType.getName() +
                                       " sequenceNumber= " + sequenceNumber);
            throw new TimeoutException();
        }

        if (!response.getClass().equals(responseType)) {
            // When the class differs from the expected one, a FailureResponse is mapped by its
            // result code and anything else becomes a CCNException.
            if (response instanceof FailureResponse) {
                FailureResponse failureResponse = (FailureResponse) response;
                // These results form a range of seven codes, from -2147023175 to -2147023169. For
                // example, -2147023170 lies inside it, so the provider shuts down through
                // clearState and the caller gets OutOfServiceException.
                if (failureResponse.result >= -2147023175 && failureResponse.result <= -2147023169) {
                    clearState();
                    throw new OutOfServiceException();
                } else if (failureResponse.result == -1914896383) {
                    // This code also gives OutOfServiceException, but the provider is not shut
                    // down.
                    throw new OutOfServiceException();
                } else {
                    throw new CCNException(failureResponse.result, failureResponse.description);
                }
            } else {
                if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " receiveResponse: expected response of type " + responseType.getName() +
                                           ", got response " + response);
                throw new CCNException(response.result, "unexpected response " + response);
            }
        }

        // A reply of exactly the expected class with a nonzero result also throws, so only a
        // zero-result reply of that exact class is returned. A subclass counts as unexpected.
        if (response.getClass().equals(responseType) && ((Response) response).result != 0)
            throw new CCNException(((Response) response).result);

        return response;
    }

    private final void releaseResources()
    {
        // Each resource is stopped in its own try, so one failure does not skip the rest, and each
        // finally sets its field to null so later calls pass over it. The order is receive thread,
        // event thread, heartbeat threads, update thread, retry-fetch thread, stream, then socket.
        // providerRetryThread and responseTable are not touched here.
        try {
            if (receiveThread != null)
                receiveThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            receiveThread = null;
        }

        try {
            if (eventThread != null)
                eventThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            eventThread = null;
        }

        try {
            if (heartbeatSendThread != null)
                heartbeatSendThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            heartbeatSendThread = null;
        }

        try {
            if (heartbeatReceiveThread != null)
                heartbeatReceiveThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            heartbeatReceiveThread = null;
        }

        try {
            if (deviceLineUpdateThread != null)
                deviceLineUpdateThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            deviceLineUpdateThread = null;
        }

        try {
            if (retryFetchThread != null)
                retryFetchThread.shutdown();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            retryFetchThread = null;
        }

        try {
            if (outputStream != null)
                outputStream.close();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            outputStream = null;
        }

        try {
            if (socket != null)
                socket.close();
        } catch (Throwable throwable) {
            ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
        } finally {
            socket = null;
        }
    }

    // shuts the provider down; only the first caller that takes the token does the work

    private final void clearState()
    {
        // The token is taken once per tryOpen, so a second shutdown path reaching here for the
        // same attempt does nothing.
        if (shutdownToken.take()) {
            if (traceModule.miscDebugTraceEnabled())
                traceModule.miscDebugTrace(this + " shutting down.");

            // closed is set before teardown, so a sendRequest issued in the meantime fails at once
            // with OutOfServiceException.
            closed = true;

            try {
                // Unlike releaseResources, this also stops the retry thread, so no reconnect
                // follows this shutdown.
                if (providerRetryThread != null)
                    providerRetryThread.shutdown();
            } catch (Throwable throwable) {
                ThrowableHandler.check(toString(), throwable, traceModule.ctiImplDebug);
            } finally {
                providerRetryThread = null;
            }

            releaseResources();

            if (traceModule.miscDebugTraceEnabled())
                traceModule.miscDebugTrace(this + " finished shutting down.");
        }
    }

    public String getCurrentServerName()
    {
        return currentServerName;
    }

    // server name is a list of servers separated by commas

    public String getServerName()
    {
        return serverName;
    }

    /**
     * Call this before Open. Open loops over servers.length, and nextServerName reads the array
     * split here.
     */
    public void setServerName(String serverName)
    {
        this.serverName = serverName;
        this.connectionDescription = serverName + ":UNCONNECTED";

        servers = splitServerNames(serverName);
    }

    /**
     * "srvA, srvB" gives ["srvA","srvB"], and "a,,b" gives ["a","b"] because StringTokenizer skips
     * empty fields. A blank input " " gives one empty entry after trim, and an empty string gives
     * a zero-length array.
     */
    private String[] splitServerNames(String serverName)
    {
        VectorLight names = new VectorLight();

        StringTokenizer tokenizer = new StringTokenizer(serverName, ",");

        while (tokenizer.hasMoreTokens()) {
          String token = (tokenizer.nextToken()).trim();
          names.addElement(token);
        }

        int nameCount = names.size();

        String[] retVal = new String[nameCount];

        if (nameCount > 0)
            names.copyInto(retVal);

        return retVal;
    }

    private String nextServerName()
    {
        // A null or empty list gives null, and InetAddress.getByName in tryOpen then resolves that
        // name.
        if (servers == null || servers.length == 0)
            return null;

        // step back one position so the same server is tried again
        if (retrySameServer == true) {
            // With servers [a,b,c] and serverIndex 1, which means a was returned last, the step
            // back makes the index 0 so a is returned again. When the index is 0, it wraps to the
            // last entry.
            if (serverIndex == 0) {
                serverIndex = servers.length - 1;
            } else {
                serverIndex--;
            }
            retrySameServer = false;
        }

        String retVal = servers[serverIndex];

        // A single server leaves serverIndex at 0, so every call returns the same name. With three
        // servers, index 2 returns c and moves the index to 0.
        if (servers.length > 1)
            serverIndex = ++serverIndex % servers.length;

        return retVal;
    }
    //User name of Logged-in user
    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;

        // The text id becomes prefix plus login. For example, "P3-" and "appuser" give
        // "P3-appuser", which Open then uses as traceName.
        this.providerIdText = idPrefix + login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        // A null argument is ignored, so an earlier password stays in place.
        if (password != null) 
            this.password = password;     
         
    }

    public String getAppInfo()
    {
        return appInfo;
    }

    public void setAppInfo(String appInfo)
    {
        if (this.appInfo == null) {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application did not set appinfo, creating default");
        } else {
            if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application supplied appinfo is " + appInfo);
        }

        // The value is sent in the init and open requests, added to connectionDescription, and
        // used as the parameter of the link alarms.
        this.appInfo = appInfo;
    }

    public void setSSOTicket( String ssoToken, int ssoTokenType ) 
    {
       if( ssoToken == null ) {    
          if (traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + " application did not set SSO ticket/cookie");
       }
       else {
          try {           
              // Writes the same fields as setSSOOauthToken. A null token is only traced and keeps
              // the earlier values.
              this.ssoToken = ssoToken;
              this.ssoTokenType = ssoTokenType;
              if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " application set SSO ticket (" + ssoToken.length() +" bytes)" );
          } catch(java.lang.Exception e) {
                if (traceModule.ctiImplDebugTraceEnabled())
                    traceModule.ctiImplDebugTrace(this + " Exception in setPassword " + e);
          }
       }
    }
    public void setClientCertificate(String clientCertificatePath) {
        clientCertPath= clientCertificatePath;
    }

       public  String getClientCertificate() {
           return clientCertPath;
       }

      public void setServerCertificate(String serverCertificatePath) {
         serverCertPath= serverCertificatePath;
      }

   public  String getServerCertificate() {
       return serverCertPath;
   }


    public synchronized void Open(ICCNProviderEvents callback) throws CCNException
    {
        // Until tryOpen connects, trace lines show the prefix and login rather than a server name.
        traceName = providerIdText;

        if (traceModule.ctiImplDebugTraceEnabled()) {
            traceModule.ctiImplDebugTrace(
                this + " Opening server \"" + serverName + "\"" + " login \"" + login + "\"");
            traceModule.ctiImplDebugTrace(this + " ProviderID = " + getProviderID());
        }

        // This must be set before tryOpen, because buildEventFilter reads
        // providerEvents.getDeviceRegisteredEnabled() while the open request is built.
        providerEvents = callback;

        // Each Open starts with empty call, park and pending-category tables. The device and line
        // maps come later from the open-completed event.
        callMap       = new CallMap();
        parkDnMap       = new Hashtable();
        devicePucMap = new Hashtable();

        // step through our list of cti servers until one works

        boolean opened = false;

        // Counts the servers tried. An attempt that sets retrySameServer does not count, so the
        // same server may be tried several times.
        int attempts = 0;

        while (!opened && attempts < servers.length) {

            try {
                tryOpen();
                opened = true;
            } catch (CCNException exception) {

                // some errors are fatal, some can be retried

                int hResult = exception.getHResult();
                // The codes listed here end Open at once, and no further servers are tried.
                if (hResult == -1932787632 ||
                    hResult == -1932787616 ||
                    hResult == -1932787617 ||
                    hResult == -1932787618 ||
                    hResult == -1932787504 ||
                    hResult == -1932787503 ||
                    hResult == -1932787595 ||
                    hResult == -1932787628 ||
                    hResult == -1932787432 ||
                    hResult == -1932787431 ||
                    hResult == -1932787427 ||
                    hResult == -1932787426 ||
                    hResult == -1932787425 ||
                    hResult == -1932787387 ||
                    hResult == -1932787403 ||
                    hResult == -1932787400 ||
                    hResult == -1932787388 ||
                    hResult == -1932787390) {

                    throw exception;
                }

                else if(hResult == -1932787497) {
                    // This code sets retrySameServer, so the next tryOpen targets the same server
                    // and the attempt is not counted.
                    if(traceModule.miscDebugTraceEnabled()) {
                        traceModule.miscDebugTrace(this + " retry-opening at same node, got exception with error " + "CTIERR_DUPLICATE_CERTIFICATE_USED " + "CCNException = " + exception);
                    }
                    retrySameServer = true;


                }else if(hResult == -1932787495 ||
                        hResult == -1932787496) {                    
                    if(traceModule.miscDebugTraceEnabled()) {
                        // These two codes also end Open at once, with a trace line first.
                        traceModule.miscDebugTrace(this + " got exception with error " + "CTIERR_CERTIFICATE_COMPROMISED or CTIERR_INVALID_CERTIFICATE_USED " + "CCNException = " + exception);
                    }
                    throw exception;
                }

                // on the last server every error except -1932787515 ends the open
                if ((-1932787515 != hResult) && (attempts == servers.length - 1) &&
                    !retrySameServer) {
                    throw exception;
                }
                else
                {
                    // With two servers, a retryable error on the first one raises attempts to 1.
                    // An error on the second one, where attempts is 1, is rethrown unless it is
                    // -1932787515 or asks for the same server. A -1932787515 there raises attempts
                    // to 2 and ends the loop with no exception.
                    if(retrySameServer == false) {
                        attempts++;
                    }
                }
            }
        }

        // Cleared after the server loop, so tryOpen calls made afterwards take the
        // compare-and-reopen path.
        if (firstOpen)
            firstOpen = false;

        // start open retry thread

        providerRetryThread = new Provider$ProviderRetryThread(this, providerRetryIntervalSeconds, providerOpenRetryAttempts);
        providerRetryThread.start();
    }

    public final Socket createSSLSocket(String CCMServer) throws IOException

    {
        // Token types 2 and 3 only change the trace here. The same values choose the socket
        // factory below.
        if (ssoTokenType == 2) {
            if (traceModule.ctiImplDebugTraceEnabled()) 
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket for SSO Cookie");
        }
        else if(ssoTokenType == 3){
            if (traceModule.ctiImplDebugTraceEnabled()) 
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket for SSO Oauth Token");    
        }
        else {
            
            if(traceModule.ctiImplDebugTraceEnabled())
                traceModule.ctiImplDebugTrace(this + "Provider.createSSLSocket: creating SSLSocket with UserName=" + login
                                + " InstanceID=" + instanceId +  " CAPFServer=" + 
                                capfServerName + " certificatePath="+certificatePath);        
        }
          
        SSLSocket mySocket=null;
        SSLSocketFactory factory=null;
        StringBuffer certificateLog = new StringBuffer();

        // The SSO factory takes the server and client certificate paths, while the other one takes
        // the certificate path, CAPF server, login and instance id. Both write their diagnostics
        // into certificateLog, which is traced next.
        if( ssoTokenType == 2 || 
            ssoTokenType == 3) { 
            factory = JTAPISSLSocketFactory.getFactoryInstance(certStorePassphrase, certificateLog, this.fipsMode, serverCertPath, clientCertPath);            
        }   
        else {
        factory = JTAPISSLSocketFactory.getFactoryInstance(certificatePath, certStorePassphrase, capfServerName, login, instanceId, certificateLog, this.fipsMode);
        }

        if(traceModule.ctiImplDebugTraceEnabled()) {
             traceModule.ctiImplDebugTrace(this + certificateLog.toString());
        }       
        
        try {
                 //Set SSL Protocol
                 String[] protocolList = {"TLSv1","TLSv1.1","TLSv1.2"};
                 //Set SSL Cipher
                 String[] cipherList = {"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
                                        "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                                        "TLS_RSA_WITH_AES_128_CBC_SHA"};
                
                 mySocket = (SSLSocket) factory.createSocket();

                 // The port literal 2749 has the same value as WELL_KNONW_TLS_SERVER_PORT.
                 InetSocketAddress address = new InetSocketAddress(CCMServer, 2749);

                 // A timeout of 0 connects without a limit. Otherwise the seconds are multiplied
                 // by 1000, so 10 becomes 10000 ms.
                 if (connectTimeoutSeconds == 0)
                     mySocket.connect(address); 
                 else {                
                     mySocket.connect(address, connectTimeoutSeconds * 1000);   
                 }       
                                    
                 mySocket.addHandshakeCompletedListener(new JTAPITLSHandshakeCompletedListener(this.traceModule));
                 // Protocols and cipher suites are fixed to the lists above and set after
                 // connecting, before the handshake.
                 mySocket.setEnabledProtocols(protocolList);                 
                 mySocket.setEnabledCipherSuites(cipherList);
                 mySocket.setNeedClientAuth(true);
                                    
                 // The handshake is started explicitly, so certificate problems surface here and
                 // not on the first write.
                 mySocket.startHandshake();
             }
        
            catch(Exception ex ) {
                    traceModule.errorTrace(this + "provider.createSSLSocket: Caught exception while creating  socket" + ex);
                    this.logApplicationException(ex);            
            }
             return mySocket;
         }


	// ---- from Provider.3.java
    public final synchronized void tryOpen() throws com.cisco.cti.client.CCNException {

        try {

            // Every attempt gets a fresh shutdown token and open-completed condition, and closed
            // is cleared, so an earlier shutdown does not block this attempt.
            this.shutdownToken = new Token();
            this.openCompletedCondition = new Condition();
            this.closed = false;

            currentServerName = nextServerName();
            // An unknown host throws from this lookup, falls into the generic catch below and
            // surfaces as CCNException -559038737.
            InetAddress serverAddress = InetAddress.getByName(currentServerName);

			if (securityEnabled) {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule
							.ctiImplDebugTrace(this
									+ " Trying to create TLS/SSL socket connection to "
									+ currentServerName);
				}
                socket = createSSLSocket (currentServerName);
            } else {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule
							.ctiImplDebugTrace(this
									+ " Trying to create normal socket connection to "
									+ currentServerName);
				}
                if (connectTimeoutSeconds == 0) {
                    // The port literal 2748 has the same value as WELL_KNOWN_SERVER_PORT. This
                    // constructor connects with no connect timeout.
                    socket = new Socket(serverAddress, 2748);
                } else {
                    socket = new Socket();
                    InetSocketAddress remoteAddr = new InetSocketAddress(serverAddress, 2748);
                    socket.connect(remoteAddr, connectTimeoutSeconds * 1000);
                }
            }
            // TCP_NODELAY is set so small requests and heartbeats are not held back waiting to be
            // combined with later data.
            socket.setTcpNoDelay(true);
            this.connectionDescription = currentServerName + "(" + getAppInfo() + ")";
            callingPartyUnicodeDisplayName = 1;
			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this + " connected");
			}
            // From here on, trace lines name the connected server instead of the login.
            traceName = idPrefix + currentServerName;
            // The event thread starts before the receive thread, so the first events from the
            // server already have a consumer.
            this.eventThread = new Provider$EventThread(this);
            this.eventThread.start();
            // The response table exists before receiving starts, so early replies can be matched.
            responseTable = new ResponseTable(this, traceModule.ctiImplDebug);
            receiveThread = new ReceiveThread(new MessageInputStream(socket.getInputStream()), this, this);
            outputStream = new MessageOutputStream(socket.getOutputStream());
            outputStream.flush();
            // Receiving starts only after both streams exist.
            receiveThread.start();
            // This is set before the first sendRequest, which would otherwise throw
            // OutOfServiceException.
            connected = true;

            Version myversion = new Version();
            String clientVersion = myversion.getVersionName() + myversion.toString();

            // The init reply carries the server certificate and a nonce, which the encryption step
            // next uses.
            int initRequestId = sendRequest(new ProviderInitRequest(getProviderId(), currentServerName, clientVersion, appInfo, "CiscoJTAPI"));

            ProviderInitResponse initResponse =
                    (ProviderInitResponse) receiveResponseWithTimeout(initRequestId,
                    ProviderInitResponse.class,
                    this.providerOpenRequestTimeoutMillis);

            // For SSO token type 3 the token is encrypted with the server certificate; every other
            // type encrypts the password instead.
            if (ssoTokenType == 3) {
                // Both helpers use the certificate and nonce from the init reply.
                ProviderClosed(initResponse.certificate, fipsMode, initResponse.nonce);
            } else {
                ProviderCallPickupAlert(initResponse.certificate, fipsMode, initResponse.nonce);
            }

            ProviderOpenResponse openResponse = null;
            // An SSO token replaces the login name and encrypted password: an empty name and null
            // password are sent. Token type 3 without a token sends the same but with a null token.
            // All other cases send the login name and encrypted password with type 0.
            if (ssoToken != null) {
                // Token type 2 (SSO cookie) is refused unless TLS is in use. The exception is
                // thrown before any open request goes out.
                if (ssoTokenType == 2 && !securityEnabled) {
                    // Error -1932787400 is one of the codes that Open rethrows at once.
                    throw new com.cisco.cti.client.CCNException(-1932787400);
                }
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), currentServerName, clientVersion, "", null,
                        buildEventFilter(), appInfo, desiredServerHeartbeatInterval, 0,
                        cmAssignedApplicationId, "CiscoJTAPI", this.applicationPriority, ssoToken, ssoTokenType, requestOldDeviceLineFetch, encryptedKey, encryptedSsoToken));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.providerOpenRequestTimeoutMillis);
            } else if (ssoTokenType == 3) {
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), currentServerName, clientVersion, "", null,
                        buildEventFilter(), appInfo, desiredServerHeartbeatInterval, 0,
                        cmAssignedApplicationId, "CiscoJTAPI", this.applicationPriority, null, ssoTokenType, requestOldDeviceLineFetch, encryptedKey, encryptedSsoToken));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.providerOpenRequestTimeoutMillis);
            } else {
                int openRequestId = sendRequest(new ProviderOpenRequest(getProviderId(), currentServerName, clientVersion, login, encryptedPassword,
                        buildEventFilter(), appInfo, desiredServerHeartbeatInterval, 0,
                        cmAssignedApplicationId, "CiscoJTAPI", this.applicationPriority, null, 0, requestOldDeviceLineFetch, encryptedKey, encryptedSsoToken));
                openResponse = (ProviderOpenResponse) receiveResponseWithTimeout(openRequestId, ProviderOpenResponse.class,
                        this.providerOpenRequestTimeoutMillis);
            }

            synchronized (openCompletedLock) {
                // The heartbeat and device-line update threads start unless the open-completed
                // event has already arrived with a nonzero reason. The check and the read of
                // addElement run together under openCompletedLock.
                if ((!openCompletedCondition.test()) ||
                        (openCompletedCondition.test() &&
                        addElement.reason == 0)) {
                    // The server's chosen intervals replace the desired value that was sent.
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
                    this.ctiProviderId = openResponse.providerId;
                    this.serverFipsCompliant = openResponse.fipsCompliant;
                    // start the heartbeat and device line update threads
                    this.heartbeatSendThread = new Provider$HeartbeatSendThread(this, clientHeartbeatInterval);
                    this.heartbeatSendThread.start();
                    this.heartbeatReceiveThread = new Provider$HeartbeatReceiveThread(this, serverHeartbeatInterval);
                    this.heartbeatReceiveThread.start();
                    this.deviceLineUpdateThread = new Provider$DeviceLineUpdateThread(this);
                    this.deviceLineUpdateThread.start();
                }
            }

            // This waits up to providerOpenRequestTimeoutMillis. The init and open responses each already had their own
            // providerOpenRequestTimeoutMillis, so the whole open can take several multiples of it.
            if (!openCompletedCondition.waitTrue(this.providerOpenRequestTimeoutMillis)) {
                // This code is not in Open's fatal list, so Open moves on to the next server, or
                // rethrows when this was the last one.
                throw new com.cisco.cti.client.CCNException(-1932787711,
                        "Timed Out while waiting for ProverOpenCompletedEvent");
            }

            if (addElement.reason != 0) {
                // A nonzero reason ends the attempt. The catch below calls sessionEnded and
                // rethrows.
                throw new com.cisco.cti.client.CCNException(addElement.reason,
                        addElement.failureDescription);
            }
            callManagerVersion = addElement.providerInfoString;
            // login is replaced only by a non-empty display name from the event.
            if (addElement.loginUserName != null
				&& addElement.loginUserName.unicodedisplayName != null
				&& addElement.loginUserName.unicodedisplayName.length() > 0) {
				// The display name from the event replaces the login used for later requests and
				// getLogin.
				login = addElement.loginUserName.unicodedisplayName;
            }

            // The link-up alarm is raised only after the open-completed event reports success.
            traceModule.sendInfoAlarm(linkUpAlarmMnemonic, alarmParamName, this.appInfo);
			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this
						+ " connected to CTIManager version "
						+ addElement.providerInfoString);
			}
            // auto enqueue a capabilities request
            int capabilitiesRequestId = sendRequest(new ProviderGetCapabilitiesRequest(getProviderId()));

            // Capabilities use their own timeout, not providerOpenRequestTimeoutMillis.
            ProviderGetCapabilitiesResponse capabilitiesResponse =
                    (ProviderGetCapabilitiesResponse) receiveResponseWithTimeout(capabilitiesRequestId,
                    ProviderGetCapabilitiesResponse.class,
                    this.requestTimeoutMillis);
            // The capability set is kept for ConfiguredIpAddrMode and for later comparisons in
            // ProviderUserChangedEvent handling.
            capabilitiesInfo = capabilitiesResponse.providerCapabilitiesInfo;

            int ipMode = 0;

            // Capability flags are refreshed only when firstOpen is set. Otherwise they keep
            // their earlier values and ipMode is read instead.
            if (firstOpen) {

                canControlAnyDevice = capabilitiesInfo.controlAnyDevice;
                canMonitorParkDNs = addElement.bMonitorCallParkDNs;
                canModifyCallingParty = capabilitiesInfo.modifyCallingParty;
                canRecord = capabilitiesInfo.allowCallRecording;
                canMonitor = capabilitiesInfo.allowCallMonitoring;
                canSupportIPv6 = capabilitiesInfo.canSupportIPv6;
                canAutoPickup = capabilitiesInfo.canAutoPickup;
                providerCapabilityMask = capabilitiesInfo.providerCapabilityMask;

                if (traceModule.ctiImplDebugTraceEnabled()) {
                    traceModule.ctiImplDebugTrace(this + " CanControlAnyDevice: can control any device = " + canControlAnyDevice);
                    traceModule.ctiImplDebugTrace(this + " MonitorParkDN:  can Park = " + canMonitorParkDNs);
                    traceModule.ctiImplDebugTrace(this + " CallingPartyModification: can Modify CgPn = " + canModifyCallingParty);
                    traceModule.ctiImplDebugTrace(this + " CanRecord = " + canRecord);
                    traceModule.ctiImplDebugTrace(this + " CanMonitor= " + canMonitor);
                    traceModule.ctiImplDebugTrace(this + " CanSupportIPv6 = " + canSupportIPv6);
                    traceModule.ctiImplDebugTrace(this + " CanSupportConnectedTransferConference = " + canSupportConnectedTransferConference());
                    traceModule.ctiImplDebugTrace(this + " CanObserveTerminalsWithRollOverMode = " + canObserveTerminalsWithRollOverMode());
                    traceModule.ctiImplDebugTrace(this + " CanAutoPickup = " + canAutoPickup);
                }

            } else {
                // ipMode receives the change mask from ConfiguredIpAddrMode, where 0x40 marks a
                // park-DN change and 0x10 a control-any-device change. When 0x40 is set,
                // ConfiguredIpAddrMode has already rebuilt or closed the park DNs, so the step
                // below skips CtiControllable.
                ipMode = ConfiguredIpAddrMode();
            }

            // When firstOpen is set, ipMode stays 0 and the 0x40 test always passes. Then only
            // canMonitorParkDNs decides.
            if (canMonitorParkDNs && ((ipMode & 0x40) == 0)) {
                CtiControllable();
            }

            if (parkDnObserver != null) {
                // Park lines are reopened with the remembered observer after the park map is
                // rebuilt.
                OpenParkDns(parkDnObserver);
            }
            // register any pickup groups previously requested
            if (registeredPickupGroups != null && !registeredPickupGroups.isEmpty()) {
                for (Enumeration e = registeredPickupGroups.elements(); e.hasMoreElements();) {
                    CCNPickupGroup pickupGroup = (CCNPickupGroup) e.nextElement();
                    // If one of these registrations fails, its CCNException ends this tryOpen
                    // through the catch below.
                    registerPickupAlert(pickupGroup.pickupGroupNumber, pickupGroup.pickupGroupPartition);
                }
            }

            // handle any previously arrived Feature Registered and Unregistered
            // events
            ProviderEvent providerEvent;
            for (Enumeration e = queuedProviderEvents.elements(); e.hasMoreElements();) {
                providerEvent = (ProviderEvent) e.nextElement();
                traceModule.ctiImplDebugTrace (this + "handling stored Reg and UnReg event ");
                handleProviderEvent(providerEvent);
            }
            // The queue is emptied after the replay, so each queued event is handled once.
            queuedProviderEvents.removeAllElements();

            // Set on reconnects through setProviderRetry. updateDevicesAndLines adds each device
            // name it sees to the list created here.
            if (this.providerRetry) {
                // This list exists only while providerRetry is set and is read once the devices
                // are loaded.
                this.reportedDeviceNames = new com.cisco.cti.util.VectorLight();
            }

            // Device event tracking
            this.getAllCompletedCondition = new Condition();
            try {
                // The id is saved before the request is sent, so the completion event can be
                // matched against it.
                this.getAllRequestId = getProviderId();
                int allDeviceRequestId = sendRequest(new ProviderGetAllDevicesAndLinesRequest(getAllRequestId));

                // A CCNException here is only traced. Whether open goes on depends on the
                // completed event arriving within providerOpenRequestTimeoutMillis below.
                receiveResponse(allDeviceRequestId, ProviderGetAllDevicesAndLinesResponse.class);
            } catch (com.cisco.cti.client.CCNException e) {
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule.ctiImplDebugTrace(this
							+ "Error encountered: " + e.getHResult());
				}
            }

            // The condition was just assigned, so this wait always runs, for up to
            // providerOpenRequestTimeoutMillis.
            if (getAllCompletedCondition != null) {
                getAllCompletedCondition.waitTrue(this.providerOpenRequestTimeoutMillis);
            }

            // A completion with another request id does not set the condition, so it also ends up
            // here as a timeout.
            if (!getAllCompletedCondition.test()) {
				traceModule
						.ctiImplDebugTrace("Timeout waiting for ProviderGetAllDevicesAndLinesCompletedEvent!");
                throw new com.cisco.cti.client.CCNException(-1932787711,
                        "Timed Out while waiting for ProviderGetAllDevicesAndLinesCompletedEvent");
            }
            // A matched completion with a nonzero result fails the open with that result as the
            // code.
            if (getAllCompletedEvent.result != 0) {
				traceModule
						.ctiImplDebugTrace("ProviderGetAllDevicesAndLinesCompletedEvent received with error! : "
								+ getAllCompletedEvent.result);
                throw new com.cisco.cti.client.CCNException(getAllCompletedEvent.result,
                        "ProviderGetAllDevicesAndLinesCompletedEvent received with error!");
            }

			if (traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this + "Handling "
						+ failedFetchDeviceNames.size() + " failed devices ... ");
			}
            if (failedFetchDeviceNames.size() > 0) {
                // Each pass retries every failed device listed when the pass starts and drops those
                // fetched. The loop stops when the list is empty or after singleDeviceRetryPassLimit -
                // singleDeviceRetryPass + 1 passes; with 1 and 2 that is two. A failing device is only traced.
                while ((failedFetchDeviceNames.size() > 0) && (singleDeviceRetryPass <= singleDeviceRetryPassLimit)) {
                    // A snapshot array is walked, so removing fetched names from
                    // failedFetchDeviceNames does not disturb the loop.
                    String[] failedFDNs = new String[failedFetchDeviceNames.size()];
                    failedFetchDeviceNames.copyInto(failedFDNs);
                    // The pass counter rises before the pass starts. With the values 1 and 2, the
                    // loop stops after passes 1 and 2 even when names remain.
                    singleDeviceRetryPass++;
                    for (int f = 0; f < failedFDNs.length; f++) {
                    String failedFDN = failedFDNs[f];
                    try {
                        int failedID = sendRequest(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), failedFDN));
                        // A name is dropped only after its single-device request succeeds. The
                        // device itself arrives through a DeviceLineInfoEvent.
                        receiveResponse(failedID, ProviderGetSingleDeviceAndLinesResponse.class);
                        failedFetchDeviceNames.removeElement(failedFDN);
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
            }

            // Success needs all four: devices loaded, a zero result, a completed event whose
            // requestId matches getAllRequestId, and no request flagged as failed.
            if ((!getAllCompletedCondition.test()) || (getAllCompletedEvent.result != 0) || (getAllCompletedEvent.requestId != getAllRequestId) || (repeatedFetchFailure)) {
                // The failed list is discarded before the exception, so the next attempt starts
                // with an empty one.
                if (failedFetchDeviceNames.size() > 0) {
                    failedFetchDeviceNames.removeAllElements();
                    failedFetchDeviceNames = new VectorLight();
                }
                throw new com.cisco.cti.client.CCNException(-1932787711, "Error in retrieving device and line info");
            }

            // initialFetch is cleared before the device map refresh and before listeners hear
            // ProviderInService.
            this.initialFetch = false;
            if (providerRetry) {

                // Recorded changes are applied once, then the list is dropped. providerRetry is
                // cleared right after, so later changes are not collected.
                if (this.reportedDeviceNames.size() > 0) {

                    // This runs only when at least one device was reported during the retry.
                    // Devices missing from the list are then released.
                    refreshDeviceMap();
                    this.reportedDeviceNames.removeAllElements();

                    reportedDeviceNames = null;
                }
            }
            providerRetry = false;
            singleDeviceRetryPass = 1;
            // inService turns true before the listener is told, so isInService already reports
            // true inside ProviderInService.
            inService = true;
            // an open that completes ends the count of reconnect attempts
            reconnectAttempts = 0;
            // The listener hears about service only after the device load and the capability, park
            // and pickup steps have succeeded.
            this.providerEvents.ProviderInService();
            if (failedFetchDeviceNames.size() > 0) {
                failedFetchDeviceNames.removeAllElements();
                failedFetchDeviceNames = new VectorLight();
            }

            if (!firstOpen) {
                // Super-provider removal needs three things: firstOpen clear, no
                // control-any-device right, and bit 0x10 of ipMode.
                if ((canControlAnyDevice == false) && ((ipMode & 0x10) != 0)) {
                    // Dynamically created devices lose only their dynamic flag here. They are not
                    // deacquired.
                    handleSuperProviderRemoval();
                }
                // Runs on reconnects only. Every device in the map is opened again, and
                // dynamically created ones are acquired again first.
                reopenDevices();
            }

        } catch (Throwable e) {
            ThrowableHandler.check(this.toString(), e, traceModule.ctiImplDebug);
            if (e instanceof com.cisco.cti.client.CCNException) {
                int hr = ((com.cisco.cti.client.CCNException) e).getHResult();

                // This code is rethrown without sessionEnded, so the connection set up by this
                // attempt is not released here.
                if (hr == -1932787515) {
					if (traceModule.ctiImplDebugTraceEnabled()) {
						traceModule.ctiImplDebugTrace(this
								+ " Provider.tryOpen () Failure "
								+ e.toString());
					}
                    throw new com.cisco.cti.client.CCNException(-1932787515);
                }
                // Other CCN errors release the connection through sessionEnded before rethrowing,
                // which fails pending requests and raises the link-down alarm.
                this.sessionEnded(this);
                throw (com.cisco.cti.client.CCNException) e; // no need to wrap CCNException
            } else if ("Invalid keystore format".equals(e.getMessage()) || "Error decoding PKCS 12 input.".equals(e.getMessage())) {
                // Keystore decoding errors become -559038737 with a hint to use the same FIPS mode
                // as when the certificates were downloaded.
                throw new com.cisco.cti.client.CCNException(-559038737, "Invalid keystore format. Please ensure the FIPS mode being used to open the provider is the same as was used to download the certificates.");
            } else
                throw new com.cisco.cti.client.CCNException(-559038737, e.getMessage());
        }
    }


	// ---- from Provider.4.java
	private int ConfiguredIpAddrMode() {
		// Both masks start from 0, so they describe only the difference between the cached flags
		// and the current capabilitiesInfo.
		this.capabilityChangeMask = 0;
		this.capabilityMaskDelta = 0;

		// Example: control-any-device changes from true to false and nothing else differs. The
		// mask is then 16 (0x10), the delta is 0, and the callback below fires once with mask 16.
		this.capabilityChangeMask |= (this.capabilitiesInfo.controlAnyDevice != this.canControlAnyDevice) ? 16
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.modifyCallingParty != this.canModifyCallingParty) ? 32
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.monitorParkDN != this.canMonitorParkDNs) ? 64
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.allowCallRecording != this.canRecord) ? 128
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.allowCallMonitoring != this.canMonitor) ? 256
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.canSupportIPv6 != this.canSupportIPv6) ? 512
				: 0;
		this.capabilityChangeMask |= (this.capabilitiesInfo.canAutoPickup != this.canAutoPickup) ? 1024
				: 0;
		// The delta is the bitwise difference of the two raw masks. An old mask 0x1 and a new mask
		// 0x3 give a delta of 0x2.
		this.capabilityMaskDelta = (this.capabilitiesInfo.providerCapabilityMask ^ this.providerCapabilityMask);

		// The cached flags and the mask are refreshed only when something differs, and then the
		// application gets one capability-changed callback with the change mask and the delta.
		if ((this.capabilityChangeMask != 0) || (this.capabilityMaskDelta != 0)) {
			this.canControlAnyDevice = this.capabilitiesInfo.controlAnyDevice;
			this.canModifyCallingParty = this.capabilitiesInfo.modifyCallingParty;
			this.canMonitorParkDNs = this.capabilitiesInfo.monitorParkDN;
			this.canRecord = this.capabilitiesInfo.allowCallRecording;
			this.canMonitor = this.capabilitiesInfo.allowCallMonitoring;
			this.canSupportIPv6 = this.capabilitiesInfo.canSupportIPv6;
			this.canAutoPickup = this.capabilitiesInfo.canAutoPickup;
			this.providerCapabilityMask = this.capabilitiesInfo.providerCapabilityMask;
			fireProviderCapabilityChangedToApp(new ProviderCapability(
					this.capabilityChangeMask, this.canControlAnyDevice,
					this.canMonitorParkDNs, this.canModifyCallingParty, this.canRecord,
					this.canMonitor,
					this.canSupportIPv6, this.capabilityMaskDelta,
					this.providerCapabilityMask, this.canAutoPickup));
		}

		if (this.traceModule.protocolDebugTraceEnabled()) {
			this.traceModule.protocolDebugTrace(this
					+ " SuperproviderPriviledge: can control any device = "
					+ this.canControlAnyDevice);
			this.traceModule
					.protocolDebugTrace(this + " MonitorParkDN:  can Park = "
							+ this.canMonitorParkDNs);
			this.traceModule.protocolDebugTrace(this
					+ " CallingPartyModification: can Modify CgPn = "
					+ this.canModifyCallingParty);
			this.traceModule.protocolDebugTrace(this + " CanRecord = "
					+ this.canRecord);
			this.traceModule.protocolDebugTrace(this + " CanMonitor= "
					+ this.canMonitor);
			this.traceModule.protocolDebugTrace(this + " CanSupportIPv6= "
					+ this.canSupportIPv6);
			this.traceModule
					.protocolDebugTrace(this
							+ " CanSupportConnectedTransferConference= "
							+ canSupportConnectedTransferConference());
			this.traceModule
					.protocolDebugTrace(this
							+ " CanObserveTerminalsWithRollOverMode= "
							+ canObserveTerminalsWithRollOverMode());
			this.traceModule.protocolDebugTrace(this + " CanAutoPickup= "
					+ this.canAutoPickup);
		}

		if (((this.capabilityChangeMask & 0x10) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ "  : Can control any device privilege Changed");
		}

		if (((this.capabilityChangeMask & 0x20) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ " Calling Party Modification priviledge Changed");
		}

		// This runs after the cache update above, so canMonitorParkDNs already holds the new
		// park-monitoring value.
		if ((this.capabilityChangeMask & 0x40) != 0) {
			// Turning park monitoring off closes the park lines and forgets the observer. Turning
			// it on rebuilds the park map, and an exception during the rebuild is only traced.
			if (this.traceModule.protocolDebugTraceEnabled()) {
				this.traceModule.protocolDebugTrace(this
						+ " Monitor Park DN priviledge Changed");
			}
			if (!this.canMonitorParkDNs) {
				CloseParkDns();
			} else {
				try {
					CtiControllable();
				} catch (Exception e) {
					if (this.traceModule.protocolDebugTraceEnabled()) {
						this.traceModule
								.protocolDebugTrace(this
										+ " Received ProviderUserChangeNotifyEvent :  caught Exception while creating parkDN"
										+ e);
					}
				}
			}
		}
		if (((this.capabilityChangeMask & 0x80) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule
					.protocolDebugTrace(this + " Recording priviledge Changed");
		}
		if (((this.capabilityChangeMask & 0x100) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule
					.protocolDebugTrace(this + " Monitoring priviledge Changed");
		}
		if (((this.capabilityChangeMask & 0x200) != 0)
				&& (this.traceModule.protocolDebugTraceEnabled())) {
			this.traceModule.protocolDebugTrace(this
					+ " IPv6 Support priviledge Changed");
		}
		// tryOpen tests bits 0x10 and 0x40 of this value.
		return this.capabilityChangeMask;
	}

	public boolean canControlAnyDevice() {
		return this.canControlAnyDevice;
	}

	public boolean canMonitorParkDNs() {
		return this.canMonitorParkDNs;
	}

	public boolean canModifyCallingParty() {
		return this.canModifyCallingParty;
	}

	public boolean canRecord() {
		return this.canRecord;
	}

	public boolean canMonitor() {
		return this.canMonitor;
	}

	public boolean canSupportIPv6() {
		return this.canSupportIPv6;
	}

	public final int getProviderCapabilityBitmask() {
		return this.providerCapabilityMask;
	}

	public boolean canSupportConnectedTransferConference() {
		// Tests bit 0x1 of providerCapabilityMask, so a mask of 0x3 makes this and
		// canObserveTerminalsWithRollOverMode both true.
		return (this.providerCapabilityMask & 0x1) != 0;
	}

	public boolean canObserveTerminalsWithRollOverMode() {
		return (this.providerCapabilityMask & 0x2) != 0;
	}

	public boolean canAutoPickup() {
		return this.canAutoPickup;
	}

	public void OpenParkDns(ICCNLineEvents observer) {
		if (observer != null) {
			Enumeration enumeration = null;
			// The observer is stored before the enumeration, so later rebuilds reopen the park
			// lines with it even if this enumeration fails.
			this.parkDnObserver = observer;
			try {
				enumeration = EnumerateParkDns();
			} catch (Exception e) {
				if (this.traceModule.miscDebugTraceEnabled()) {
					this.traceModule
							.miscDebugTrace(this
									+ "Exception to enumerateParkDns in OpenParkDns"
									+ e);
				}
			}
			// Counts every enumerated entry, including lines whose Open threw.
			int numberOfParkDNsOpened = 0;
			ICCNLine line;
			if (enumeration != null) {
				while (enumeration.hasMoreElements()) {
					numberOfParkDNsOpened++;
					line = (ICCNLine) enumeration.nextElement();
					if (line != null) {
						try {
							// A failure on one park line is traced and the loop goes on with the
							// rest.
							line.Open(observer);
						} catch (Exception e) {
							if (this.traceModule.miscDebugTraceEnabled()) {
								this.traceModule
										.miscDebugTrace(this
												+ " Exception when opening ParkDN "
												+ line.getName()
												+ ":"
												+ line.getPartition()
												+ " "
												+ e);
							}
						}
						if (this.traceModule.miscDebugTraceEnabled()) {
							this.traceModule.miscDebugTrace(this
									+ "Opened Park DN " + line.getName() + ":"
									+ line.getPartition());
						}
					}
				}
			}
			if (this.traceModule.miscDebugTraceEnabled()) {
				this.traceModule.miscDebugTrace(this
						+ " Park Dn Opened = " +numberOfParkDNsOpened);
			}
		} else if (this.traceModule.miscDebugTraceEnabled()) {
			this.traceModule
					.miscDebugTrace(this
							+ " Ignoring OpenParkDns because of null observer");
		}
	}

	public void CloseParkDns() {
		// The observer is cleared first, so tryOpen and the park-DN-changed handler stop reopening
		// park lines.
		this.parkDnObserver = null;
		Enumeration enumeration = null;
		try {
			enumeration = EnumerateParkDns();
		} catch (Exception e) {
			if (this.traceModule.miscDebugTraceEnabled()) {
				this.traceModule
						.miscDebugTrace(this
								+ "Exception to enumerateParkDns in CloseParkDns "
								+ e);
			}
		}
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				ICCNLine line = (ICCNLine) enumeration.nextElement();
				if (line != null) {
					try {
						// A failure on one line is traced and the remaining lines are still
						// closed.
						line.Close();
					} catch (Exception e) {
						if (this.traceModule.miscDebugTraceEnabled()) {
							this.traceModule
									.miscDebugTrace(this
											+ " Exception when closing ParkDN "
											+ e + line.getName() + ":"
											+ line.getPartition());
						}
					}
					if (this.traceModule.miscDebugTraceEnabled()) {
						this.traceModule.miscDebugTrace(this
								+ " Park Dn Closed = " + line.getName() + ":"
								+ line.getPartition());
					}
				}
			}
		}
	}

	/**
	 * Returns the park Line keys of parkDnMap. A null map means out of service.
	 */
	public Enumeration EnumerateParkDns() throws CCNException {
		if (this.parkDnMap == null) {
			throw new OutOfServiceException();
		}
		// Returns the keys of parkDnMap, which are the park Line objects CtiControllable created.
		return this.parkDnMap.keys();
	}

	private void CtiControllable() throws CCNException {
		// New DNs gather in a separate table while the enumeration handle is open. The Line
		// objects are built only after the handle is closed.
		Hashtable newParkDNs = new Hashtable();
		// The old map is emptied before any request. If a request throws, the map stays empty and
		// the exception reaches the caller.
		this.parkDnMap.clear();
		// The info request returns an enumeration handle that the fetch and close requests below
		// use.
		ProviderGetMonitorDNInfoResponse ___providerGetMonitorDNInfoResponse = (ProviderGetMonitorDNInfoResponse) receiveResponse(
				sendRequest(new ProviderGetMonitorDNInfoRequest(
						getProviderId(), 0)),
				ProviderGetMonitorDNInfoResponse.class);
		try {
			GetMonitorDNFetchResponse getMonitorDNFetchResponse;
			// fetch the park DNs in batches until the server reports no more
			for (boolean more = true; more; more = getMonitorDNFetchResponse.more) {
				// Each fetch names the handle from the info response. The loop continues while the
				// latest response reports more.
				getMonitorDNFetchResponse = (GetMonitorDNFetchResponse) receiveResponse(
						sendRequest(new GetMonitorDNFetchRequest(
								getProviderId(),
								___providerGetMonitorDNInfoResponse.monitorDNenumerationHandle,
								100)),
						GetMonitorDNFetchResponse.class);
				if (getMonitorDNFetchResponse.dninfo != null) {
					if (this.traceModule.miscDebugTraceEnabled()) {
						this.traceModule.miscDebugTrace(this
								+ " creating Park DNs ="
								+ getMonitorDNFetchResponse.dninfo.length);
						for (int i = 0; i < getMonitorDNFetchResponse.dninfo.length; i++) {
							this.traceModule
									.miscDebugTrace(this
											+ "ParkDn ="
											+ getMonitorDNFetchResponse.dninfo[i].name);
						}
					}
					for (int i = 0; i < getMonitorDNFetchResponse.dninfo.length; i++) {
						DNInfo dnInfo = getMonitorDNFetchResponse.dninfo[i];
						// Entries are keyed by their DN and partition pair.
						newParkDNs.put(
								new PartitionDN(dnInfo.name, dnInfo.partition),
								dnInfo);
					}
				} else if (this.traceModule.miscDebugTraceEnabled()) {
					this.traceModule
							.miscDebugTrace(this
									+ " No Park DNs Created");
				}
			}
		} finally {
			// The enumeration handle is closed in finally, even when a fetch fails.
			receiveResponse(sendRequest(new GetMonitorDNCloseRequest(
					getProviderId(),
					___providerGetMonitorDNInfoResponse.monitorDNenumerationHandle)),
					GetMonitorDNCloseResponse.class);
		}
		Enumeration parkDNs = newParkDNs.keys();
		// All park DNs hang off one pseudo device named CtiParkDevice, created fresh on each
		// rebuild.
		Device ctiParkDevice = new Device(this, "CtiParkDevice", 0, false,
				false);
		while (parkDNs.hasMoreElements()) {
			PartitionDN parkDN = (PartitionDN) parkDNs.nextElement();
			String DN = parkDN.getDN();
			String partition = parkDN.getPartition();
			Line ctiParkDn = new Line(this, ctiParkDevice, DN, partition, false,
					true);
			// The map key is the new Line and the value is its PartitionDN, so EnumerateParkDns
			// yields the lines.
			this.parkDnMap.put(ctiParkDn, parkDN);
		}
	}

	/**
	 * Devices in the map that are missing from the reportedDeviceNames list and were not created dynamically
	 * are stripped of control and lines.
	 */
	public final void refreshDeviceMap() {
		VectorLight deletedList = new VectorLight();
		int deviceCount = this.deviceMap.getDeviceCount();
		int contactCount = this.reportedDeviceNames.size();
		// The device enumeration is copied first. Devices are removed from deviceMap only in the
		// second loop.
		VectorLight copy = new VectorLight(this.deviceMap.getDevices());
		while (copy.size() > 0) {
			Device candidate = (Device) copy.firstElement();
			if ((!this.reportedDeviceNames.contains(candidate.getName()))
					&& (!candidate.isCreatedDynamically())) {
				deletedList.addElement(candidate);
			}
			copy.removeElement(candidate);
		}
		int deletedCount = deletedList.size();
		Enumeration victims = deletedList.elements();
		while (victims.hasMoreElements()) {
			Device candidate = (Device) victims.nextElement();
			// A device with control bit 1 loses its controlled state before it is released.
			if ((candidate.getDeviceControlFlag() & 1) == 1) {
				candidate.setControlled(false);
			}
			// The flag is set to 0 before releaseDevice, whose flag-0 test then passes, so the
			// device and its lines are removed and DeviceRemoved fires.
			candidate.setDeviceControlFlag(0);
			candidate.setLineInfos(null, false);
			releaseDevice(candidate.getName(), true,
					candidate.getDeviceControlFlag(), 0);
		}
		if (this.traceModule.ctiDebugTraceEnabled()) {
			this.traceModule.ctiDebugTrace(this + " updating device map:"
					+ " previous=" + deviceCount + " current=" + contactCount
					+ " removed=" + deletedCount);
		}
	}

	private Device DNDOption(DeviceInfo info, LineInfo[] lines,
			boolean remote_capable, int state, int resulting_event,
			boolean modify) throws Exception {
		String name = info.name;
		// A device already in the map only gets its line infos replaced, and no DeviceAdded is
		// sent.
		Device device = this.deviceMap.getDeviceByName(name);
		if (device == null) {
			try {
				// Device types 72, 73 and 503 are created as editable.
				boolean device_is_editable = info.type == 72
						|| info.type == 73 || info.type == 503;
				device = new Device(this, info.name, info.type,
						device_is_editable, this.cmAssignedApplicationId,
						info.locale, info.isRestricted, info.protocol,
						info.altScript, info.dndOption, info.roleOverMode,
						info.ipAddressingMode, info.supportsFeature,
						info.isVisitingDevice, state, lines, modify);
			} catch (Exception e) {
				if (this.traceModule.ctiDebugTraceEnabled()) {
					this.traceModule
							.ctiDebugTrace(this
									+ " couldn't create device \""
									+ info.name
									+ "\", will omit it from Provider: "
									+ e.getMessage());
				}
			}
			this.deviceMap.addDevice(device);
			// updateDevicesAndLines passes its securityMACFlags as resulting_event. For a
			// DeviceLineInfoEvent that is the pending category from devicePucMap, or 0 when none
			// is pending.
			this.providerEvents.DeviceAdded(device, resulting_event);
		} else {
			device.setLineInfos(lines, modify);
		}
		return device;
	}


	// ---- from Provider.5.java
	

	


    /**
     * With client heartbeat on, a known device is updated in place and config changes are
     * reported; with it off, every call goes straight to DNDOption with no lookup.
     */
    public final void updateDevicesAndLines(DeviceInfo deviceInfo,
                                      LineInfo[] lines,
                                      boolean createdDynamically,
									  int deviceControlFlag,
									  int securityMACFlags,
                                      boolean overwriteConfiguration) throws CCNException {

		VectorLight deviceList = new VectorLight();

		// providerRetry picks the branch. During a retry, known devices are updated in place and
		// compared; otherwise DNDOption handles both new and known devices.
		if(providerRetry) {	
			if( !reportedDeviceNames.contains(deviceInfo.name) ) {
				// Names are recorded once each, so refreshDeviceMap can tell which devices the
				// server still reports.
				reportedDeviceNames.addElement(deviceInfo.name);
			}
			
			Device device = deviceMap.getDeviceByName(deviceInfo.name);
			
			if(device != null) {
			
				// Only for device types 72 and 73: report a configuration change
				// when the IP addressing mode has changed
				int devType = device.getType();
				// Only types 72 and 73 with a changed IP addressing mode are collected for the
				// configuration-changed callback.
				if( (device.getIPAddressingMode() != deviceInfo.ipAddressingMode) && (devType == 72 || devType == 73) ) {
					deviceList.addElement(device);
				}				
				// The new IP mode is stored after the comparison above.
				device.setIPAddressingMode(deviceInfo.ipAddressingMode);

				// If the application's control over the device has changed, notify it.
				// If restricted status has not changed, compare the access without the
				// restricted status to choose the comparison flags.
				if(device.canAppControlDevice(capabilityMaskDelta ^ getProviderCapabilityBitmask(),
				                              device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()) !=
				             device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, deviceInfo.isRestricted))
				{
					// The reason starts as -1932787502. It becomes -1932787472 only when
					// restricted status is unchanged but the answer without restriction still
					// differs.
					int comparisonFlags = -1932787502;
					if(device.isRestricted() != deviceInfo.isRestricted)
						comparisonFlags = -1932787502;
					else if(device.canAppControlDevice(capabilityMaskDelta ^ getProviderCapabilityBitmask(),
						 device.getSupportsFeature(), device.getRoleOverMode(), false) !=
					     device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, false))
						comparisonFlags = -1932787472;

					// The choice between restricted and activated uses the current mask and the
					// device's stored settings, before the setters below apply deviceInfo.
					if(!device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(),
						device.getRoleOverMode(), device.isRestricted())) {
						device.disableReOpen();
						providerEvents.DeviceRestricted(device, comparisonFlags);
					} else
 						providerEvents.DeviceActivated(device);
				}
	
				// Always update the device with the new info.
				device.setRestricted(deviceInfo.isRestricted);
				// These setters run whether or not a control change was reported.
				device.setRoleOverMode(deviceInfo.roleOverMode);
				device.setSupportsFeature(deviceInfo.supportsFeature);
				device.setDeviceControlFlag(deviceControlFlag);
				device.setLineInfos(lines, overwriteConfiguration);
			}
			else { 
				// need to create 
				try {
					// An unknown device is created through DNDOption. Control bit 1 then marks it
					// as controlled.
					device = DNDOption(deviceInfo, lines, createdDynamically, deviceControlFlag, securityMACFlags, overwriteConfiguration );					
					if( null != device ){
						if( (deviceControlFlag & 1) == 1 ){ 
							device.setControlled( true );
						}						
					}
					
				}
				catch(Exception e ) {
					if(traceModule.ctiDebugTraceEnabled() ){
						traceModule.ctiDebugTrace( this +" Exception in updateDevicesAndLines"+e);
					}
				}
			}
			// Collected devices are reported in one callback per call.
			if( !deviceList.isEmpty() ){
				Device [] deviceArray = new Device [ deviceList.size() ];
				deviceList.copyInto( deviceArray );				
				providerEvents.ProviderDeviceConfigurationChanged(deviceArray);
			}
		}
		else {
			try {
				// Outside a retry, the device name is not recorded and no configuration comparison
				// is made.
				Device device = DNDOption(deviceInfo, lines, createdDynamically, deviceControlFlag, securityMACFlags, overwriteConfiguration );					
				if( null != device ){
					if( (deviceControlFlag & 1) == 1 ){ 
						device.setControlled( true );
					}						
				}
				
			}
			catch(Exception e ) {
				if(traceModule.ctiDebugTraceEnabled() ){
					traceModule.ctiDebugTrace( this +" Exception in updateDevicesAndLines"+e);
				}
			}
		}
	}

    public final DeviceInfo createDeviceInfo(ProviderEvent registeredEvent) {

        DeviceInfo deviceInfo = new DeviceInfo();

        // Registration events supply only the dynamic fields. A DeviceLineInfoEvent also fills
        // type, id, type name, features and the visiting flag from its static part.
        if (registeredEvent instanceof DeviceRegisteredEventWithLineInfo) {
            DeviceRegisteredEventWithLineInfo deviceRegEvent = (DeviceRegisteredEventWithLineInfo) registeredEvent;
            deviceInfo.name = deviceRegEvent.deviceName;
			deviceInfo.locale=deviceRegEvent.deviceInfoDynamic.locale;
            deviceInfo.protocol = deviceRegEvent.protocol;
			deviceInfo.isRestricted=deviceRegEvent.deviceInfoDynamic.deviceRestricted;
			deviceInfo.altScript=deviceRegEvent.deviceInfoDynamic.altScript;
			deviceInfo.dndOption=deviceRegEvent.deviceInfoDynamic.DNDOption;
			deviceInfo.roleOverMode=deviceRegEvent.deviceInfoDynamic.outboundCallRollOverMode;
			deviceInfo.isBIBEnabled=deviceRegEvent.deviceInfoDynamic.BIBEnabled;
			deviceInfo.ipAddressingMode=deviceRegEvent.deviceInfoDynamic.ConfiguredIpAddrMode;
        } else if (registeredEvent instanceof DeviceLineInfoEvent) {
            DeviceLineInfoEvent deviceLineEvent = (DeviceLineInfoEvent) registeredEvent;
            deviceInfo.name = deviceLineEvent.deviceName;
            deviceInfo.type=deviceLineEvent.deviceInfoStatic.deviceType;
            deviceInfo.deviceID=deviceLineEvent.deviceInfoStatic.deviceId;
			deviceInfo.locale=deviceLineEvent.deviceInfoDynamic.locale;
			deviceInfo.protocol=deviceLineEvent.deviceInfoStatic.protocol;
			deviceInfo.isRestricted=deviceLineEvent.deviceInfoDynamic.deviceRestricted;
			deviceInfo.altScript=deviceLineEvent.deviceInfoDynamic.altScript;
			deviceInfo.devTypeName=deviceLineEvent.deviceInfoStatic.deviceTypeName;
			deviceInfo.dndOption=deviceLineEvent.deviceInfoDynamic.DNDOption;
			deviceInfo.roleOverMode=deviceLineEvent.deviceInfoDynamic.outboundCallRollOverMode;
			deviceInfo.isBIBEnabled=deviceLineEvent.deviceInfoDynamic.BIBEnabled;
			deviceInfo.ipAddressingMode=deviceLineEvent.deviceInfoDynamic.ConfiguredIpAddrMode;
			deviceInfo.supportsFeature = deviceLineEvent.deviceInfoStatic.specialDeviceCapabilities;
			deviceInfo.isVisitingDevice = deviceLineEvent.deviceInfoStatic.visitingDevice;
        }
	return deviceInfo;
    }

	/**
	 * The <code>RemoveDevice</code> method.<br>    
	 * Releases a device that was created dynamically and clears its dynamic flag.
	 *
	 * @param deviceName Name of the device to be removed.
	 * @throws CCNException if the device is unknown or was not created dynamically
	 */
	public void RemoveDevice (String deviceName) throws CCNException {
		Device device = deviceMap.getDeviceByName(deviceName);
        if ( ( device != null )
             && 
             ( device.isCreatedDynamically() )
           )
        {
            // The device is deacquired first. If that request throws, the dynamic flag stays set
            // and the exception reaches the caller.
            deAcquireDevice(deviceName);
            device.setCreatedDynamically(false);
        }
        else
            throw new CCNException( -1914896382,
                    "Device is not created dynamically");
	}

	/**
	 * The <code>SuperProvRemoveDevice</code> method.<br>    
	 * Clears the dynamic flag of a device that was created dynamically,
	 * without releasing the device.
	 *
	 * @param deviceName Name of the device to be removed.
	 * @throws CCNException if the device is unknown or was not created dynamically
	 */
	public final void SuperProvRemoveDevice (String deviceName) throws CCNException {
		Device device = deviceMap.getDeviceByName( deviceName);
        if ( device != null &&
                 device.isCreatedDynamically()
           )
        {
            // Only the flag changes. No request is sent and the device stays in the map.
            device.setCreatedDynamically( false );
        }
        else
           throw new CCNException( -1914896382,
                   "Device is not created dynamically");
	}

    public final void handleDeviceDeletedFromDb(DeviceInfo deviceInfo) {
        Device device = deviceMap.getDeviceByName(deviceInfo.name);
        if (device != null) {
            // The flag is set to 0 so releaseDevice below removes the device.
            device.setDeviceControlFlag(0);
            if (device.isCreatedDynamically())
                device.setCreatedDynamically(false);
            if (device.isControlled())
                device.setControlled( false );
            // DeviceRemoved is sent with security flags 0.
            releaseDevice(deviceInfo.name, true, device.getDeviceControlFlag(), 0);
        }
        else
			if(traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this +" handleDeviceDeletedFromDb device is null ");
			}
    }

    private ICCNDevice activateDevice(DeviceInfo deviceInfo, boolean createdDynamically, int deviceControlFlag, int securityMACFlags) {
        // Only the name and securityMACFlags matter. releaseDevice removes the device only when
        // its stored control flag is already 0.
        return releaseDevice(deviceInfo.name, createdDynamically, deviceControlFlag, securityMACFlags);
    }

    public boolean isOnlyCreatedDynamically( String deviceName )
    {
        Device d = deviceMap.getDeviceByName(deviceName);
        // Only a flag of exactly 2 counts. A flag of 3, with bits 1 and 2 both set, returns false.
        if ( d != null &&
                d.getDeviceControlFlag() == 2
            )
        {
            return true;
        }
        return false;
    }
    
    private ICCNDevice releaseDevice(String deviceName, boolean createdDynamically, int deviceControlFlag, int securityMACFlags) {

        Device device = deviceMap.getDeviceByName(deviceName);
		// A device with any nonzero control flag stays, and is returned unchanged.
		if((device != null) && (device.getDeviceControlFlag() == 0)) {
            deviceMap.removeDevice(device);
			Hashtable lines = new Hashtable();
			// A clone of the device's line table is walked, and each line is removed from lineMap.
			lines  =(Hashtable)(device.GetLines()).clone();
			Enumeration _e = lines.elements();
			while(_e.hasMoreElements()) {
				Line lin=(Line)_e.nextElement();
				lineMap.removeLine(lin);
			}
			lines.clear();
			lines  =null;
            // The caller chooses the flag value. For example, a hoteled device removed on
            // unregistration reason 3 passes 2.
            providerEvents.DeviceRemoved(device, securityMACFlags);
		}
        // The device is returned even when it was not removed, and null when the name is unknown.
        return device;
    }

    public synchronized void Close() throws CCNException {

        // The stream is marked closed before the close request goes out.
        if (receiveThread != null)
            receiveThread.markStreamClosed();
		try {
			// isShuttingDown reports true while the close request is outstanding.
			closing = true;

            receiveResponse(sendRequest(new ProviderCloseRequest(
					getProviderId())), ProviderCloseResponse.class);
		} catch (OutOfServiceException e) {
			if(traceModule.miscDebugTraceEnabled()) {
				traceModule.miscDebugTrace(this + " Provider close" + e);
			}
			// The return still runs the finally block, so the alarm and clearState happen even
			// when the provider is already out of service.
			return;
		} finally{
			// The alarm text is appInfo followed by " user initiated shutdown". Other CCN errors
			// from the close request propagate after this finally.
			traceModule.sendInfoAlarm(linkDownAlarmMnemonic, alarmParamName, 
							new StringBuffer().append(appInfo).
								append(" user initiated shutdown").toString() );
			closing = false;
			// clearState also stops the retry thread, so a closed provider does not reconnect.
			clearState();
		}
    }

    public CCNGlobalCallID CreateGlobalCallID() throws CCNException {
        // Uses a provider set mask of 0.
        return CreateGlobalCallID(0);
    }

    public CCNGlobalCallID CreateGlobalCallID(int providerSetMask) throws CCNException {

        ProviderAllocateGlobalCallHandleResponse response = (ProviderAllocateGlobalCallHandleResponse) receiveResponse(sendRequest(
            new ProviderAllocateGlobalCallHandleRequest(
                getProviderId(), providerSetMask)), 
			ProviderAllocateGlobalCallHandleResponse.class);

        // The call id is built from the manager id and call id in the reply.
        return new CCNGlobalCallID(response.callManagerID, response.callID);
    }

    public Enumeration EnumerateDevices() throws CCNException {

        return deviceMap.getDevices();
    }

    public Enumeration EnumerateCalls() throws CCNException {

        return callMap.getCalls();
    }

    public MediaDeviceConfigInfo GetDeviceConfigInfo(String deviceName) throws CCNException {

        DeviceGetConfigInfoResponse response = (DeviceGetConfigInfoResponse) receiveResponse(sendRequest(
                new DeviceGetConfigInfoRequest(getProviderId(), deviceName)), 
				DeviceGetConfigInfoResponse.class);

        // Only the device type and configured ports from the reply are returned.
        return new MediaDeviceConfigInfo(response.deviceType,
                                         response.configuredPorts);
    }

    public ICCNDevice GetDevice(String deviceName) throws CCNException {
        return deviceMap.getDeviceByName(deviceName);
    }

    public synchronized ICCNDevice CreateDevice(String deviceName) throws CCNException {

		Device device = deviceMap.getDeviceByName(deviceName);		
		// Without the control-any-device capability, nothing is requested and the method only
		// returns what the map holds, possibly null.
		if ( device == null && canControlAnyDevice() )
		{			
			// The acquire must precede the fetch request; the device itself arrives later through
			// its DeviceLineInfoEvent, which sets createDeviceCondition.
			acquireDevice( deviceName );			
			createDeviceCondition = new Condition();
            try {
				// A failed fetch is only traced. The wait below still decides whether the device
				// appears.
				ProviderGetSingleDeviceAndLinesResponse response = (ProviderGetSingleDeviceAndLinesResponse) receiveResponse(sendRequest(
						new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceName)),
						ProviderGetSingleDeviceAndLinesResponse.class);
			}
			catch (CCNException e) {
				int hres = e.getHResult();
				if (traceModule.ctiImplDebugTraceEnabled()) {
					traceModule.ctiImplDebugTrace (this + "Error with device: " + deviceName+ " with error: "+hres);
				}
			}
               
            // wait for the device to be added by its DeviceLineInfoEvent
            if (createDeviceCondition != null)
                createDeviceCondition.waitTrue(requestTimeoutMillis);               

			// The device is looked up again after the wait, because the event handler adds it to
			// the map.
			device = deviceMap.getDeviceByName(deviceName);
            if (device != null)
			{
				// Only a device that actually appeared is marked as dynamically created.
				device.setCreatedDynamically(true);
			}
            else
            {       				
				if (!createDeviceCondition.test()) 
                {
                    traceModule.ctiImplDebugTrace("Timeout waiting for DeviceLineInfoEvent!");
                }
				
                if( device == null)
                {
                    try {

						// When the device never appeared, the acquire is undone. Any exception
						// from the deacquire is swallowed.
						deAcquireDevice( deviceName );	
						traceModule.ctiImplDebugTrace("Spark Device Deacquired");
                    } catch (Exception e) {                        
                    }
                }
            }
			
            // Cleared so that later DeviceLineInfoEvents do not set a condition nobody waits on.
            createDeviceCondition = null;

		} else if( ( device != null ) && canControlAnyDevice() && !device.isCreatedDynamically() ) {
			// A known device that was not created dynamically is acquired and marked, with no
			// fetch.
			acquireDevice( deviceName );
			device.setCreatedDynamically(true);
		}

		// Returns null when the device neither existed nor appeared before the timeout.
		return device;
    }

    private void deAcquireDevice( String deviceName ) throws CCNException {
		
		receiveResponse(sendRequest(new ProviderDeviceDeAcquireRequest(
                    getProviderId(),
                    deviceName)), ProviderDeviceDeAcquireResponse.class);
	}

    private void acquireDevice(String deviceName) throws CCNException {

        receiveResponse(sendRequest(new ProviderDeviceAcquireRequest(
                    getProviderId(),
                    deviceName)), ProviderDeviceAcquireResponse.class);
    }

	// builds the provider event filter
    private final ProviderEventFilter buildEventFilter() {

        ProviderEventFilter filter = new ProviderEventFilter();

        filter.deviceRegistered = true;

        // Unregistration events are asked for only when the listener reports that registration
        // events are enabled. Every other flag set here is true.
        if (!providerEvents.getDeviceRegisteredEnabled())
        	filter.deviceUnregistered = false;
        else
            filter.deviceUnregistered = true;
		filter.directoryChangeNotify = true;
        filter.deviceConfigChangeNotify = true;
        filter.deviceEMLoginStatusChangeNotify = true;
        filter.deviceMultiMediaCapabilityChangedNotify = true;

        return filter;
    }

    public void RegisterFeature(int featureID) throws CCNException {

        // A failed registration throws through receiveResponse.
        receiveResponse(sendRequest(
                new ProviderRegisterFeatureActivationRequest(
                        getProviderId(), featureID)), ProviderRegisterFeatureActivationResponse.class);
    }

	final void registerDevice(Device device) {

        // Devices are keyed by their device handle in the map.
        deviceMap.openDevice(device, device.getDeviceHandle());
    }

    private final void notifyDeviceRemoved(Device device, int securityMACFlag) {

        providerEvents.DeviceRemoved(device, securityMACFlag);
    }

    private final void notifyDeviceAdded(Device device, int securityMACFlag) {

        providerEvents.DeviceAdded(device, securityMACFlag);
    }

    private final void notifyDeviceOpened(Device device, int securityMACFlag) {

        providerEvents.DeviceOpenedTerminal(device, securityMACFlag);
    }

    final void unregisterDevice(Device device, int securityMACFlag) {

        // The securityMACFlag argument is not passed on to the map.
        deviceMap.closeDevice(device);
    }

    final void registerLine(Line line) {

        // Lines are keyed by their line handle.
        lineMap.addLine(line, line.getLineHandle());
    }

	final void unregisterLine(Line line) {
    lineMap.removeLine(line);
  }

    final void notifyLineRestricted(ICCNDevice device, ICCNLine line, int reason) {
        providerEvents.LineRestricted(device, line, reason);
    }

    final void notifyLineActivated(ICCNDevice device, ICCNLine line) {
        providerEvents.LineActivated(device, line);
    }

    final void registerCall(Call call) {

        callMap.addCall(call, call.getCallHandle());
    }

    public void callClosed(Call call) {

        // CallOwner callback that drops the closed call from callMap.
        callMap.removeCall(call);
    }

    final Object getDeviceMapHolder() {
        return deviceMap;
    }

    final Object getLineMapHolder() {
        return lineMap;
    }

    // preloads the protocol message classes
    private void preloadClasses() {

        try {
            // A loading failure is only traced.
            Message.loadClasses();
        } catch (Exception e) {
			if(traceModule.ctiImplDebugTraceEnabled()) {
				traceModule.ctiImplDebugTrace(this +" while preloading classes, caught " + e);
			}
        }
    }

	public void setCallbackGuardEnabled(boolean enable) {
		// The thread classes read this through isCatchingExceptions.
		callbackGuardEnabled = enable;
	}

	public boolean getCallbackGuardEnabled() {
		return callbackGuardEnabled;
	}


	// ---- from Provider.6.java
	private final void handleOutOfService() {
		try {
			// inService is cleared before the devices are closed.
			inService = false;

			// close the local state of every device attached to the provider
			Enumeration enumeration1 = EnumerateDevices();
			if (enumeration1 != null)
				while (enumeration1.hasMoreElements()) {
					Device device = (Device) enumeration1.nextElement();
					// Every device is closed locally with reason 257. The devices stay in the map.
					int reason = 257;
					device.closeDevice(reason);
				}
		} catch (CCNException ccnexception) {
			if (traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiImplDebugTrace(this
						+ " Exception in handle provider out of service "
						+ ccnexception);
		}
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " deviceMap is empty? -"
					+ deviceMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " lineMap is empty? -"
					+ lineMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " callMap is empty? -"
					+ callMap.isEmpty());
		if (traceModule.ctiImplDebugTraceEnabled())
			traceModule.ctiImplDebugTrace(this + " clearing park DN map");
		// The park map is emptied but parkDnObserver is kept, so the next tryOpen rebuilds the
		// park lines and reopens them.
		parkDnMap.clear();

		// Queued unregistration events are dropped before the listener hears ProviderOutOfService.
		queuedProviderEvents.removeAllElements();
		providerEvents.ProviderOutOfService();
	}

	private final void reopenDevices() {
		// The whole pass runs under the shared-line lock.
		synchronized (getSharedlineLock()) {
			if (deviceMap.isEmpty()
					&& traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiDebugTrace(this
						+ " no devices in map to reopen");

			// re-open the devices
			Enumeration enumeration = null;
			try {
				enumeration = EnumerateDevices();
			} catch (CCNException ccnexception) {
				if (traceModule.ctiImplDebugTraceEnabled())
					traceModule.ctiDebugTrace(this
							+ " Exception trying to enumerate devices "
							+ ccnexception);
			}
			if (enumeration != null)
				while (enumeration.hasMoreElements()) {
					Device device = (Device) enumeration.nextElement();
					if (traceModule.ctiImplDebugTraceEnabled())
						traceModule.ctiDebugTrace(this
								+ " reopening device " + device);

					try {
						// A dynamically created device is acquired again before ReOpen.
						if (device.isCreatedDynamically()) {
							if (traceModule.ctiImplDebugTraceEnabled())
								traceModule.ctiDebugTrace(this
										+ " re-Acquiring the device "
										+ device);
							acquireDevice(device.getName());
						}
						device.ReOpen();
					}

					catch (CCNException ccnexception1) {
						if (traceModule.ctiImplDebugTraceEnabled())
							traceModule.ctiDebugTrace(this
									+ " failure while reopening device "
									+ device);
						// A failure is logged and the loop goes on with the next device.
						logApplicationException(ccnexception1);
					}

					catch (Exception exception2) {
						if (traceModule.ctiImplDebugTraceEnabled())
							traceModule
									.ctiDebugTrace(this
											+ " caught exception "
											+ exception2
											+ "while reopening device "
											+ device);
						logApplicationException(exception2);
					}
				}
		}
	}

	private final void notifyDeviceUnregistered(Device parDevice,
			DeviceUnregisteredEvent parDeviceUnregisteredEvent) {
		Device mDevice = null;
		if (parDevice != null) {
			mDevice = parDevice;
			mDevice.setRegistered(false);
		}
		// The callback work is wrapped and handed to deviceLineUpdateThread, so it does not run on
		// the caller's thread.
		Provider$DeviceObsReg deviceOR = new Provider$DeviceObsReg(this, mDevice,
				providerEvents, parDeviceUnregisteredEvent);
		deviceLineUpdateThread.sendMessage(deviceOR);
	}

	private final void queueUnregisteredEvent(
			DeviceUnregisteredEvent paramDeviceUnregisteredEvent) {
		// The same event object is queued only once.
		if (!queuedProviderEvents.contains(paramDeviceUnregisteredEvent))
			queuedProviderEvents.addElement(paramDeviceUnregisteredEvent);
	}

	private final void handleFeatureActivated(
			ProviderFeatureActivatedEvent providerfeatureactivatedevent) {
		String calledPartyDN = null;
		String callingPartyDN = null;
		String redirectingNumber = null;
		String originalPartition = null;
		String calledPartition = null;
		String callingPartition = null;
		String redirectingPartition = null;
		String reservedLabel = null;
		String globalizedCallingPartyDN = null;

		// Each party section is optional. A missing one leaves its fields null in the callback.
		if (providerfeatureactivatedevent.globalizedCallingParty != null) {
			globalizedCallingPartyDN = providerfeatureactivatedevent.globalizedCallingParty;
		}

		if (providerfeatureactivatedevent.calledPartyInfo != null) {
			calledPartyDN = providerfeatureactivatedevent.calledPartyInfo.partyDN;
			calledPartition = providerfeatureactivatedevent.calledPartyInfo.partition;
		}

		if (providerfeatureactivatedevent.callingPartyInfo != null) {
			callingPartyDN = providerfeatureactivatedevent.callingPartyInfo.partyDN;
			callingPartition = providerfeatureactivatedevent.callingPartyInfo.partition;
		}
		if (providerfeatureactivatedevent.redirectPartyInfo != null) {
			redirectingNumber = providerfeatureactivatedevent.redirectPartyInfo.lastRedirectingNumber;
			String originalCalledDN = providerfeatureactivatedevent.redirectPartyInfo.originalCalledParty;
			redirectingPartition = providerfeatureactivatedevent.redirectPartyInfo.lastRedirectingPartition;
			originalPartition = providerfeatureactivatedevent.redirectPartyInfo.originalPartition;
		}

		// reservedLabel is passed as null.
		providerEvents.FeatureActivated(
				providerfeatureactivatedevent.featureID,
				providerfeatureactivatedevent.deviceName,
				providerfeatureactivatedevent.dialedDigits, calledPartyDN,
				callingPartyDN, redirectingNumber, originalPartition,
				calledPartition, callingPartition, redirectingPartition,
				reservedLabel, globalizedCallingPartyDN);
	}

	private final void handleDeviceConfigurationChanged(
			ProviderDeviceConfigurationChangedEvent_V2 providerDeviceConfigurationChangedEvent_V2) {

		Device device = null;
		int deviceConfigChangeBitMap = 0;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfo = null;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfoTemp = null;

		if (providerDeviceConfigurationChangedEvent_V2 != null) {
			DeviceConfigInfo_V2 deviceConfigInfo = null;
			String deviceName = null;
			deviceName = providerDeviceConfigurationChangedEvent_V2.deviceName;
			deviceConfigInfo = providerDeviceConfigurationChangedEvent_V2.deviceConfigInfo_V2;

			if (deviceName != null) {
				device = deviceMap.getDeviceByName(deviceName);

				if (device != null) {
					if (deviceConfigInfo != null) {
						deviceConfigChangeBitMap = deviceConfigInfo.deviceConfigChangeBitMap;

						com.cisco.cti.protocol.RemoteDestinationInfo remoteDestinationsInfo[] = deviceConfigInfo.remoteDestinationsInfo;

						boolean isMyAppLastToSetActiveRD = deviceConfigInfo.isMyAppLastToSetActiveRD;
						boolean originalIsMyAppLastToSetActiveRD = device.isMyAppLastToSetActiveRD();

						// Only changes flagged with bit 0x1 are processed. Other bitmaps are only
						// traced.
						if ((deviceConfigChangeBitMap & 0x1) == 0x1)
						{

							// keep the previous list so that it can be compared
							// with the new one
							ccnRemoteDestinationsInfoTemp = device.getAllRemoteDestinations();
							// The old list must be read before setDeviceRemoteDestinations
							// replaces it, or the comparison would see no change.
							ccnRemoteDestinationsInfo = convertRemoteDestinations(remoteDestinationsInfo);

							if (traceModule.protocolDebugTraceEnabled()) {
								traceModule
										.protocolDebugTrace(this
												+ " Received ProviderDeviceConfigurationChangedEvent_V2. Set device's RDs list (isMyAppLastToSetActiveRD="
												+ isMyAppLastToSetActiveRD
												+ ",isResetActiveRDThreadRunning="
												+ resetActiveRDRunning
												+ ",isProviderRetry="
												+ providerRetry
												+ "), notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.");
							}

							// The list and the flag are stored, and the semaphore is signalled,
							// for every bit-0x1 event, even when nothing differs.
							device.setDeviceRemoteDestinations(ccnRemoteDestinationsInfo);
							device.setIsMyAppLastToSetActiveRD(isMyAppLastToSetActiveRD);
							// increment the notification semaphore
							device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();

							// A change in the last-to-set flag is reported right away, without
							// comparing the lists.
							if (isMyAppLastToSetActiveRD != originalIsMyAppLastToSetActiveRD) {
								if (traceModule.protocolDebugTraceEnabled()) {
									traceModule
											.protocolDebugTrace(this
													+ " "
													+ device
													+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's isMyAppLastToSetActiveRD flag has changed.");
								}
								providerEvents
										.ProviderDeviceConfigurationChanged_V2(
												device,
												ccnRemoteDestinationsInfo);

							}
							else if (ccnRemoteDestinationsInfoTemp == null) {
								// From no destinations to some is reported. From none to none is
								// only traced.
								if (ccnRemoteDestinationsInfo == null) {
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device remains having no RD.");
									}
								} else {
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device originally has no RD, now it has "
														+ ccnRemoteDestinationsInfo.length
														+ " RDs");
									}
									providerEvents
											.ProviderDeviceConfigurationChanged_V2(
													device,
													ccnRemoteDestinationsInfo);
								}
							} else
							if (ccnRemoteDestinationsInfo == null) {
								if (traceModule.protocolDebugTraceEnabled()) {
									traceModule
											.protocolDebugTrace(this
													+ " "
													+ device
													+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device originally has "
													+ ccnRemoteDestinationsInfoTemp.length
													+ " RDs, now it has no RD.");
								}
								providerEvents
										.ProviderDeviceConfigurationChanged_V2(
												device, null);
							} else {
								// With equal lengths, a difference exists when some old entry has
								// no equal entry in the new list. Different lengths count as
								// changed at once.
								boolean foundDifference = false;
								boolean foundIt = false;

								if (ccnRemoteDestinationsInfoTemp.length == ccnRemoteDestinationsInfo.length) {

									// look for an old remote destination that is
									// missing from the new list
									for (int i = 0; i < ccnRemoteDestinationsInfoTemp.length; i++) {
										// Example: old [A,B] and new [A,C]. A is found at j=0. For
										// B, no entry matches and j reaches the last index, so
										// foundDifference is set.
										for (int j = 0; j < ccnRemoteDestinationsInfo.length; j++) {
											if (ccnRemoteDestinationsInfo[j]
													.equals(ccnRemoteDestinationsInfoTemp[i])) {
												foundIt = true;
											}
											if (foundIt) {
												foundIt = false;
												break;

											}
											if ((j == ccnRemoteDestinationsInfo.length - 1)
													&& (foundIt == false)) {
												foundDifference = true;
											}
										}
										if (foundDifference) {
											break;
										}
									}
									if (foundDifference) {
                            	    	// A difference caused by this application resetting its
                            	    	// own active destination is not reported.
                            	    	if ( (resetActiveRDRunning == true) && (isMyAppLastToSetActiveRD == true) ){
											if (traceModule.protocolDebugTraceEnabled()) {
												traceModule
														.protocolDebugTrace(this
																+ " "
																+ device
																+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed..this is result from reset active RD, no need to notify application.");
											}
                            	    	} else {
											if (traceModule.protocolDebugTraceEnabled()) {
												traceModule
														.protocolDebugTrace(this
																+ " "
																+ device
																+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed..need to notify application.");
											}
											providerEvents
													.ProviderDeviceConfigurationChanged_V2(
															device,
															ccnRemoteDestinationsInfo);
                            	    	}
									} else {
										if (traceModule
												.protocolDebugTraceEnabled()) {
											traceModule
													.protocolDebugTrace(this
															+ " "
															+ device
															+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has no changes, no need to notify application.");
										}
									}
								} else {
									// Lists of different length count as changed without an
									// entry-by-entry check.
									if (traceModule.protocolDebugTraceEnabled()) {
										traceModule
												.protocolDebugTrace(this
														+ " "
														+ device
														+ " Received ProviderDeviceConfigurationChangedEvent_V2. Device's RD(s) has changed.");
									}
									providerEvents
											.ProviderDeviceConfigurationChanged_V2(
													device,
													ccnRemoteDestinationsInfo);
								}
							}
						} else {
							if (traceModule.protocolDebugTraceEnabled()) {
								traceModule
										.protocolDebugTrace(this
												+ " Received ProviderDeviceConfigurationChangedEvent_V2. DeviceConfigInfo_V2.deviceConfigChangeBitMap is not REMOTE_DESTINATION_INFO (Device:"
												+ deviceName + ")");
							}
						}
					} else {
						if (traceModule.protocolDebugTraceEnabled()) {
							traceModule
									.protocolDebugTrace(this
											+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2 with DeviceConfigInfo_V2 as null! (Device:"
											+ deviceName + ")");
						}
					}
				} else {
					if (traceModule.protocolDebugTraceEnabled()) {
						traceModule
								.protocolDebugTrace(this
										+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2. Device "
										+ deviceName
										+ " is not in device map!");
					}
				}
			} else
				if (traceModule.protocolDebugTraceEnabled())
					traceModule
							.protocolDebugTrace(this
									+ " ERROR: Received ProviderDeviceConfigurationChangedEvent_V2 with deviceName as null!");
		} else if (traceModule.protocolDebugTraceEnabled())
			traceModule
					.protocolDebugTrace(this
							+ " ERROR: Received a null ProviderDeviceConfigurationChangedEvent_V2 event!");
	}

	private CCNRemoteDestinationInfo[] convertRemoteDestinations(
			com.cisco.cti.protocol.RemoteDestinationInfo remoteDestinationsInfo[]) {

		int rdCount = 0;
		CCNRemoteDestinationInfo[] ccnRemoteDestinationsInfo = null;

		// Null and empty input both give null, so callers only need to test for null. For example,
		// a zero-length array becomes null.
		if ((remoteDestinationsInfo != null) && (remoteDestinationsInfo.length > 0)) {
			rdCount = remoteDestinationsInfo.length;
			ccnRemoteDestinationsInfo = new CCNRemoteDestinationInfo[rdCount];

			for (int i = 0; i < remoteDestinationsInfo.length; i++) {
				// Each entry keeps the Unicode display name, number and active flag.
				ccnRemoteDestinationsInfo[i] = new CCNRemoteDestinationInfo(
						remoteDestinationsInfo[i].remoteDestinationName.unicodedisplayName,
						remoteDestinationsInfo[i].remoteDestinationNumber,
						remoteDestinationsInfo[i].isActiveRD);
			}
		}
		return ccnRemoteDestinationsInfo;
	}

	/**
	 * This is an internal API to get the DSCP value set.
	 * 
	 * @return the precedence value from the provider open completed event
	 */
	public int getAppDSCPValue() {
		// addElement starts as null, so this call throws a NullPointerException until that
		// field has been set.
		return addElement.precedenceValue;
	}

	public final void sendDeviceRestricted(Device device, int tagMask) {
		// Public bridge that lets other classes send DeviceRestricted through this provider's
		// listener.
		providerEvents.DeviceRestricted(device, tagMask);
	}

	private final CCNMultiMediaCapabilityInfo createMultiMediaCapabilityInfo(
			int mediaChangeMask, int captureBitRate, int playbackBitRate,
			int receiveBitRate) {
		// -1 marks a rate that this change does not carry. For example, mask 0x5 keeps the capture
		// and receive rates and leaves playback at -1.
		int unsignedCaptureBitRate = -1;
		int unsignedPlaybackBitRate = -1;
		int unsignedReceiveBitRate = -1;

		if ((mediaChangeMask & 0x1) == 1) {
			unsignedCaptureBitRate = captureBitRate;
		}
		if ((mediaChangeMask & 0x2) == 2) {
			unsignedPlaybackBitRate = playbackBitRate;
		}
		if ((mediaChangeMask & 0x4) == 4) {
			unsignedReceiveBitRate = receiveBitRate;
		}
		return new CCNMultiMediaCapabilityInfo(unsignedCaptureBitRate,
				unsignedPlaybackBitRate, unsignedReceiveBitRate);
	}


	// ---- from Provider.7.java
    final void handleProviderEvent(ProviderEvent providerEvent)
    {
        // Each branch handles one event class. The first matching instanceof test wins.
        if(providerEvent instanceof ProviderOpenCompletedEvent)
        {
            // The event field and the condition are updated under openCompletedLock, so a thread woken by
            // the condition reads the event that set it. The QoS precedence is applied after the
            // condition is set, and a failure there is only traced; it never fails the open.
            synchronized(openCompletedLock)
            {
                addElement = (ProviderOpenCompletedEvent)providerEvent;
                // The condition is set inside the lock, so tryOpen's test and its read of
                // addElement see the same event.
                openCompletedCondition.set();
                try
                {
                    // The precedence value from the event becomes the socket's IP traffic class.
                    socket.setTrafficClass(addElement.precedenceValue);
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("QoS parameter Set To")).append(addElement.precedenceValue).toString());
                }
                catch(SocketException socketException)
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("Unable to Set QoS parameter")).append(socketException.getMessage()).toString());
                }
            }
            // The maps are built only for a successful first open, or any open outside a retry. A
            // reconnect keeps the existing maps.
            if(!providerRetry && addElement.reason == 0)
            {
                deviceMap = new DeviceMap(this, addElement.totalControllableDevices);
                lineMap = new LineMap(addElement.totalControllableDevices);
                providerEvents.ProviderOpenCompleted(addElement.providerId, addElement.loginUserName, addElement.totalControllableDevices);
            }
            int daysUntilPasswordExpiry = addElement.daysUntilPasswordExpiry;
            // -1 means no expiry count. The two reason codes below still give an event with -1.
            if(daysUntilPasswordExpiry != -1)
                providerEvents.ProviderAuthenticationInfoEvent(daysUntilPasswordExpiry);
            else
            if(providerEvents != null && (addElement.reason == -1932787427 || addElement.reason == -1932787426))
                providerEvents.ProviderAuthenticationInfoEvent(-1);
            // clusterID is stored for every open-completed event, whatever its reason.
            clusterId = addElement.clusterID;
        } else
        if(providerEvent instanceof DeviceUnregisteredEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceUnregisteredEvent").toString());
            DeviceUnregisteredEvent unregisteredEvent = (DeviceUnregisteredEvent)providerEvent;
            DeviceInfo deviceInfo = unregisteredEvent.deviceInfo;
            Device device = deviceMap.getDeviceByName(deviceInfo.name);
            String loginUserName = unregisteredEvent.loginUserID.unicodedisplayName;
            int reason = unregisteredEvent.reason;
            // The value was stored by ProviderUserChangedEvent handling, as
            // ProviderAuthenticationInfoEvent of the notification type.
            Integer pendingCategory = (Integer)devicePucMap.get(deviceInfo.name);
            if(device != null)
            {
                device.setBuiltInBridgeEnabled(deviceInfo.isBIBEnabled);
                device.setRegistered(false);
            }
            // Category 2 comes from notification 258. With reason 0, a fresh fetch is sent and the
            // handler does not wait for it.
            if(pendingCategory != null && pendingCategory.intValue() == 2 && reason == 0)
                try
                {
                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                }
                catch(CCNException ccnException)
                {
                    int hResult = ccnException.getHResult();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                }
            // Reason 3 with control flag 0 removes the device, and DeviceRemoved gets flag 2.
            if(reason == 3 && device != null && device.getDeviceControlFlag() == 0)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Removing hoteled device \"").append(deviceInfo.name).append("\"").toString());
                // Other known devices go to the update thread. Events for unknown devices are
                // queued for replay after the next open.
                activateDevice(deviceInfo, true, device.getDeviceControlFlag(), 2);
            } else
            if(device != null)
                notifyDeviceUnregistered(device, unregisteredEvent);
            else
                queueUnregisteredEvent(unregisteredEvent);
        } else
        if(providerEvent instanceof DeviceRegisteredEventWithLineInfo)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceRegisteredEventWithLineInfo").toString());
            DeviceRegisteredEventWithLineInfo registeredEvent = (DeviceRegisteredEventWithLineInfo)providerEvent;
            Device device = deviceMap.getDeviceByName(registeredEvent.deviceName);
            // Registration for a device not yet in the map is ignored. Its DeviceLineInfoEvent
            // creates it later.
            if(device == null)
            {
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceRegisteredEventWithLineInfo for: ").append(registeredEvent.deviceName).append(" but will ignore this event until we get the DeviceLineInfoEvent.").toString());
                return;
            }
            int eventContent = registeredEvent.eventContent;
            boolean moreLines = registeredEvent.moreLines;
            // Content 0 carries nothing and is rejected with an error trace.
            if(eventContent == 0)
            {
                traceModule.errorTrace("ERROR: DeviceRegisteredEventWithLineInfo received contains neither device or line info!!!");
                return;
            }
            // Content 8 updates only the line infos and skips all registration handling.
            if(eventContent == 8)
            {
                LineInfo lineInfoOnly[] = registeredEvent.lineInfo;
                Device lineDevice = deviceMap.getDeviceByName(registeredEvent.deviceName);
                if(lineDevice != null)
                    lineDevice.setLineInfos(lineInfoOnly, moreLines);
                else
                    traceModule.errorTrace("ERROR: DeviceRegisteredEventWithLineInfo with line info only received without corresponding device info!!!");
                return;
            }
            DeviceInfo newInfo = createDeviceInfo(registeredEvent);
            String loginUserName = registeredEvent.deviceRegistrationInfo.unicodeLoginUserID.unicodedisplayName;
            int registerReason = registeredEvent.registerReason;
            int mediaTermination = registeredEvent.deviceRegistrationInfo.mediaTermination;
            int ctiControllable = registeredEvent.deviceRegistrationInfo.CtiControllable;
            // The old protocol is read before setProtocol overwrites it, so the type-503 check
            // below can see a switch.
            int oldProtocol = device.getProtocol();
            int newProtocol = registeredEvent.protocol;
            LineInfo lineInfo[] = registeredEvent.lineInfo;
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device Type=").append(device.getType()).append(",TypeName=").append(device.getTypeName()).append(",Protocol=").append(device.getProtocol()).append(",DeviceHandle=").append(device.getDeviceHandle()).append(",isRegistered=").append(device.isRegistered()).append(",isRegisteredExtendByThisApp=").append(device.isRegisteredExtendByThisApp()).append(",RegistrationType=").append(device.getRegistrationType()).append(",isOpen=").append(device.isOpen()).append(",isControlled=").append(device.isControlled()).append(",isRestricted=").append(device.isRestricted()).append(",AllowsRegistration=").append(device.getAllowsRegistration()).append(")").toString());
            device.setProtocol(newProtocol);
            // lastDeviceControlFlags is a shared field that every device event overwrites. It holds this
            // event's value only until the next event.
            lastDeviceControlFlags = registeredEvent.controlModeBitMap;
            device.setDeviceControlFlag(lastDeviceControlFlags);
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event:").append(" NewInfo IsRestricted=").append(newInfo.isRestricted).append(" RoleOverMode=").append(newInfo.roleOverMode).append(" Protocol=").append(device.getProtocol()).append(", OldInfo IsRestricted=").append(device.isRestricted()).append(" RoleOverMode=").append(device.getRoleOverMode()).append(" Protocol=").append(oldProtocol).toString());
            // The registration type is the media termination from the registration info.
            device.setRegistrationType(mediaTermination);
            device.setIPAddressingMode(newInfo.ipAddressingMode);
            device.setBuiltInBridgeEnabled(newInfo.isBIBEnabled);
            // Mode 2 keeps both addresses, mode 0 keeps IPv4 and clears IPv6, and mode 1 keeps
            // IPv6 and sets IPv4 to 0. Other values leave the addresses unchanged.
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 2)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV4Address(registeredEvent.deviceRegistrationInfo.ipV4Addr);
                device.setIPV6Address(registeredEvent.deviceRegistrationInfo.ipV6Addr);
            } else
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 0)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV4Address(registeredEvent.deviceRegistrationInfo.ipV4Addr);
                device.setIPV6Address(null);
            } else
            if(registeredEvent.deviceRegistrationInfo.activeIpAddrMode == 1)
            {
                device.setRegisteredIPAddressingMode(registeredEvent.deviceRegistrationInfo.activeIpAddrMode);
                device.setIPV6Address(registeredEvent.deviceRegistrationInfo.ipV6Addr);
                device.setIPV4Address(0);
            }
            device.setDeviceUserPolicy(registeredEvent.deviceRegistrationInfo.deviceUserPolicy);
            device.setDeviceAppPolicy(registeredEvent.deviceRegistrationInfo.deviceAppPolicy);
            // Only type 635 or protocol 3 keeps remote destinations. The protocol tested here is
            // the new one set just above.
            if(device.getType() != 635 && device.getProtocol() != 3)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device (type:").append(device.getType()).append(") does not support RD").toString());
                device.setDeviceRemoteDestinations(null);
            } else
            {
                // Only notify the application once the initial device fetch has completed
                boolean notifyApplication = false;
                // Destination changes reach the application only after the initial device load has
                // completed with result 0. Before that they are stored silently.
                if(getAllCompletedCondition != null && getAllCompletedCondition.test() && getAllCompletedEvent != null && getAllCompletedEvent.result == 0)
                    notifyApplication = true;
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device (type:").append(device.getType()).append(") support RD").toString());
                // Bit 0x10 of the content marks remote-destination info.
                if(16 == (eventContent & 0x10))
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: eventContent contains REMOTE_DESTINATION_INFO. Setting device with RDs.").toString());
                    // The old list is captured before it is replaced, so the comparison below sees
                    // both lists.
                    CCNRemoteDestinationInfo oldDestinations[] = device.getAllRemoteDestinations();
                    CCNRemoteDestinationInfo newDestinations[] = convertRemoteDestinations(registeredEvent.remoteDestinationsInfo);
                    device.setDeviceRemoteDestinations(newDestinations);
                    device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceRegisteredEventWithLineInfo event. Notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.").toString());
                    if(oldDestinations == null)
                    {
                        if(newDestinations == null)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device remains having no RD.").toString());
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device originally has no RD, now it has ").append(newDestinations.length).append(" RDs").toString());
                    } else
                    if(newDestinations == null)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device originally has ").append(oldDestinations.length).append(" RDs, now it has no RD.").toString());
                        if(notifyApplication)
                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, null);
                    } else
                    if(oldDestinations.length == newDestinations.length)
                    {
                        boolean changed = false;
                        boolean found = false;
                        for(int i = 0; i < oldDestinations.length; i++)
                        {
                            // Example: old [A] and new [B]. j=0 is the last index and nothing
                            // matched, so changed is set.
                            for(int j = 0; j < newDestinations.length; j++)
                            {
                                if(newDestinations[j].equals(oldDestinations[i]))
                                    found = true;
                                if(found)
                                {
                                    found = false;
                                    break;
                                }
                                if(j == newDestinations.length - 1 && !found)
                                    changed = true;
                            }

                            if(changed)
                                break;
                        }

                        if(changed)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has changed..").toString());
                            if(notifyApplication)
                                providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has no changes, no need to notify application.").toString());
                    } else
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device's RD(s) has changed.").toString());
                        if(notifyApplication)
                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                    }
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: eventContent (").append(eventContent).append(") does not contain REMOTE_DESTINATION_INFO").toString());
            }
            device.setMultiMediaCapabilityInfo(createMultiMediaCapabilityInfo(registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapabilityBitMask, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.videoCapability, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.telepresenceInfo, registeredEvent.deviceRegistrationInfo.deviceMultiMediaCapability.screenCount));
            // Action is taken when the CTI-controllable value changed or when control permission
            // differs between the new info and the stored settings.
            if(ctiControllable != device.getCtiControl() || device.canAppControlDevice(getProviderCapabilityBitmask(), newInfo.supportsFeature, newInfo.roleOverMode, newInfo.isRestricted) != device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()))
            {
                int reasonCode;
                // The reason is -1932787502 for a restriction change, -1932787472 for a permission
                // change without one, and -1932787688 otherwise.
                if(newInfo.isRestricted != device.isRestricted())
                    reasonCode = -1932787502;
                else
                if(device.canAppControlDevice(getProviderCapabilityBitmask(), newInfo.supportsFeature, newInfo.roleOverMode, false) != device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), false))
                    reasonCode = -1932787472;
                else
                    reasonCode = -1932787688;
                // canOpen is sampled before the setters, so the code can tell whether the device
                // went from openable to not openable, or back.
                boolean couldNotOpen;
                if(device.canOpen())
                    couldNotOpen = false;
                else
                    couldNotOpen = true;
                device.setRestricted(newInfo.isRestricted);
                device.setCtiControl(ctiControllable);
                device.setRoleOverMode(newInfo.roleOverMode);
                device.setSupportsFeature(newInfo.supportsFeature);
                if(!device.canOpen())
                {
                    // DeviceRestricted and the line notices go out only when the device was
                    // openable before this event.
                    device.disableReOpen();
                    if(!couldNotOpen)
                    {
                        providerEvents.DeviceRestricted(device, reasonCode);
                        // Each unrestricted line is marked restricted, its reopen is disabled, and
                        // it gets its own LineRestricted notice with the same reason.
                        for(Enumeration enumeration = device.EnumerateLines(); enumeration.hasMoreElements();)
                        {
                            Line line = (Line)enumeration.nextElement();
                            if(line != null && !line.isRestricted())
                            {
                                line.setIsRestricted(true);
                                line.disableReOpen();
                                providerEvents.LineRestricted(device, line, reasonCode);
                            }
                        }

                    }
                } else
                if(couldNotOpen)
                    providerEvents.DeviceActivated(device);
            }
            // Line infos are applied after the control changes, then the device is marked
            // registered.
            device.setLineInfos(lineInfo, moreLines);
            device.setRegistered(true);
            if(device.getHuntLogStatus() != registeredEvent.deviceRegistrationInfo.huntLogStatus)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer("regEventWithLineInfo.deviceRegistrationInfo.huntLogStatus")).append(registeredEvent.deviceRegistrationInfo.huntLogStatus).toString());
                device.updateHuntLogStatus(registeredEvent.deviceRegistrationInfo.huntLogStatus);
                // The flag stays raised until after DeviceRegistered, so the hunt-log notice
                // follows the registration callback.
                huntLogStatusChanged = true;
            } else
            {
                device.updateHuntLogStatus(registeredEvent.deviceRegistrationInfo.huntLogStatus);
            }
            // Type 503 devices can switch terminal type when their protocol changes.
            if(device.getType() == 503)
            {
                boolean protocolChanged = true;
                if(newProtocol == oldProtocol)
                    protocolChanged = false;
                if(traceModule.protocolDebugTraceEnabled())
                {
                    if(!protocolChanged)
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in the same mode with protocol ").append(newProtocol).append(", no need to switch its terminal type.").toString());
                    else
                    if(protocolChanged && newProtocol == 3)
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in Extend mode, update device protocol from ").append(oldProtocol).append(" to ").append(newProtocol).append(", and switch its terminal type from CiscoTerminal to CiscoRemoteTerminal.").toString());
                    else
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device registered in Softphone/Deskphone mode, update device protocol from ").append(oldProtocol).append(" to ").append(newProtocol).append(", and switch its terminal type from CiscoRemoteTerminal to CiscoTerminal.").toString());
                }
                if(protocolChanged)
                {
                    try
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Recreating CUCSF terminal with new protocol and terminal type.").toString());
                        // A device left open by another application's registration is closed
                        // before the switch. Exceptions from the close are traced.
                        if(device.isOpen() && !device.isRegisteredExtendByThisApp())
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Registration not initiated by this app, first close device and lines if opened ...").toString());
                            try
                            {
                                device.CloseForProtocolSwitchover();
                            }
                            catch(Exception exception)
                            {
                                if(!(exception instanceof OutOfServiceException))
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Caught OutOfServiceException while closing device for protocol switchover, exception: ").append(exception).toString());
                            }
                        }
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Remove existing terminal from device, then add new terminal based on new protocol (").append(newProtocol).append(")").toString());
                        // The terminal is replaced by a remove and an add notice around the
                        // protocol change.
                        notifyDeviceRemoved(device, 0);
                        device.setProtocol(newProtocol);
                        notifyDeviceAdded(device, 0);
                        if(newProtocol != 3)
                        {
                            // Leaving protocol 3 clears the two flags that belong to that
                            // registration mode.
                            device.setIsRegisteredExtendByThisApp(false);
                            device.setIsMyAppLastToSetActiveRD(false);
                        }
                        // The device is looked up again after the switch. If it is gone, the
                        // handler returns without sending DeviceRegistered.
                        device = deviceMap.getDeviceByName(registeredEvent.deviceName);
                        if(device == null)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceRegisteredEventWithLineInfo event: ERROR!! Device not found in device map!! Device (").append(registeredEvent.deviceName).append(") failed to recreate terminal type!!!").toString());
                            return;
                        }
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception error in recreating terminal for CUCSF registration (Device: ").append(device.getName()).append("): ").append(exception).toString());
                    }
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: No switching.").toString());
                if(device.isRegisteredExtendByThisApp())
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Re-open device terminal and lines, if previously closed ...").toString());
                    // The device terminal and lines are reopened only when this application made
                    // the registration.
                    notifyDeviceOpened(device, 0);
                }
            }
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceRegisteredEventWithLineInfo event: Device Type=").append(device.getType()).append(",TypeName=").append(device.getTypeName()).append(",Protocol=").append(device.getProtocol()).append(",DeviceHandle=").append(device.getDeviceHandle()).append(",isRegistered=").append(device.isRegistered()).append(",isRegisteredExtendByThisApp=").append(device.isRegisteredExtendByThisApp()).append(",RegistrationType=").append(device.getRegistrationType()).append(",isOpen=").append(device.isOpen()).append(",isControlled=").append(device.isControlled()).append(",isRestricted=").append(device.isRestricted()).append(",AllowsRegistration=").append(device.getAllowsRegistration()).append(")").toString());
            // Registration is reported after all device state above has been updated.
            providerEvents.DeviceRegistered(device, registerReason, loginUserName, mediaTermination, registeredEvent.deviceRegistrationInfo.encodingType, newInfo.locale, ctiControllable);
            if(huntLogStatusChanged)
            {
                // The hunt-log notice follows DeviceRegistered, and the flag is lowered again for
                // the next event.
                device.notifyHuntLogStatusChanged(registeredEvent.deviceRegistrationInfo.huntLogStatus);
                huntLogStatusChanged = false;
            }
        } else
        if(providerEvent instanceof DeviceLineInfoEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent").toString());
            DeviceLineInfoEvent lineInfoEvent = (DeviceLineInfoEvent)providerEvent;
            int statusCode = lineInfoEvent.eventStatusCode;
            // A non-zero status means the fetch for this device failed. During the initial fetch,
            // the first failure of a name is recorded and a second failure of the same name sets
            // repeatedFetchFailure. After that phase, failures go to the retry thread instead.
            if(statusCode != 0)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with DeviceLineInfoEvent received for device: ").append(lineInfoEvent.deviceName).append(" with error: ").append(statusCode).toString());
                if(initialFetch)
                {
                    // The first failure of a name during the initial load is listed for tryOpen's
                    // single-device retries.
                    if(!failedFetchDeviceNames.contains(lineInfoEvent.deviceName))
                    {
                        failedFetchDeviceNames.addElement(lineInfoEvent.deviceName);
                    } else
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("There are still failed devices, throwing error.").toString());
                        // A second failure of the same name makes tryOpen fail the open.
                        repeatedFetchFailure = true;
                    }
                } else
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with DeviceLineInfoEvent, retry fetch for device: ").append(lineInfoEvent.deviceName).toString());
                    if(!retryFetchThreadCreated)
                    {
                        retryFetchThreadCreated = true;
                        // The thread is created once, seeded with this device name, and started
                        // before it is asked to retry.
                        retryFetchThread = new Provider$RetryFetchThread(this, lineInfoEvent.deviceName);
                        retryFetchThread.start();
                        retryFetchThread.startRetryingFetch();
                    } else
                    if(retryFetchThread != null)
                        retryFetchThread.startRetryingFetch();
                }
                // A failed fetch carries no usable device data, so nothing else is applied.
                return;
            }
            int eventContent = lineInfoEvent.eventContent;
            boolean moreLines = lineInfoEvent.moreLines;
            if(eventContent == 0)
            {
                traceModule.errorTrace("ERROR: DeviceLineInfoEvent received contains neither device or line info!!!");
                return;
            }
            // Content 8 replaces only the line infos of a known device.
            if(eventContent == 8)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent with Line Info only").toString());
                LineInfo lineInfoOnly[] = lineInfoEvent.lineInfo;
                // The shared control bitmap is overwritten even in the line-only case.
                lastDeviceControlFlags = lineInfoEvent.controlModeBitMap;
                Device lineDevice = deviceMap.getDeviceByName(lineInfoEvent.deviceName);
                if(lineDevice != null)
                {
                    lineDevice.setLineInfos(lineInfoOnly, moreLines);
                    // The wait in CreateDevice ends only after the last line chunk for a device
                    // with control bit 2, and only while such a wait exists.
                    if((lastDeviceControlFlags & 2) == 2 && canControlAnyDevice() && createDeviceCondition != null && !moreLines)
                        createDeviceCondition.set();
                } else
                {
                    traceModule.errorTrace("ERROR: DeviceLineInfoEvent with line info only received without corresponding device info!!!");
                }
            } else
            if(lineInfoEvent.deviceInfoStatic.deviceType == 36235)
            {
                // Events for device type 36235 are ignored entirely.
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Ignoring DeviceLineInfoEvent for CTI Spark Device").toString());
            } else
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DeviceLineInfoEvent with device only info or both device/line info").toString());
                DeviceInfo deviceInfo = createDeviceInfo(lineInfoEvent);
                int registrationStatus = lineInfoEvent.deviceRegistrationStatus;
                LineInfo lineInfo[] = lineInfoEvent.lineInfo;
                lastDeviceControlFlags = lineInfoEvent.controlModeBitMap;
                try
                {
                    // The pending category is removed, and the name dropped from retriedFetchDeviceNames,
                    // only when updateDevicesAndLines returns normally. After an exception both
                    // entries stay in place.
                    Integer pendingCategory = (Integer)devicePucMap.get(deviceInfo.name);
                    // With no pending category the device is created or updated with 0.
                    int pendingValue = pendingCategory != null ? pendingCategory.intValue() : 0;
                    updateDevicesAndLines(deviceInfo, lineInfo, true, lastDeviceControlFlags, pendingValue, moreLines);
                    devicePucMap.remove(deviceInfo.name);
                    if(retriedFetchDeviceNames.contains(deviceInfo.name))
                        retriedFetchDeviceNames.removeElement(deviceInfo.name);
                }
                catch(Exception exception)
                {
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("ERROR in updateDevicesAndLines: ")).append(exception.toString()).toString());
                }
                // The map is read again, because updateDevicesAndLines may have just created the
                // device, or failed to.
                Device device = deviceMap.getDeviceByName(lineInfoEvent.deviceName);
                if(device != null)
                {
                    device.setIPAddressingMode(deviceInfo.ipAddressingMode);
                    // capabilityMaskDelta XOR the current mask gives the previous mask. The first
                    // call therefore judges the stored settings under the old mask, and the second
                    // judges the new info under the current mask. While the delta is 0, only
                    // changed device settings can make them differ.
                    if(device.canAppControlDevice(capabilityMaskDelta ^ getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()) != device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, deviceInfo.isRestricted))
                    {
                        int reasonCode = -1932787502;
                        if(device.isRestricted() != deviceInfo.isRestricted)
                            reasonCode = -1932787502;
                        else
                        if(device.canAppControlDevice(capabilityMaskDelta ^ getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), false) != device.canAppControlDevice(getProviderCapabilityBitmask(), deviceInfo.supportsFeature, deviceInfo.roleOverMode, false))
                            reasonCode = -1932787472;
                        // Restriction or activation follows the current mask with the stored
                        // settings, before the setters below apply the event.
                        if(!device.canAppControlDevice(getProviderCapabilityBitmask(), device.getSupportsFeature(), device.getRoleOverMode(), device.isRestricted()))
                        {
                            device.disableReOpen();
                            providerEvents.DeviceRestricted(device, reasonCode);
                        } else
                        {
                            providerEvents.DeviceActivated(device);
                        }
                    }
                    // The static and dynamic fields from the event are applied whether or not a
                    // control change was reported.
                    device.setRoleOverMode(deviceInfo.roleOverMode);
                    device.setSupportsFeature(deviceInfo.supportsFeature);
                    device.setBuiltInBridgeEnabled(deviceInfo.isBIBEnabled);
                    device.setRestricted(deviceInfo.isRestricted);
                    device.setDeviceControlFlag(lastDeviceControlFlags);
                    device.setTypeName(deviceInfo.devTypeName);
                    if(device.getType() != 635 && device.getProtocol() != 3)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device (type:").append(device.getType()).append(") does not support RD").toString());
                        device.setDeviceRemoteDestinations(null);
                    } else
                    {
                        // Only notify the application once the initial device fetch has completed
                        boolean notifyApplication = false;
                        if(getAllCompletedCondition != null && getAllCompletedCondition.test() && getAllCompletedEvent != null && getAllCompletedEvent.result == 0)
                            notifyApplication = true;
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device (type:").append(device.getType()).append(") support RD").toString());
                        if(16 == (eventContent & 0x10))
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: eventContent contains REMOTE_DESTINATION_INFO. Setting device with RDs.").toString());
                            // The active destinations are captured before the list is replaced, so
                            // a retry can reapply the one this application had set.
                            CCNRemoteDestinationInfo activeDestinations[] = device.getActiveRemoteDestinations();
                            CCNRemoteDestinationInfo oldDestinations[] = device.getAllRemoteDestinations();
                            CCNRemoteDestinationInfo newDestinations[] = convertRemoteDestinations(lineInfoEvent.remoteDestinationsInfo);
                            device.setDeviceRemoteDestinations(newDestinations);
                            device.notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore();
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" DeviceLineInfoEvent event. Notify ProviderDeviceConfigurationChangedEvent_V2_Semaphore.").toString());
                            if(oldDestinations == null)
                            {
                                if(newDestinations == null)
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device remains having no RD.").toString());
                                } else
                                if(traceModule.protocolDebugTraceEnabled())
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device originally has no RD, now it has ").append(newDestinations.length).append(" RDs").toString());
                            } else
                            {
                                if(newDestinations == null)
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device originally has ").append(oldDestinations.length).append(" RDs, now it has no RD.").toString());
                                    if(notifyApplication)
                                        providerEvents.ProviderDeviceConfigurationChanged_V2(device, null);
                                } else
                                if(oldDestinations.length == newDestinations.length)
                                {
                                    boolean changed = false;
                                    boolean found = false;
                                    for(int i = 0; i < oldDestinations.length; i++)
                                    {
                                        for(int j = 0; j < newDestinations.length; j++)
                                        {
                                            if(newDestinations[j].equals(oldDestinations[i]))
                                                found = true;
                                            if(found)
                                            {
                                                found = false;
                                                break;
                                            }
                                            if(j == newDestinations.length - 1 && !found)
                                                changed = true;
                                        }

                                        if(changed)
                                            break;
                                    }

                                    if(changed)
                                    {
                                        if(traceModule.protocolDebugTraceEnabled())
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has changed..").toString());
                                        if(notifyApplication)
                                            providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                                    } else
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has no changes, no need to notify application.").toString());
                                } else
                                {
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Device's RD(s) has changed.").toString());
                                    if(notifyApplication)
                                        providerEvents.ProviderDeviceConfigurationChanged_V2(device, newDestinations);
                                }
                                if(providerRetry)
                                {
                                    if(device.isMyAppLastToSetActiveRD() && activeDestinations != null && activeDestinations.length > 0)
                                    {
                                        // Only the first active destination is reset, on a new
                                        // Provider$ResetActiveRDThread.
                                        int index = 0;
                                        if(index < activeDestinations.length)
                                        {
                                            if(traceModule.protocolDebugTraceEnabled())
                                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, it is the last app to set an active RD (Number: ").append(activeDestinations[index].getRemoteDestinationNumber()).append(") for this device, so need to reset it again.").toString());
                                            (new Provider$ResetActiveRDThread(this, device, activeDestinations[index].getRemoteDestinationNumber())).start();
                                        }
                                    } else
                                    if(traceModule.protocolDebugTraceEnabled())
                                    {
                                        if(!device.isMyAppLastToSetActiveRD())
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, this app is not the last one to set an active RD, so no need to reset it.").toString());
                                        else
                                        if(activeDestinations == null || activeDestinations.length == 0)
                                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider in retry, no active RD previously set, so no need to reset it.").toString());
                                    }
                                } else
                                {
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: Provider not in retry.").toString());
                                }
                            }
                        } else
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ").append(device).append(" DeviceLineInfoEvent event: eventContent (").append(eventContent).append(") does not contain REMOTE_DESTINATION_INFO").toString());
                    }
                    // Status 1 applies the full registration info and sends DeviceRegistered with
                    // reason 0. Status 2 only marks the device unregistered.
                    if(registrationStatus == 1)
                    {
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 2)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV4Address(lineInfoEvent.deviceRegistrationInfo.ipV4Addr);
                            device.setIPV6Address(lineInfoEvent.deviceRegistrationInfo.ipV6Addr);
                        } else
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 0)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV4Address(lineInfoEvent.deviceRegistrationInfo.ipV4Addr);
                            device.setIPV6Address(null);
                        } else
                        if(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode == 1)
                        {
                            device.setRegisteredIPAddressingMode(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode);
                            device.setIPV6Address(lineInfoEvent.deviceRegistrationInfo.ipV6Addr);
                            device.setIPV4Address(0);
                        } else
                        {
                            traceModule.protocolDebugTrace((new StringBuffer("Invalid (or not used by JTAPI)! IP Addressing Mode is: ")).append(lineInfoEvent.deviceRegistrationInfo.activeIpAddrMode).toString());
                        }
                        device.setRegistrationType(lineInfoEvent.deviceRegistrationInfo.mediaTermination);
                        device.setDeviceUserPolicy(lineInfoEvent.deviceRegistrationInfo.deviceUserPolicy);
                        device.setDeviceAppPolicy(lineInfoEvent.deviceRegistrationInfo.deviceAppPolicy);
                        device.setCtiControl(lineInfoEvent.deviceRegistrationInfo.CtiControllable);
                        device.setMultiMediaCapabilityInfo(createMultiMediaCapabilityInfo(lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapabilityBitMask, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.videoCapability, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.telepresenceInfo, lineInfoEvent.deviceRegistrationInfo.deviceMultiMediaCapability.screenCount));
                        device.setRegistered(true);
                        device.updateHuntLogStatus(lineInfoEvent.deviceRegistrationInfo.huntLogStatus);
                        providerEvents.DeviceRegistered(device, 0, lineInfoEvent.deviceRegistrationInfo.unicodeLoginUserID.unicodedisplayName, lineInfoEvent.deviceRegistrationInfo.mediaTermination, lineInfoEvent.deviceRegistrationInfo.encodingType, deviceInfo.locale, lineInfoEvent.deviceRegistrationInfo.CtiControllable);
                    } else
                    if(registrationStatus == 2)
                        device.setRegistered(false);
                    else
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace("Registration status of device is unknown.");
                    // The same condition as in the line-only case ends CreateDevice's wait here.
                    if((lastDeviceControlFlags & 2) == 2 && canControlAnyDevice() && createDeviceCondition != null && !moreLines)
                        createDeviceCondition.set();
                } else
                {
                    traceModule.protocolDebugTrace("Error: Device never created successfully!");
                }
            }
        } else
        if(providerEvent instanceof ProviderGetAllDevicesAndLinesCompletedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderGetAllDevicesAndLinesCompletedEvent").toString());
            getAllCompletedEvent = (ProviderGetAllDevicesAndLinesCompletedEvent)providerEvent;
            // A completion with another request id is stored but does not wake tryOpen.
            if(getAllCompletedEvent.requestId == getAllRequestId)
                getAllCompletedCondition.set();
        } else
        if(providerEvent instanceof ProviderGetSingleDeviceAndLinesCompletedEvent)
        {
            // This event is only traced. The device data comes through DeviceLineInfoEvents.
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderGetSingleDeviceAndLinesCompletedEvent ").toString());
        } else
        if(providerEvent instanceof ProviderOutOfServiceEvent)
        {
            handleOutOfService();
        } else
        if(providerEvent instanceof ProviderUserChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received DirDeviceChangeNotifyEvent").toString());
            ProviderUserChangedEvent userChangedEvent = (ProviderUserChangedEvent)providerEvent;
            if(userChangedEvent.deviceInfo != null)
                if(userChangedEvent.deviceInfo.type == 36235)
                {
                    // Events for device type 36235 are ignored entirely.
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Ignoring ProviderUserChangedEvent for CTI Spark Device").toString());
                } else
                {
                    DeviceInfo deviceInfo = userChangedEvent.deviceInfo;
                    // Stored before any test, so isUserLoggedIn below reads this event's bitmap.
                    lastDeviceControlFlags = userChangedEvent.deviceControlFlagBitMask;
                    // The && binds first. A category is stored unless bit 1 is set and the type is
                    // 259 or 260. For example, flags 0 with type 259 stores 3, while flags 1 with
                    // type 259 stores nothing.
                    if((lastDeviceControlFlags & 1) == 0 || userChangedEvent.typeOfNotification != 259 && userChangedEvent.typeOfNotification != 260)
                        devicePucMap.put(deviceInfo.name, new Integer(ProviderAuthenticationInfoEvent(userChangedEvent.typeOfNotification)));
                    // Capabilities are replaced before the notification type is handled. The delta
                    // tested at the end of this branch is read after ConfiguredIpAddrMode has run.
                    capabilitiesInfo = userChangedEvent.providerCapabilitiesInfo;
                    // Capability differences are handled before the notification type, including
                    // park-DN changes and the capability callback.
                    ConfiguredIpAddrMode();
                    // Types 1, 257 and 259 add a device. An unknown device is fetched without
                    // waiting, and a known one only takes the new control bitmap.
                    if(userChangedEvent.typeOfNotification == 1 || userChangedEvent.typeOfNotification == 257 || userChangedEvent.typeOfNotification == 259)
                    {
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEADD/DEVICEADDBYEMNOTIFICATION/DEVICEADDBYPROFILEADDNOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(lastDeviceControlFlags).toString());
                        Device device = deviceMap.getDeviceByName(deviceInfo.name);
                        if(device == null)
                            try
                            {
                                sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                            }
                            catch(CCNException ccnException)
                            {
                                int hResult = ccnException.getHResult();
                                if(traceModule.protocolDebugTraceEnabled())
                                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                            }
                        else
                            device.setDeviceControlFlag(lastDeviceControlFlags);
                    } else
                    if(userChangedEvent.typeOfNotification == 2)
                    {
                        // Type 2 removes control. The device is released if its new bitmap is 0.
                        if(traceModule.protocolDebugTraceEnabled())
                            traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEREMOVE: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(lastDeviceControlFlags).toString());
                        Device device = deviceMap.getDeviceByName(deviceInfo.name);
                        if(device != null)
                        {
                            device.setControlled(false);
                            device.setDeviceControlFlag(lastDeviceControlFlags);
                        }
                        activateDevice(deviceInfo, true, lastDeviceControlFlags, 0);
                    } else
                    if(userChangedEvent.typeOfNotification == 9)
                    {
                        // Type 9 drops the device as deleted from the database.
                        handleDeviceDeletedFromDb(deviceInfo);
                    } else
                    if(userChangedEvent.typeOfNotification != 4)
                        if(userChangedEvent.typeOfNotification == 262)
                        {
                            // Type 4 does nothing. Type 262 marks a known device as acquired, and
                            // 263 below clears that and may release it.
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEACQUIRENOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(lastDeviceControlFlags).toString());
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            if(device != null)
                            {
                                device.setDeviceControlFlag(lastDeviceControlFlags);
                                device.setCreatedDynamically(true);
                            }
                        } else
                        if(userChangedEvent.typeOfNotification == 263)
                        {
                            if(traceModule.protocolDebugTraceEnabled())
                                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("In PUC DEVICEDEACQUIRENOTIFICATION: ").append(userChangedEvent.typeOfNotification).append(" and control flag is: ").append(lastDeviceControlFlags).toString());
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            if(device != null)
                            {
                                device.setDeviceControlFlag(lastDeviceControlFlags);
                                device.setCreatedDynamically(false);
                                activateDevice(deviceInfo, true, lastDeviceControlFlags, 0);
                            }
                        } else
                        if(userChangedEvent.typeOfNotification == 258 || !isUserLoggedIn() && userChangedEvent.typeOfNotification == 260)
                        {
                            // Type 258, or 260 while the event's bitmap lacks the logged-in bit,
                            // lands here.
                            Device device = deviceMap.getDeviceByName(deviceInfo.name);
                            if(device != null)
                                device.setDeviceControlFlag(lastDeviceControlFlags);
                            // A zero bitmap releases the device with the mapped category as flag,
                            // for example 2 for type 258. A nonzero bitmap on 258 refetches a
                            // device that is unknown or unregistered.
                            if(userChangedEvent.deviceControlFlagBitMask == 0)
                                activateDevice(deviceInfo, true, lastDeviceControlFlags, ProviderAuthenticationInfoEvent(userChangedEvent.typeOfNotification));
                            else
                            if(userChangedEvent.deviceControlFlagBitMask != 0 && (device == null || !device.isRegistered()) && userChangedEvent.typeOfNotification == 258)
                                try
                                {
                                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), deviceInfo.name));
                                }
                                catch(CCNException ccnException)
                                {
                                    int hResult = ccnException.getHResult();
                                    if(traceModule.protocolDebugTraceEnabled())
                                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(deviceInfo.name).append(" with error: ").append(hResult).toString());
                                }
                        }
                    // This equals (capabilityMaskDelta & 3) != 0. It reacts when either bit behind
                    // canSupportConnectedTransferConference or canObserveTerminalsWithRollOverMode
                    // flipped.
                    if((capabilityMaskDelta & 1) != 0 || (capabilityMaskDelta & 2) != 0)
                        refreshDeviceRestriction();
                }
        } else
        if(providerEvent instanceof ProviderDeviceEMLoginStatusChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceEMLoginStatusChangedEvent").toString());
            ProviderDeviceEMLoginStatusChangedEvent loginStatusEvent = (ProviderDeviceEMLoginStatusChangedEvent)providerEvent;
            Device device = deviceMap.getDeviceByName(loginStatusEvent.deviceName);
            // A fetch is requested for a known, unregistered device when the status is not 1 and
            // control bits 4 and 8 are both clear.
            if(device != null && !device.isRegistered() && loginStatusEvent.EMStatus != 1 && (device.getDeviceControlFlag() & 4) == 0 && (device.getDeviceControlFlag() & 8) == 0)
                try
                {
                    sendRequestNoResult(new ProviderGetSingleDeviceAndLinesRequest(getProviderId(), loginStatusEvent.deviceName));
                }
                catch(CCNException ccnException)
                {
                    int hResult = ccnException.getHResult();
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append("Error with device: ").append(loginStatusEvent.deviceName).append(" with error: ").append(hResult).toString());
                }
        } else
        if(providerEvent instanceof ProviderFeatureActivationUnRegisteredEvent)
        {
            ProviderFeatureActivationUnRegisteredEvent unRegisteredEvent = (ProviderFeatureActivationUnRegisteredEvent)providerEvent;
            // Forwarded to the listener without changing local state.
            providerEvents.FeatureActivationUnRegistered(unRegisteredEvent.featureID, unRegisteredEvent.reason);
        } else
        if(providerEvent instanceof ProviderFeatureActivatedEvent)
        {
            ProviderFeatureActivatedEvent featureActivatedEvent = (ProviderFeatureActivatedEvent)providerEvent;
            handleFeatureActivated(featureActivatedEvent);
        } else
        if(providerEvent instanceof ProviderClosedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent").toString());
            ProviderClosedEvent closedEvent = (ProviderClosedEvent)providerEvent;
            // Reason 6 removes dynamic devices first. It then falls through to the final else and
            // ends the session too.
            if(closedEvent.reason == 6)
                handleSuperProviderRemoval();
            // Reasons 9, 8, 11 and 13 close the provider for good: the listener is told and
            // clearState stops retrying.
            if(closedEvent.reason == 9 || closedEvent.reason == 8 || closedEvent.reason == 11 || closedEvent.reason == 13)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent with reason CERTCOMPROMISED or CAPFINFOUNAVAILABLE or UNAUTHORIZEDFORTLS or AUTHENTICATION_TYPE_ON_UNSUPPORTED_PORT, reason=").append(closedEvent.reason).toString());
                providerEvents.ProviderClosed(closedEvent.reason);
                clearState();
            } else
            if(closedEvent.reason == 7)
            {
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderClosedEvent with reason DUPLICATECERTUSED").toString());
                // Reason 7 ends the session and then interrupts the retry thread that sessionEnded
                // may just have started.
                sessionEnded(this);
                if(providerRetryThread != null)
                    try
                    {
                        providerRetryThread.interrupt();
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.miscDebugTraceEnabled())
                            traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append("Provider closed ").append(exception).toString());
                    }
            } else
            {
                // Every other reason just ends the session, and retries follow.
                sessionEnded(this);
            }
        } else
        if(providerEvent instanceof ProviderDeviceDeAcquiredEvent)
        {
            ProviderDeviceDeAcquiredEvent deAcquiredEvent = (ProviderDeviceDeAcquiredEvent)providerEvent;
            // Only reason 1 removes the device, through RemoveDevice, which also sends the
            // deacquire request.
            if(deAcquiredEvent.reason == 1)
            {
                String deviceName = deAcquiredEvent.deviceName;
                try
                {
                    RemoveDevice(deviceName);
                }
                catch(Exception exception)
                {
                    if(traceModule.miscDebugTraceEnabled())
                        traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Error in Deacquiring Device = ").append(deviceName).append(exception).toString());
                }
            }
        } else
        if(providerEvent instanceof ProviderCallParkDNChangedEvent)
        {
            Enumeration parkDns = null;
            try
            {
                parkDns = EnumerateParkDns();
            }
            catch(Exception exception)
            {
                if(traceModule.miscDebugTraceEnabled())
                    traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append("Exception to enumerateParkDns in ProviderCallParkDNChangedEvent ").append(exception).toString());
            }
            if(parkDns != null)
            {
                // Every current park line is closed before CtiControllable builds the new set.
                while(parkDns.hasMoreElements()) 
                {
                    ICCNLine parkLine = (ICCNLine)parkDns.nextElement();
                    try
                    {
                        parkLine.Close();
                    }
                    catch(Exception exception)
                    {
                        if(traceModule.miscDebugTraceEnabled())
                            traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception in closing Park DN = ").append(parkLine.getName()).append(":").append(parkLine.getPartition()).append(exception).toString());
                    }
                    if(traceModule.miscDebugTraceEnabled())
                        traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Park Dn Closed = ").append(parkLine.getName()).append(":").append(parkLine.getPartition()).toString());
                }
            }
            try
            {
                CtiControllable();
            }
            catch(Exception exception)
            {
                if(traceModule.miscDebugTraceEnabled())
                    traceModule.miscDebugTrace((new StringBuffer(String.valueOf(this))).append(" Exception in createParkDns  = ").append(exception).toString());
            }
            // The new park lines are reopened only if an observer is still remembered.
            if(parkDnObserver != null)
                OpenParkDns(parkDnObserver);
        } else
        if(providerEvent instanceof ProviderDeviceConfigurationChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceConfigurationChangedEvent").toString());
            ProviderDeviceConfigurationChangedEvent configChangedEvent = (ProviderDeviceConfigurationChangedEvent)providerEvent;
            VectorLight changedDevices = new VectorLight();
            // Devices not in the map are skipped. The rest get the new IP mode and one combined
            // callback.
            for(int i = 0; i < configChangedEvent.deviceConfigChange.length; i++)
            {
                Device device = deviceMap.getDeviceByName(configChangedEvent.deviceConfigChange[i].deviceName);
                if(device != null)
                {
                    device.setIPAddressingMode(configChangedEvent.deviceConfigChange[i].deviceConfigInfo.ipAddressingMode);
                    changedDevices.addElement(device);
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer("ProviderDeviceConfigurationChangedEvent contain's valid device: ")).append(configChangedEvent.deviceConfigChange[i].deviceName).toString());
                } else
                if(traceModule.protocolDebugTraceEnabled())
                    traceModule.protocolDebugTrace((new StringBuffer("ProviderDeviceConfigurationChangedEvent contain's invalid device: ")).append(configChangedEvent.deviceConfigChange[i].deviceName).toString());
            }

            if(!changedDevices.isEmpty())
            {
                Device devices[] = new Device[changedDevices.size()];
                changedDevices.copyInto(devices);
                providerEvents.ProviderDeviceConfigurationChanged(devices);
            } else
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace("ProviderDeviceConfigurationChangedEvent doesnt contain any valid device");
        } else
        if(providerEvent instanceof ProviderCallPickupAlertEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderCallPickupAlertEvent").toString());
            ProviderCallPickupAlertEvent pickupAlertEvent = (ProviderCallPickupAlertEvent)providerEvent;
            // The alert is passed straight to the listener. Only the call id and the two party DN
            // infos are wrapped.
            providerEvents.ProviderCallPickupAlert(pickupAlertEvent.pickupGroupNumber, pickupAlertEvent.pickupGroupPartition, new CCNGlobalCallID(pickupAlertEvent.globalCallManagerID, pickupAlertEvent.globalCallID), pickupAlertEvent.callingParty, pickupAlertEvent.unmodifiedCallingParty, pickupAlertEvent.callingPartyName, pickupAlertEvent.callingPartyUnicodeDisplayName, pickupAlertEvent.callingPartyPi, pickupAlertEvent.callingPartyNamePi, pickupAlertEvent.callingPartyLocale, new CCNPartyDnInfo(pickupAlertEvent.callingPartyDNInfo), pickupAlertEvent.calledParty, pickupAlertEvent.unmodifiedCalledParty, pickupAlertEvent.calledPartyName, pickupAlertEvent.calledPartyUnicodeDisplayName, pickupAlertEvent.calledPartyPi, pickupAlertEvent.calledPartyNamePi, pickupAlertEvent.calledPartyLocale, new CCNPartyDnInfo(pickupAlertEvent.calledPartyDNInfo), pickupAlertEvent.farEndpointType);
        } else
        if(providerEvent instanceof ProviderPickupNotificationRegistrationClosedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderPickupNotificationRegistrationClosedEvent").toString());
            ProviderPickupNotificationRegistrationClosedEvent registrationClosedEvent = (ProviderPickupNotificationRegistrationClosedEvent)providerEvent;
            CCNPickupGroup pickupGroup = new CCNPickupGroup(registrationClosedEvent.pickupGroupNumber, registrationClosedEvent.pickupGroupPartition);
            // The group is dropped so that tryOpen does not register it again after a reconnect.
            if(registeredPickupGroups.contains(pickupGroup))
                registeredPickupGroups.removeElement(pickupGroup);
            providerEvents.ProviderPickupNotificationRegistrationClosedEvent(registrationClosedEvent.reason, registrationClosedEvent.pickupGroupNumber, registrationClosedEvent.pickupGroupPartition);
        } else
        if(providerEvent instanceof ProviderDeviceLineAssociatedInfoEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceLineAssociatedInfoEvent").toString());
            ProviderDeviceLineAssociatedInfoEvent associatedInfoEvent = (ProviderDeviceLineAssociatedInfoEvent)providerEvent;
            Device device = deviceMap.getDeviceByName(associatedInfoEvent.deviceName);
            if(device != null)
            {
                // The line is found by DN and partition on the named device. Unknown devices or
                // lines are ignored.
                Line line = (Line)device.GetLine(associatedInfoEvent.lineDn, associatedInfoEvent.lineDPartition);
                if(line != null)
                    line.associatedInfoChanged(associatedInfoEvent.voiceMailPilot);
            }
        } else
        if(providerEvent instanceof ProviderDeviceIPAddressChangedEvent)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceIPAddressChangedEvent").toString());
            String deviceName = null;
            ProviderDeviceIPAddressChangedEvent addressChangedEvent = (ProviderDeviceIPAddressChangedEvent)providerEvent;
            if(addressChangedEvent != null)
                deviceName = addressChangedEvent.deviceName;
            Device device = deviceMap.getDeviceByName(deviceName);
            if(device != null)
            {
                // The same three address modes as in registration. The listener is notified for
                // any known device.
                if(addressChangedEvent.activeIPAddrMode == 2)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV4Address(addressChangedEvent.ipV4Addr);
                    device.setIPV6Address(addressChangedEvent.ipV6Addr);
                } else
                if(addressChangedEvent.activeIPAddrMode == 0)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV4Address(addressChangedEvent.ipV4Addr);
                    device.setIPV6Address(null);
                } else
                if(addressChangedEvent.activeIPAddrMode == 1)
                {
                    device.setRegisteredIPAddressingMode(addressChangedEvent.activeIPAddrMode);
                    device.setIPV6Address(addressChangedEvent.ipV6Addr);
                    device.setIPV4Address(0);
                }
                providerEvents.ProviderDeviceIPAddressChanged(device);
            }
        } else
        if(providerEvent instanceof ProviderDeviceConfigurationChangedEvent_V2)
        {
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceConfigurationChangedEvent_V2").toString());
            handleDeviceConfigurationChanged((ProviderDeviceConfigurationChangedEvent_V2)providerEvent);
        } else
        if(providerEvent instanceof ProviderDeviceMultiMediaCapabilityChangedEvent)
        {
            ProviderDeviceMultiMediaCapabilityChangedEvent capabilityChangedEvent = (ProviderDeviceMultiMediaCapabilityChangedEvent)providerEvent;
            if(capabilityChangedEvent != null)
            {
                String deviceName = capabilityChangedEvent.deviceName;
                Device device = deviceMap.getDeviceByName(deviceName);
                if(device != null)
                {
                    CCNMultiMediaCapabilityInfo capabilityInfo = device.getMultiMediaCapabilityInfo();
                    // Only the video capability changes. The telepresence info and screen count
                    // are kept from the current info.
                    device.setMultiMediaCapabilityInfo(new CCNMultiMediaCapabilityInfo(capabilityChangedEvent.videoCapability, capabilityInfo.getTelepresenceInfo(), capabilityInfo.getScreenCount()));
                    if(traceModule.protocolDebugTraceEnabled())
                        traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" Received ProviderDeviceMultiMediaCapabilityChangedEvent. videoCapability =").append(capabilityChangedEvent.videoCapability).append(" deviceName: ").append(deviceName).toString());
                }
                providerEvents.ProviderDeviceMultimediaCapabilityChanged(device);
            } else
            if(traceModule.protocolDebugTraceEnabled())
                traceModule.protocolDebugTrace((new StringBuffer(String.valueOf(this))).append(" ERROR: Received a null ProviderDeviceMultiMediaCapabilityChangedEvent event!").toString());
        }
    }


	// ---- from Provider.8.java
    
        

    

    
    public final boolean       isUserLoggedIn()
    {
        // Bit 0x04 of lastDeviceControlFlags marks a logged-in user.
        return (lastDeviceControlFlags & 0x04) != 0;
    }
    
    
    public final void handleSuperProviderRemoval() {
    	final Enumeration       devices = deviceMap.getDevices();
    	if(traceModule.protocolDebugTraceEnabled()) traceModule.protocolDebugTrace(this+" HandleSuperProviderRemoval");
    	while (devices.hasMoreElements()) {
    		final Device device = (Device) devices.nextElement();
    		if (device == null)continue;
    		try {
	    		// Only dynamically created devices are affected. An exception is traced and the
	    		// loop goes on.
	    		if(device.isCreatedDynamically()) {
	    			if(traceModule.protocolDebugTraceEnabled()) traceModule.protocolDebugTrace(this+" Removing CanControlAnyDevice  Device :"+device);
	    			SuperProvRemoveDevice(device.getName());
    			}
	    	} catch (Exception e) {
	    		if(traceModule.miscDebugTraceEnabled()) traceModule.miscDebugTrace(this+" Exception in Removinfg Device = "+e+ device.getName());
	    	} 
    	}
    }

    public final void fireProviderCapabilityChangedToApp(ProviderCapability providerCapabilityChanged) 
    {
    	// Called from ConfiguredIpAddrMode whenever a capability difference was found.
    	providerEvents.providerCapabilityChanged(providerCapabilityChanged);
    }

    // Maps codes 257..260 to 1..4; anything else gives 0.
    private int ProviderAuthenticationInfoEvent(int code)
    {
        // The result is stored in devicePucMap and also passed as the DeviceRemoved flag in the
        // 258 and 260 branch.
        switch (code)
        {
            case 257:
                return 1;
            case 258:
                return 2;
            case 259:
                return 3;
            case 260:
                return 4;
            default:
                return 0;
        }
    }
    
    

    
    
    final void applyRegisteredEvent (Device dev,DeviceRegisteredEvent ev) 
    {
        // Applies the address rule used by the event handlers: mode 2 keeps both, 0 only IPv4, 1
        // only IPv6. The policies are copied for every mode.
        if (ev.activeIPAddrMode == 2)
        {
            dev.setRegisteredIPAddressingMode(ev.activeIPAddrMode);
            dev.setIPV4Address(ev.ipV4addr);
            dev.setIPV6Address(ev.ipV6addr);
        }
        else if (ev.activeIPAddrMode == 0) 
        {
            dev.setRegisteredIPAddressingMode(0);
            dev.setIPV4Address(ev.ipV4addr);
            dev.setIPV6Address(null);
    	}
        else if (ev.activeIPAddrMode == 1) 
        {
            dev.setRegisteredIPAddressingMode(1);
            dev.setIPV6Address(ev.ipV6addr);
            dev.setIPV4Address(0);
        } 
        dev.setDeviceUserPolicy(ev.deviceUserPolicy);       
        dev.setDeviceAppPolicy(ev.deviceAppPolicy);
    }

    // Encrypts the password with a fresh symmetric key and wraps that key asymmetrically.
    private final void ProviderCallPickupAlert(byte[] passwd, boolean encrypted, String salt) {
      // Nothing happens while password is null.
      if(password != null){
        try {
            // Each call creates a new encryption object, and getKey supplies the symmetric secret
            // for this connection.
            CCMAsymmetricEncryption encryptionInterface = new CCMAsymmetricEncryption(this);
            String secret = encryptionInterface.getKey();
            encryptedPassword = encryptionInterface.encryptText_symmetric(password,secret);
            // The salt is appended to the symmetric key before it is wrapped, and the result is
            // stored in encryptedKey.
            encryptedKey = encryptionInterface.encryptText_asymmetric((secret+salt),
                                                                                    passwd, encrypted);
        } catch (Exception e) {
            if (traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+" Exception in encryptPassword "+e);
        }
      }
    }
    
    // Encrypts the SSO/OAuth token with a fresh symmetric key and wraps that key asymmetrically.
    private final void ProviderClosed(byte[] encryptedToken, boolean encrypted, String salt) {
      // Nothing happens while ssoToken is null.
      if(ssoToken != null){
        try {
            // Same scheme as the password case, but the token is encrypted into encryptedSsoToken.
            CCMAsymmetricEncryption encryptionInterface = new CCMAsymmetricEncryption(this);
            String secret = encryptionInterface.getKey();
            encryptedSsoToken = encryptionInterface.encryptText_symmetric(ssoToken,secret);
            // Both encryption methods write encryptedKey, so whichever runs last
            // decides its value.
            encryptedKey = encryptionInterface.encryptText_asymmetric((secret+salt),
                                                                                    encryptedToken, encrypted);
        } catch (Exception e) {
            if (traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+" Exception in encryptSSO_OauthToken "+e);
        }
      }
    }
    
    
    public final Hashtable getDevicePucMap() 
    {
        // Returns the live table itself; the thread classes also reach it through the static
        // getDevicePucMap.
        return devicePucMap;
    }
    
    public void registerPickupAlert(String pickupdeviceName, String directorynumber) throws CCNException {
        ProviderPickupNotificationRegisterRequest req =
                new ProviderPickupNotificationRegisterRequest(getProviderId(), pickupdeviceName, directorynumber);
        // The response is awaited before the group is recorded, so a failed registration leaves
        // the list unchanged.
        receiveResponse(sendRequest(req), ProviderPickupNotificationRegisterResponse.class);
        
        CCNPickupGroup pickupGroup = new CCNPickupGroup(pickupdeviceName, directorynumber);
        if (!registeredPickupGroups.contains(pickupGroup))
            registeredPickupGroups.addElement(pickupGroup);
    }

    public void unregisterPickupAlert(String pickupNameToRemove, String PickuActivationNumber) throws CCNException {
        ProviderPickupNotificationUnregisterRequest req =
                new ProviderPickupNotificationUnregisterRequest(getProviderId(), pickupNameToRemove, PickuActivationNumber);
        // The group leaves the list only after the server accepts the unregistration.
        receiveResponse(sendRequest(req), ProviderPickupNotificationUnregisterResponse.class);
        CCNPickupGroup pickupGroup = new CCNPickupGroup(pickupNameToRemove, PickuActivationNumber);
        if (registeredPickupGroups.contains(pickupGroup))
            registeredPickupGroups.removeElement(pickupGroup);
    }

    public CCNPickupGroup[] getRegisteredPickupGroups() {
        // A new array is returned each time, so changing it does not change the registered list.
        CCNPickupGroup[]        selectDevice = new CCNPickupGroup[registeredPickupGroups.size()];
        registeredPickupGroups.copyInto(selectDevice);
        return selectDevice;
    }

    public final void refreshDeviceRestriction() {
        Enumeration enumerateDevices = null;
        try {
			enumerateDevices = EnumerateDevices();
		} catch (CCNException e) {
			traceModule.miscDebugTrace("Caught exception enumerating devices"+e);
		}
        if (enumerateDevices == null) return;
        while(enumerateDevices.hasMoreElements()) {
            Device selectDevice = (Device) enumerateDevices.nextElement();
            // The XOR flips the capabilityMaskDelta bits in the current capability bitmask. A
            // device is only touched when that flip changes whether the app can control it.
            // Devices whose answer is the same under both masks are skipped.
            boolean newCanAppControlDevice = selectDevice.canAppControlDevice(capabilityMaskDelta ^ getProviderCapabilityBitmask(), 
            		selectDevice.getSupportsFeature(), selectDevice.getRoleOverMode(), selectDevice.isRestricted());
            boolean oldCanAppControlDevice = selectDevice.canAppControlDevice(getProviderCapabilityBitmask(), 
            		selectDevice.getSupportsFeature(), selectDevice.getRoleOverMode(), selectDevice.isRestricted());
            if(newCanAppControlDevice != oldCanAppControlDevice) {
                // Both notices use cause -1932787472.
                int cause = -1932787472;
                // A device that can no longer open has reopen disabled and gets DeviceRestricted.
                // Each unrestricted line is marked restricted, its reopen is disabled, and it gets
                // LineRestricted.
                if(!selectDevice.canOpen()) {
                    selectDevice.disableReOpen();
                    if(traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+"refreshDeviceRestriction: deviceRestricted");
                    providerEvents.DeviceRestricted(selectDevice, cause);
                    Enumeration enumerateLines = selectDevice.EnumerateLines();
                    while (enumerateLines.hasMoreElements()) {
                        Line line = (Line) enumerateLines.nextElement();
                        if (line != null && !line.isRestricted()) {
                            line.setIsRestricted(true);
                            line.disableReOpen();
                            providerEvents.LineRestricted(selectDevice, line, cause);
                        }
                    }
                    continue;
                }
                if(traceModule.ctiImplDebugTraceEnabled()) traceModule.ctiImplDebugTrace(this+"refreshDevicRestriction deviceActivated");
                // An openable device gets DeviceActivated. A line comes back only when restricted
                // here but not restricted for its own reasons, as isLineRestricted reports.
                providerEvents.DeviceActivated(selectDevice);
                Enumeration enumerateLines = selectDevice.EnumerateLines();
                while (enumerateLines.hasMoreElements()) {
                    Line line = (Line)enumerateLines.nextElement();
                    if (line != null && line.isRestricted() && !line.isLineRestricted()) {
                        line.setIsRestricted(false);
                        providerEvents.LineActivated(selectDevice, line);
                    }
                }
            }
        }
    }

    
    public final long getCallRedirectResponseTimeoutMillis(){
        // Converted from seconds to milliseconds in the constructor.
        return callRedirectResponseTimeoutMillis;
    }

	// ---- accessors called by the Provider$ thread classes
	static boolean isPeriodicWakeupEnabled(Provider p) { return p.periodicWakeupEnabled; }
	/**
	 * These static accessors give the Provider$ thread classes direct access to private fields,
	 * without synchronization. getAlarmCode and getAlarmParamName both return alarmParamName.
	 */
	static long getPeriodicWakeupInterval(Provider p) { return p.periodicWakeupInterval; }
	static boolean isCollectStatistics(Provider p) { return p.queueStatsEnabled; }
	static int getQueueDepthAlarmThreshold(Provider p) { return p.queueSizeThreshold; }
	static String getAlarmCategory(Provider p) { return p.queueSizeAlarmMnemonic; }
	static String getAlarmCode(Provider p) { return p.alarmParamName; }
	static String getLinkDownAlarmMnemonic(Provider p) { return p.linkDownAlarmMnemonic; }
	static String getAlarmParamName(Provider p) { return p.alarmParamName; }
	static String getConnectionDescription(Provider p) { return p.connectionDescription; }
	static String getApplicationInfo(Provider p) { return p.appInfo; }
	static VectorLight getRetriedFetchDeviceNames(Provider p) { return p.retriedFetchDeviceNames; }
	static Hashtable getDevicePucMap(Provider p) { return p.devicePucMap; }
	static DeviceMap getDeviceTable(Provider p) { return p.deviceMap; }
	static LineMap getLineTable(Provider p) { return p.lineMap; }
	static ICCNProviderEvents getProviderEvents(Provider p) { return p.providerEvents; }
	/**
	 * Pre-increment, so the first call after a successful open returns 1 and the next returns 2.
	 */
	static int incrementReconnectAttempts(Provider p) { return ++p.reconnectAttempts; }
	static boolean isInService(Provider p) { return p.inService; }
	static boolean isCatchingExceptions(Provider p) { return p.callbackGuardEnabled; }
	static boolean isShuttingDown(Provider p) { return p.closing; }
	/**
	 * The retry flag set here changes how the next tryOpen and the device events behave, and a
	 * tryOpen that completes clears it.
	 */
	static void setProviderRetry(Provider p, boolean v) { p.providerRetry = v; }
	static void setResetActiveRDRunning(Provider p, boolean v) { p.resetActiveRDRunning = v; }
	/**
	 * Consumed by the next nextServerName call, which steps back so the same server is tried
	 * again.
	 */
	static void setRetrySameServer(Provider p, boolean v) { p.retrySameServer = v; }
}
