package com.cisco.cti.client.implementation;

import com.cisco.ccm.security.IAsymEncLogger;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.CtiClientProperties;
import com.cisco.cti.client.ICCNLineEvents;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.Event;
import com.cisco.cti.protocol.Heartbeat;
import com.cisco.cti.protocol.JVMDiagnosticClass;
import com.cisco.cti.protocol.Message;
import com.cisco.cti.protocol.MessageOutputStream;
import com.cisco.cti.protocol.ProviderCapabilitiesInfo;
import com.cisco.cti.protocol.ProviderGetAllDevicesAndLinesCompletedEvent;
import com.cisco.cti.protocol.ProviderOpenCompletedEvent;
import com.cisco.cti.protocol.ProviderPickupNotificationRegistrationClosedEvent;
import com.cisco.cti.protocol.Response;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.SequenceFactory;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Hashtable;

public class Provider implements MessageHandler, ICCNProvider, CallOwner, IAsymEncLogger
{
	private Token BIBEnabled;
	private boolean Close;
	private String[] CloseForProtocolSwitchover;
	private String CloseParkDns;
	private String ConfiguredIpAddrMode;
	private String CreateGlobalCallID;
	private byte[] CtiControllable;
	private Socket DNDOption;
	private ReceiveThread DeviceActivated;
	private EventThread DeviceAdded;
	private HeartbeatSendThread DeviceOpenedTerminal;
	private HeartbeatReceiveThread DeviceRegistered;
	private DeviceLineUpdateThread DeviceRemoved;
	private ProviderRetryThread DeviceRestricted;
	private ResponseTable EMStatus;
	private MessageOutputStream EnumerateDevices;
	private ICCNProviderEvents EnumerateLines;
	private DeviceMap EnumerateParkDns;
	private LineMap FeatureActivated;
	private ICCNLineEvents FeatureActivationUnRegistered;
	private Hashtable GetLine;
	private CallMap GetLines;
	private final boolean LineActivated;
	private final long LineRestricted;
	private final boolean Open;
	private final int OpenParkDns;
	private boolean ProviderAuthenticationInfoEvent;
	private final SequenceFactory ProviderCallPickupAlert = new SequenceFactory();
	private final long ProviderClosed;
	private final long ProviderDeviceConfigurationChanged;
	private final long ProviderDeviceConfigurationChanged_V2;
	private String ProviderDeviceIPAddressChanged;
	private String ProviderDeviceMultimediaCapabilityChanged = null;
	private final int ProviderInService;
	private final int ProviderOpenCompleted;
	private final int ProviderOutOfService;
	private int ProviderPickupNotificationRegistrationClosedEvent;
	private int ReOpen;
	private boolean RemoveDevice = true;
	private boolean SuperProvRemoveDevice = false;
	private boolean activeIPAddrMode = false;
	private Condition activeIpAddrMode;
	private ProviderOpenCompletedEvent addElement = null;
	private final Object addHandshakeCompletedListener = new Object();
	private ProviderCapabilitiesInfo allowCallMonitoring;
	private boolean allowCallRecording;
	private final String altScript;
	private String append;
	private String associatedInfoChanged;
	private int bMonitorCallParkDNs;
	private boolean callID;
	private boolean calledParty;
	private String calledPartyDNInfo = "";
	private final int calledPartyInfo;
	private final String calledPartyLocale;
	private final String calledPartyName;
	private final String calledPartyNamePi;
	private final String calledPartyPi;
	private String calledPartyUnicodeDisplayName;
	private String callingParty;
	private String callingPartyDNInfo;
	private boolean callingPartyInfo;
	private String callingPartyLocale;
	private String callingPartyName = null;
	private boolean callingPartyNamePi;
	private final int callingPartyPi;
	private int callingPartyUnicodeDisplayName = 1;
	private int canAppControlDevice;
	private int canControlAnyDevice = 0;
	VectorLight canObserveTerminalsWithRollOverMode = new VectorLight();
	private int canOpen;
	private Hashtable canSupportConnectedTransferConference;
	private boolean canSupportIPv6;
	private final VectorLight certificate = new VectorLight();
	private boolean check;
	private boolean clear = false;
	private boolean clientHeartbeat = false;
	private Condition clone;
	private boolean close = true;
	private Condition configuredPorts = null;
	private VectorLight connect = new VectorLight();
	private VectorLight contains;
	private int controlAnyDevice;
	private boolean controlModeBitMap = false;
	private ProviderGetAllDevicesAndLinesCompletedEvent copyInto = null;
	private RetryFetchThread createDeviceInfo;
	private VectorLight createSSLSocket = new VectorLight();
	private boolean createSocket = false;
	private int ctiDebugTrace = 1;
	private int ctiDebugTraceEnabled = 2;
	private boolean ctiImplDebug = false;
	private boolean ctiImplDebugTrace = false;
	private int ctiImplDebugTraceEnabled = 1;
	private boolean currentThread = false;
	private String description;
	private String devTypeName;
	private String deviceAppPolicy;
	private String deviceConfigChange;
	private byte[] deviceConfigChangeBitMap;
	private byte[] deviceConfigChangeNotify;
	CTITraceModule traceModule;
	private boolean deviceConfigInfo_V2;
	private boolean deviceEMLoginStatusChangeNotify;
	private boolean deviceID;
	private final int deviceId;
	private final boolean deviceInfo;
	private String deviceInfoDynamic;
	int state;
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

	private int deviceControlFlagBitMask = 0;
	private String deviceConfigInfo;
	private int deviceInfoStatic;
	private boolean deviceMultiMediaCapabilityBitMask = false;
	private int deviceMultiMediaCapability = 0;
	static Class deviceMultiMediaCapabilityChangedNotify;
	/** Stores a synchronization object used to protect shared lines.
	 */
	private final Object daysUntilPasswordExpiry = new Object();
	
	/**
	 * The lock object is final, so every caller synchronizes on the same monitor for the whole
	 * life of the provider.
	 */
	public Object getSharedlineLock() {
		return daysUntilPasswordExpiry;
	}

	public void setInstanceID(String instanceID) {
		callingPartyLocale = instanceID;
	}
	
	public String getInstanceID() {
		return callingPartyLocale;
	}
	
	public void setTFTPServer(String tftpServer) {
		callingParty = tftpServer;
	}
	
	public String getTFTPServer() {
		return callingParty;
	}
	
	public void setCAPFServer(String capfServer) {
		calledPartyUnicodeDisplayName = capfServer;
	}
	
	public String getCAPFServer() {
		return calledPartyUnicodeDisplayName;
	}
	
	public void setCertificatePath(String path) {
		callingPartyDNInfo = path;
	}
	
	public String getCertificatePath() {
		return callingPartyDNInfo;
	}

	public void setSecurityOptions(boolean option) {
		callingPartyInfo = option;
	}
	
	public boolean getSecurityOptions() {
		return callingPartyInfo;
	}

	public void setFIPSCompliant(boolean option) {
		check = option;
	}
	
	public boolean isFIPSCompliant() {
		return callID;
	}

	public void setCertStorePassphrase(String str) {
		callingPartyName = str;
	}
	
	public String getSSOOauthToken() {
		return deviceConfigInfo;
	}

	/**
	 * A null token leaves any token set earlier unchanged and is only traced.
	 */
	public void setSSOOauthToken(String token, int tokenType) {
		if(token == null) {
			if (traceModule.ctiImplDebugTraceEnabled())
				traceModule.ctiImplDebugTrace(toString() + " application did not set SSO Oauth Token");
		}
		else {
			try {
				deviceConfigInfo = token;
				deviceInfoStatic = tokenType;
				// Only the length goes to the trace, never the token itself.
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
	 * Every trace line in this class starts with this text, so changing it changes how log lines
	 * are matched to a provider.
	 */
	final public String toString()
	{
		return "(" + associatedInfoChanged + ")";
	}

	public String getProviderID() {
		return append;
	}

	public int getCTIProviderID() {
		return bMonitorCallParkDNs;
	}

	public String getCallManagerVersion() {
		return calledPartyDNInfo;
	}

	public final CTITraceModule getTraceModule()
	{
		return traceModule;
	}

	public String getClusterID() {

		return deviceAppPolicy;
	}

	/**
	 * {@inheritDoc}
	 */  
	public final void fatal(final String message) {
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
	 * Static and shared by every Provider in the JVM, so each instance gets a different trace
	 * prefix.
	 */
	private static SequenceFactory callManagerID     = new SequenceFactory(1);

	//----------------------------------------------------------------------

	public Provider(CTITraceModule traceModule) throws CCNException
	{
		// The prefix is built before the null check, so even a constructor that throws uses up a
		// sequence number. A sequence number of 3 gives "P3-", which toString wraps as "(P3-)".
		altScript = "P" + callManagerID.getSequenceNumber() + "-";
		append = altScript;
		associatedInfoChanged = altScript;
		// Fails before any field that depends on the trace module is set.
		if (traceModule == null) {
			throw new CCNException(-1879048192);
		}
		// The field has no initializer and nothing assigns it earlier in the constructor, so this
		// branch always adopts the argument.
		if (this.traceModule == null) {
			this.traceModule = traceModule;
			this.traceModule.setTraceSettings(traceModule.getCtiClientProperties());
		}
		final CtiClientProperties ctiClientProperties = this.traceModule.getCtiClientProperties();
		
		calledPartyLocale           = ctiClientProperties.getLinkDownAlarmMnemonic();
		calledPartyName         = ctiClientProperties.getLinkUpAlarmMnemonic();
		calledPartyNamePi            = ctiClientProperties.getQueueSizeAlarmMnemonic();
		calledPartyPi            = ctiClientProperties.getAlarmParamName();

		this.traceModule.miscDebugTrace(this + " started preloading classes");
		// Runs inside the constructor, between the two trace lines that mark it, so its cost shows
		// up in the trace timing.
		EnumerateLines();
		this.traceModule.miscDebugTrace(this + " finished preloading classes");

		// Connection state text before any session has started.
		ProviderDeviceIPAddressChanged                  = "UNCONNECTED";
		LineActivated         = ctiClientProperties.getPeriodicWakeupEnabled();
		LineRestricted        = ctiClientProperties.getPeriodicWakeupInterval();
		Open             = ctiClientProperties.getQueueStatsEnabled();
		OpenParkDns            = ctiClientProperties.getQueueSizeThreshold();
		ProviderOpenCompleted         = ctiClientProperties.getProviderRetryInterval();
		ProviderOutOfService      = ctiClientProperties.getDesiredServerHeartbeatInterval();
		// The property is in seconds and the field holds milliseconds, so a timeout of 15 gives
		// 15000. The two timeouts below are converted the same way, while the trace output still
		// reports the raw seconds.
		ProviderClosed       = ctiClientProperties.getCtiRequestTimeout() * 1000;
		ProviderDeviceConfigurationChanged_V2       = ctiClientProperties.getCallRedirectResponseTimeout() * 1000;
		ProviderDeviceConfigurationChanged        = ctiClientProperties.getProviderOpenRequestTimeout() * 1000;
		ProviderInService       = ctiClientProperties.getCMAssignedApplicationID();
		calledPartyInfo           = ctiClientProperties.getApplicationPriority();
		callingPartyPi            = ctiClientProperties.getProviderOpenRetryAttempts();
		deviceId      = ctiClientProperties.getJavaSocketConnectTimeout();
		deviceInfo               = ctiClientProperties.getHuntListEnabled();

		if (this.traceModule.ctiDebugTraceEnabled()) {
			this.traceModule.ctiDebugTrace(this + " JVM Field Order is " + JVMDiagnosticClass.getSignature());
			this.traceModule.ctiDebugTrace(this + " EventThread wakeups are " + (LineActivated ? ("enabled and set to " + LineRestricted + " milliseconds") : "disabled"));
			this.traceModule.ctiDebugTrace(this + " EventThread queue statistics are " + (Open ? "enabled" : "disabled"));
			this.traceModule.ctiDebugTrace(this + " EventThread queue size threshold is " + OpenParkDns);
			this.traceModule.ctiDebugTrace(this + " Provider retry interval is set to " + ProviderOpenCompleted + " seconds");
			this.traceModule.ctiDebugTrace(this + " Client desired server heartbeat time is set to " + ProviderOutOfService + " seconds");
			this.traceModule.ctiDebugTrace(this + " CTI request timeout is set to " + ctiClientProperties.getCtiRequestTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Provider open request timeout is set to " + ctiClientProperties.getProviderOpenRequestTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Provider priority is set to " + ctiClientProperties.getApplicationPriority());
			this.traceModule.ctiDebugTrace(this + " Provider Reconnect attempts is set to " + callingPartyPi);
			this.traceModule.ctiDebugTrace(this + " JAVA Socket Connect Timeout is set to " + deviceId + " seconds");
			this.traceModule.ctiDebugTrace(this + " Hunt List is " + (deviceInfo ? "enabled" : "disabled"));
			this.traceModule.ctiDebugTrace(this + " Call Redirect Response Timeout is set to " + ctiClientProperties.getCallRedirectResponseTimeout() + " seconds");
			this.traceModule.ctiDebugTrace(this + " Java vendor " + System.getProperty("java.vendor"));
		}
	}
	
	/*
	 *  This is called when a connection has been set up to the server.
	 *  It resets the CTQF token.
	 *  @see com.cisco.cti.client.implementation.MessageHandler#sessionStarted(java.lang.Object)
	 */
	public void sessionStarted(Object transport) {
		// A fresh token lets the next sessionEnded pass its take() guard again, so cleanup can run
		// once for each new session.
		CTQF = new Token();
	}

	private Token CTQF = new Token();


	/**
	 * @return the next sequence number of this provider
	 */
	final int getProviderId()
	{
		// This is a per-instance sequence, separate from the static one used for the trace prefix.
		return ProviderCallPickupAlert.getSequenceNumber();
	}

	/**
	 * The four ids are wrapped in a CallHandle, and lookup is by that handle alone.
	 */
	final Call findCall(final int gct, final int globalcid, final int gscid, final int gccid)
	{
		final CallHandle mcHandle = new CallHandle(gct, globalcid, gscid, gccid);
		return GetLines.getCallByHandle(mcHandle);
	}

	public final void logApplicationException(final Throwable t )
	{
		final String s = toString();
		ThrowableHandler.check(s, t, traceModule.ctiImplDebug);
		if (traceModule.ctiImplDebugTraceEnabled()) {
			final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			final PrintWriter out = new PrintWriter(byteStream);
			t.printStackTrace(out);
			// Closing the writer flushes its buffer into byteStream, so the stack trace has to be
			// read after this line, not before.
			out.close();
			// The bytes are decoded with the platform default charset.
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
		// Any incoming message, not only a Heartbeat, is counted, so steady event or response
		// traffic also counts toward the receive side's event count.
		if( DeviceRegistered != null )
		{
			DeviceRegistered.incrementEventCount();
		}

		// Responses are dispatched on the calling thread, while events are handed to the event
		// thread. This keeps the method from running application event handlers itself.
		if (message instanceof Response)
		{
			if (traceModule.protocolDebugTraceEnabled())
			{
				traceModule.protocolDebugTrace(this + " received Response: " + message);
			}
			if( EMStatus != null )
				{
				// With no response table the response is dropped and only traced, so a waiting
				// caller gets no answer from this message.
				EMStatus.dispatchResponse((Response)message);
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
			if ( DeviceAdded != null )
			{
				// With no event thread the event is dropped and only traced.
				DeviceAdded.sendMessage(message);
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
			// A server heartbeat needs nothing beyond the count taken above.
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
	 *  If the CTQF token can be taken, pending requests are failed, an error
	 *  alarm is sent and the provider retry thread starts retrying.
	 *  @see com.cisco.cti.client.implementation.MessageHandler#sessionEnded(java.lang.Object)
	 */
	public void sessionEnded(Object transport) {
		// These flags and the certificate list are reset on every call, even when the guarded
		// cleanup below is skipped.
		SuperProvRemoveDevice = false;
		activeIPAddrMode = false;

		certificate.removeAllElements();
		// The failure handling below runs only when the token can be taken.
		if ( CTQF.take() )
		{
			if (EMStatus != null)
			{
				// Pending requests are failed before retrying starts, so callers are not left
				// waiting on the connection that just ended.
				EMStatus.failPendingRequests();
			}
			BIBEnabled();
			// The alarm uses the link-down mnemonic and the parameter name read from the client
			// properties in the constructor.
			traceModule.sendErrorAlarm(calledPartyLocale, calledPartyPi, ProviderDeviceMultimediaCapabilityChanged);

			if (DeviceRestricted != null) {
				// Reconnection happens only when a retry thread exists; without one the provider
				// stays disconnected.
				DeviceRestricted.startRetrying();
			}
		}
	}


}
