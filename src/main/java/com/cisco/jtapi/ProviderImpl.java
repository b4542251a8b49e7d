/*
 * Connects a JTAPI provider to an ICCNProvider and keeps the terminals and addresses that
 * connection reports. The constructor parses the provider string, sets credentials and security
 * options on a new CCNProvider, then calls Open(this), so the CCN layer calls back into the
 * ICCNProviderEvents methods here. Those callbacks fill and change the terminal and address tables
 * and turn each change into an event. Every event goes through deliverEvent onto the ObserverProxy
 * of each registered ProviderObserver. Application requests read the tables or forward to the CCN
 * provider, and many first require state 16 (IN_SERVICE) through assertValidState. The tables
 * exist only after ProviderOpenCompleted creates them, so that callback must come before any
 * lookup.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNDeviceInfo;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CCNPickupGroup;
import com.cisco.cti.client.CCNProvider;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.ICCNProviderCapability;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.protocol.UnicodeString;
import com.cisco.cti.util.ExPartitionDN;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.PartitionDN;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.Token;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;
import com.cisco.jtapi.extensions.CiscoJtapiVersion;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoPickupGroup;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.Trace;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ProviderObserver;
import javax.telephony.ProviderUnavailableException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcenter.ACDAddress;
import javax.telephony.callcenter.ACDManagerAddress;
import javax.telephony.callcenter.CallCenterProvider;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.capabilities.CallCenterProviderCapabilities;
import javax.telephony.capabilities.AddressCapabilities;
import javax.telephony.capabilities.CallCapabilities;
import javax.telephony.capabilities.ConnectionCapabilities;
import javax.telephony.capabilities.ProviderCapabilities;
import javax.telephony.capabilities.TerminalCapabilities;
import javax.telephony.capabilities.TerminalConnectionCapabilities;

/**
 * Implementing ICCNProviderEvents lets the constructor pass this object to ccnProvider.Open as the
 * sink for CCN callbacks, and those callbacks drive the tables and state below.
 */
public final class ProviderImpl extends ObjectContainerImpl implements CiscoProvider, ICCNProviderEvents, CallCenterProvider {
	/* Static Variables for Class use */
	public static final int CTI_S_OK = 0;

	/**
	 * Set from ccnProvider.getProviderID() during construction; toString wraps it in parentheses,
	 * so every trace line that prints this carries the ID.
	 */
	private final String providerId;

	/**
	 * Configured from the JTAPIProperties and adopted as the first step of construction, before
	 * any trace call in the constructor.
	 */
	TraceModuleImpl traceModule = null;
	// Hashtable containing EMLoginUsername and deviceName for this provider
	private final Hashtable pendingEmLoginUsernames = new Hashtable();

	/**
	 * Keyed by the upper-cased device name and holding terminals that are neither media nor
	 * remote; addTerminal picks among the three terminal tables by the terminal's runtime class,
	 * and getTerminalByName searches them in this order.
	 */
	private Hashtable terminalTable;
	private Hashtable mediaTerminalTable;
	private Hashtable remoteTerminalTable;
	/**
	 * Keyed by PartitionDN, so the same directory number in two partitions gives two entries;
	 * created in ProviderOpenCompleted with room for about 1.5 entries per device.
	 */
	private Hashtable addressTable;
	/**
	 * Holds addresses outside the provider's own table, keyed by name, partition and address type;
	 * ProviderOutOfService empties it.
	 */
	private Hashtable extraAddressTable;

	/**
	 * The registered ProviderObserver objects in registration order; code that reads or changes it
	 * synchronizes on the list itself, and each entry has a matching proxy in observerManager.
	 */
	private final VectorLight observerList = new VectorLight();
	/**
	 * Maps each observer to the ObserverProxy that queues its events; catching of observer
	 * exceptions is switched on in the constructor and follows setCallbackGuardEnabled afterwards.
	 */
	private final ObserverManager observerManager = new ObserverManager(this);

	/* Private member objects constructed by the provider */
	private final CallFactory callFactory;
	private final TransferFactory transferFactory;
	private final ConferenceFactory conferenceFactory;
	private final GlobalCallChangeManager globalCallChangeManager;
	private final BargeFactory bargeFactory;
	private final ConferenceChainFactory conferenceChainFactory;

	/**
	 * The first ';'-separated segment of the provider string, stored by parseProviderString under
	 * this object as key.
	 */
	private final String serverName;

	/**
	 * Refreshed on each ProviderInService so getName still has a server name after shutdown sets
	 * ccnProvider to null.
	 */
	private String currentServerName = "";

	/**
	 * shutdown does its work only when take() on this token succeeds; releaseResources uses the
	 * separate closeToken in the same way for its own steps.
	 */
	private final Token shutdownToken = new Token();

	private final Token closeToken = new Token();
	/* Private member objects (main provider ivars) */
	private final VectorLight callManagerList = new VectorLight();
	private String appInfo = new String("none");
	/**
	 * Starts at 17, which setState traces as OUT_OF_SERVICE; only setState changes it, and
	 * setState accepts only 16, 17 and 18.
	 */
	private int state = 17;
	private ICCNProvider ccnProvider;
	private boolean modifyCallingParty;
	/**
	 * The configured post-condition timeout in seconds times 1000, for example 15 seconds gives
	 * 15000.
	 */
	private final long postConditionTimeoutMillis;
	private final long routeSelectTimeout;
	/**
	 * The disconnect causes parsed by parseUseProgressCauses, each in 1..127, or null when the
	 * configured list has no valid entry.
	 */
	private int[] useProgressCauses = null;
	private final ProviderCapabilitiesImpl providerCapabilities = new ProviderCapabilitiesImpl();
	/**
	 * Set by startCallParkMonitor, cleared by stopCallParkMonitor and by providerCapabilityChanged
	 * when park DN monitoring is no longer allowed; while it is true, startCallParkMonitor returns
	 * at once.
	 */
	private boolean parkMonitorStarted = false;
	private boolean ignoreFwdDestination = false;
	private JTAPIProperties jtapiProperties = null;
	// Whether to register for feature for checking terminal registration state
	private boolean registrationCheck = false;
	// Number of days until password will expire
	private int daysUntilExpiry = -1;

	// Flag to indicate whether device initialization has yet to be started
	private boolean initializationPending = true;	
	
	/**
	 * Used for every application-facing error: the exception is passed to logAndRethrow together
	 * with this provider.
	 */
	private ExHandler exHandler = new ExHandler(this);

	/**
	 * Returns the CCN version only while the provider is in state 16; in any other state, and
	 * after shutdown has set ccnProvider to null, the result is an empty string.
	 */
	public final String getVersion() {
		if (ccnProvider != null) {
			if (this.getState() == 16)
				return ccnProvider.getCallManagerVersion();
			else
				return "";
		}
		return "";
	}

	public final long getRouteSelectTimeout() {
		return routeSelectTimeout;
	}

	final ICCNProvider getCCNProvider() {
		return ccnProvider;
	}

	/**
	 * Construction order matters: parse the string, configure the CCN provider, refresh server
	 * certificates when needed, read the provider ID, build the factories, open, then copy the
	 * capabilities. A CCNException from the OAuth checks or from the CCN calls ends construction.
	 */
	ProviderImpl(String s, JTAPIProperties properties,
			TraceModuleImpl jtapiTraceModule, CTITraceModule ctiTraceModule)
	throws CCNException {
		jtapiProperties = properties;

		if (traceModule == null) {
			jtapiTraceModule.configure(properties);
			traceModule = jtapiTraceModule;
		}

		Hashtable params = parseProviderString(s);
		// parseProviderString stores the server name under this provider object as key, so no
		// string key can overwrite it.
		serverName = (String) params.get(this);
		String jtapiLogin = (String) params.get("login");
		String jtapiPasswd = (String) params.get("passwd");
		String jtapiInstance = (String) params.get("InstanceID");
		String jtapiCertStorePassPhrase = (String) params.get("CertStorePassphrase");
		String ssoticket = (String) params.get("ssoticket");
		String ssocookie = (String) params.get("ssocookie");
		String ssooauthtoken = (String) params.get("ssooauthtoken");

		String jtapiCertPath = (String) params.get("CertPath");
		String jtapiClientCert =(String) params.get("ClientCert");
		String jtapiServerCert =(String) params.get("ServerCert");

		String jtapiCapfServer = (String) params.get("CAPF");
		String jtapiTftpServer = (String) params.get("TFTP");
		String jtapiTftpPort = (String) params.get("TFTPPort");
		String jtapiCapfPort = (String) params.get("CAPFPort");
		// new Boolean(String) is true only for "true" in any case. An absent FIPSCompliant key
		// gives null, so any stored FIPS setting further down is kept.
		String jtapiFipsValue = (String) params.get("FIPSCompliant");
		Boolean jtapiFipsCompliant = jtapiFipsValue != null ? new Boolean(jtapiFipsValue) : null;
		appInfo = (String) params.get("appinfo");

		// Builds the default application info from the low 8 bits of the current time in
		// milliseconds and the local host name. For example, a time of 1000 ms gives 1000 & 0xFF =
		// 232, so the value is "JTAPI[232]@host"; when the host cannot be resolved, "unknown
		// address" takes the host's place.
		if (appInfo == null) {
			String localHostAddr;
			try {
				InetAddress localHost = InetAddress.getLocalHost();
				localHostAddr = localHost.getHostName();
			} catch (UnknownHostException e) {
				jtapiDebugTrace("ProviderImpl: Exception caught " + e);
				localHostAddr = "unknown address";
			}
			appInfo = new StringBuffer().append("JTAPI[").append(
					(int) System.currentTimeMillis() & 0xFF).append("]@").append(
					localHostAddr).toString();
		}
		postConditionTimeoutMillis = properties
		.getJtapiPostConditionTimeout() * 1000;
		routeSelectTimeout = properties.getRouteSelectTimeout();
		// Turns a comma-separated cause list into the int array kept in useProgressCauses,
		// dropping entries that are not numbers in 1..127.
		useProgressCauses = parseUseProgressCauses(properties
				.getUseProgressAsDisconnectedCauses());
		ignoreFwdDestination = properties.getIgnoreFwdDestination();
		ccnProvider = new CCNProvider(ctiTraceModule);
		ccnProvider.setServerName(serverName);
		// Callback guarding starts on, matching the catch-exceptions flag set on observerManager
		// on the next line; setCallbackGuardEnabled changes both together later.
		ccnProvider.setCallbackGuardEnabled(true);
		observerManager.setCatchExceptions(true);

		// An empty login, password, SSO ticket or SSO cookie counts as absent, but an empty OAuth
		// token is rejected just below.
		if (jtapiLogin != null && jtapiLogin.length() == 0)
			jtapiLogin = null;
		if (jtapiPasswd != null && jtapiPasswd.length() == 0)
			jtapiPasswd = null;
		if (ssoticket != null && ssoticket.length() == 0)
			ssoticket = null;
		if (ssocookie != null && ssocookie.length() == 0)
			ssocookie = null;
		// An empty ssooauthtoken value fails construction with the code the trace labels
		// CTIERR_INVALID_PARAMETER, before anything is set on the CCN provider.
		if (ssooauthtoken != null && ssooauthtoken.length() == 0) {
			if (traceModule.isJtapiTraceEnabled())
				traceModule
				.jtapiImplTrace("ProviderImpl:CiscoJtapiException caught: CTIERR_INVALID_PARAMETER ");
			throw new CCNException(-1932787532);
		}

		// Throw exception in case of invalid Oauth token from application
		if (ssooauthtoken != null && ssooauthtoken.equals("\"\"")) {
			if (traceModule.isJtapiTraceEnabled())
				traceModule
				.jtapiImplTrace("ProviderImpl:CiscoJtapiException caught: CTIERR_INVALID_OAUTH_TOKEN ");
			throw new CCNException(-1932787389);
		}

		// An OAuth token replaces login and password: both become null, so the CCN provider gets
		// no credentials. With jtapiLogin null, the stored security settings below are not read
		// either, and any certificate refresh gets a null user name.
		if (ssooauthtoken != null) {
			jtapiLogin = null;
			jtapiPasswd = null;

		}

		ccnProvider.setLogin(jtapiLogin);
		ccnProvider.setPassword(jtapiPasswd);
		ccnProvider.setAppInfo(appInfo);

		// Only one SSO credential is handed over, in the order ticket, cookie, OAuth token, each
		// with its own numeric kind (1, 2 or 3); when several are given, the later ones are
		// ignored.
		if (ssoticket != null)
			ccnProvider.setSSOTicket(ssoticket, 1);
		else if (ssocookie != null)
			ccnProvider.setSSOTicket(ssocookie, 2);
		else if (ssooauthtoken != null)
			ccnProvider.setSSOOauthToken(ssooauthtoken, 3);

		ccnProvider.setCertStorePassphrase(jtapiCertStorePassPhrase);
		// The current* values gather the security settings in two passes: first those stored for
		// this login and instance, then the non-empty values from the provider string, which take
		// their place.
		Hashtable mySecurityProp = null;
		String currentInstanceID = null, currentCapfServer = null, currentCapfPort = null;
		String currentTftpPort = null, currentTftp = null, currentCertPath = null;
		Boolean currentSecurityEz = null, currentFipsCompliant = null;

		// Read the stored security settings for this login unless an SSO cookie is used;
		// values passed by the application override them below
		if (jtapiLogin != null && ssocookie == null) {
			// Without an InstanceID the stored settings are looked up under the empty instance;
			// jtapiInstance then becomes "", and the length check further down keeps it from being
			// set as the instance ID.
			if (jtapiInstance != null) {
				mySecurityProp = properties.getSecurityPropertyForInstance(jtapiLogin,jtapiInstance);
				if (traceModule.isJtapiTraceEnabled())
					traceModule.jtapiImplTrace("ProviderImpl(): calling jtapiProperties.getSecurityPropertyForInstance(login, instanceID) =" + jtapiInstance);
			} else {
				jtapiInstance = new String("");
				mySecurityProp = properties.getSecurityPropertyForInstance(jtapiLogin,jtapiInstance);
				if (traceModule.isJtapiTraceEnabled())
					traceModule.jtapiImplTrace("ProviderImpl(): calling jtapiProperties.getSecurityPropertyForInstance()");
				
			}
		}

		// Stored values are set on the CCN provider at once; the CAPF, TFTP and certificate path
		// are set again after the overrides, so the later values are the ones that remain.
		if (mySecurityProp != null && !mySecurityProp.isEmpty()) {
			currentInstanceID = (String) mySecurityProp.get("instanceID");
			ccnProvider.setInstanceID(currentInstanceID);
			currentCapfServer = (String) mySecurityProp.get("CAPF");
			currentCapfPort = (String) mySecurityProp.get("CAPFPort");
			ccnProvider.setCAPFServer(currentCapfServer);
			currentTftp = (String) mySecurityProp.get("TFTP");
			currentTftpPort = (String) mySecurityProp.get("TFTPPort");
			ccnProvider.setTFTPServer(currentTftp);
			currentCertPath = (String) mySecurityProp.get("CertPath");
			ccnProvider.setCertificatePath(currentCertPath);
			currentSecurityEz = (Boolean)mySecurityProp.get("securityOption");
			if(currentSecurityEz!=null)
				ccnProvider.setSecurityOptions(currentSecurityEz);
			currentFipsCompliant = (Boolean)mySecurityProp.get("FIPSCompliant");
			if(currentFipsCompliant!=null)
				ccnProvider.setFIPSCompliant(currentFipsCompliant);

		}
		// Setting the values for CAPF, TFTP, instanceID and certPath if available in the JTAPI_properties 
		// or JTAPI Constructor and also setting the securiyezmode to True if the client cert and server cert is passed
		// these values override if exists in the cert file. 
		if (jtapiCapfServer != null && jtapiCapfServer.length() > 0) {
			currentCapfServer= jtapiCapfServer;
		} 
		if (jtapiCapfPort != null && jtapiCapfPort.length() > 0) {
			currentCapfPort= jtapiCapfPort;
		}
		if(jtapiTftpServer != null && jtapiTftpServer.length() > 0) {
			currentTftp=jtapiTftpServer;
		}
		if(jtapiTftpPort != null && jtapiTftpPort.length() > 0) {
			currentTftpPort= jtapiTftpPort;
		}
		// A certificate path from the provider string also switches the security option on, even
		// when the stored settings had it off.
		if(jtapiCertPath != null && jtapiCertPath.length() > 0 ) {
			currentCertPath = jtapiCertPath;
			currentSecurityEz = true;
		}
		if(jtapiInstance != null && jtapiInstance.length()>0) {
			ccnProvider.setInstanceID(jtapiInstance);
			currentInstanceID = jtapiInstance;
		}
		if(jtapiFipsCompliant != null) {
			currentFipsCompliant=jtapiFipsCompliant;
		}
		// The security option is switched on only when both a client and a server certificate are
		// given; one of them alone leaves the option as it was.
		if(jtapiClientCert != null && jtapiServerCert != null) {
			currentSecurityEz = true;

		}
		// These setters run even when neither source gave a value, in which case null is passed.
		ccnProvider.setCAPFServer(currentCapfServer);
		ccnProvider.setTFTPServer(currentTftp);
		ccnProvider.setCertificatePath(currentCertPath);
		ccnProvider.setClientCertificate(jtapiClientCert);
		ccnProvider.setServerCertificate(jtapiServerCert);
		if(currentSecurityEz!=null)
			ccnProvider.setSecurityOptions(currentSecurityEz);

		if(currentFipsCompliant!=null)		
			ccnProvider.setFIPSCompliant(currentFipsCompliant);
		// Server certificates are refreshed only when the security option ended up true and no SSO
		// cookie or OAuth token is used. A failure is only traced and construction goes on. FIPS
		// mode counts as false when no FIPS setting was found.
		if (currentSecurityEz != null && currentSecurityEz == true && ssocookie == null && ssooauthtoken == null) {
			try {
				if (traceModule.isJtapiTraceEnabled())
					traceModule.jtapiImplTrace("ProviderImpl(): username =" + jtapiLogin + " InstanceID="+ currentInstanceID + "tftp =" + currentTftp + " tftpPort=" + currentTftpPort + " capf=" + currentCapfServer + " capfPort=" + currentCapfPort);

				properties.enableCapfTrace();

				properties.updateServerCertificate(jtapiLogin, currentInstanceID, currentTftp, currentTftpPort, currentCapfServer, currentCapfPort, currentCertPath, jtapiCertStorePassPhrase, currentFipsCompliant != null && currentFipsCompliant);
				traceModule.errorTrace("ProviderImpl.ProviderImpl() : successfully updated server certificate ");
			} catch (Exception e) {
				traceModule.errorTrace("ProviderImpl.ProviderImpl() : Couldn't update server certificate, caught exception " + e);
			}
		}
		// Read before the trace lines that print this, because toString shows the provider ID.
		providerId = ccnProvider.getProviderID();
		if (traceModule.isJtapiImplTraceEnabled()) {
			traceModule.jtapiImplTrace(this + " TraceModule: JTAPI version "+ new CiscoJtapiVersion());
			traceModule.jtapiImplTrace(this + " Route Select Timeout is "+ routeSelectTimeout + " msecs");
			traceModule.jtapiImplTrace(this
					+ " Jtapi post condition timeout is set to "
					+ properties.getJtapiPostConditionTimeout()
					+ " seconds");
			traceModule.jtapiImplTrace(this + " IgnoreFwdDestination set to "
					+ ignoreFwdDestination);
		}
		// The factories are built before ccnProvider.Open(this) registers this object for
		// callbacks, so any callback that uses them, such as ProviderOutOfService, finds them set.
		callFactory = new CallFactory(this);
		transferFactory = new TransferFactory(this);
		conferenceFactory = new ConferenceFactory(this);
		globalCallChangeManager = new GlobalCallChangeManager(this);
		bargeFactory = new BargeFactory(this);
		conferenceChainFactory = new ConferenceChainFactory(this);
		ccnProvider.Open(this);

		// The starting capabilities are copied from the opened CCN provider;
		// providerCapabilityChanged overwrites the same fields later and tells observers.
		providerCapabilities.setCanObserveAnyTerminal(ccnProvider
				.canControlAnyDevice());
		providerCapabilities.setCanMonitorParkDNs(ccnProvider
				.canMonitorParkDNs());
		providerCapabilities.setCanSupportIPv6(ccnProvider.canSupportIPv6());
		providerCapabilities.setCanModifyCallingParty(ccnProvider
				.canModifyCallingParty());
		providerCapabilities.setCanRecord(ccnProvider.canRecord());
		providerCapabilities.setCanMonitor(ccnProvider.canMonitor());
		providerCapabilities
		.setCanSupportConnectedTransferConfernece(ccnProvider
				.canSupportConnectedTransferConference());
		providerCapabilities
		.setCanObserveTerminalsWithRollOverMode(ccnProvider
				.canObserveTerminalsWithRollOverMode());
		providerCapabilities.setCanAutoPickup(ccnProvider.canAutoPickup());
	}

	public final long getJtapiPostConditionTimeoutMillis() {
		return postConditionTimeoutMillis;
	}

	public final int[] getUseProgressAsDisconnectedCauses() {
		return useProgressCauses;
	}

	public final JTAPIProperties getJTAPIProperties() {
		return jtapiProperties;
	}

	public final boolean getIgnoreFwdDestination() {
		return ignoreFwdDestination;
	}

	/**
	 * Runs device initialization on a separate ProviderImpl$InitializationThread so the callback
	 * thread is not held; ProviderInService calls it only once, guarded by initializationPending.
	 */
	private final void startDeviceInitialization() {
		if (traceModule.isMiscTraceEnabled()) {
			traceModule.miscTrace("Provider " + serverName
					+ " open, beginning device initialization");
		}
		new ProviderImpl$InitializationThread(this, this).start();
	}

	/**
	 * Returns null instead of throwing when the CCN provider cannot supply the device; the failure
	 * shows up only in the implementation trace.
	 */
	protected final ICCNDevice getCCNDevice(String s) {
		try {
			return ccnProvider.GetDevice(s);
		} catch (Exception e) {
			traceModule
			.jtapiImplTrace("Couldn't get CCN device \""
					+ s
					+ "\""
					+ "caught exception "
					+ e);
		}
		return null;
	}

	/**
	 * Splits "server;key=value;key=value..." into a table. The first segment is the server name
	 * and is stored under this provider object as its key, so it can never clash with a string
	 * key. Later segments are matched against the known key names ignoring case, and are stored
	 * under the known key's own spelling.
	 */
	final Hashtable parseProviderString(String newStr) {
		Hashtable tokens = new Hashtable();
		String actualKey = "";
		String keyVal = "";
		boolean searchKey = false;
		String checkKey ="";
		String[] myStringArray = { "login", "passwd", "InstanceID" , "CertStorePassphrase" , "appinfo", "ssoticket", "ssocookie", "ssooauthtoken", "CAPF", "TFTP", "TFTPPort", "CAPFPort", "CertPath", "FIPSCompliant", "ClientCert", "ServerCert" };

		// A trailing ';' is added so that the last segment also matches the lazy "(.*?);" pattern,
		// which returns the text up to each ';' in turn.
		if (newStr.charAt(newStr.length() - 1) != ';')
			newStr = newStr + ";";

		Pattern delimiter = Pattern.compile("(.*?);");
		Matcher valueGetter = delimiter.matcher(newStr);

		// The key ends at the first '=' and the value takes the rest, so a value may itself
		// contain '='; because (.*) reaches the end of the segment, the inner loop matches at most
		// once.
		Pattern innerDelimiter = Pattern.compile("(.+?)=(.*)");

		if (valueGetter.find())
			tokens.put(this, valueGetter.group(1));

		// Example: "host;LOGIN=u;passwd=a;b" stores "host" under this, "u" under "login" (the key
		// match ignores case), then "a" under "passwd". The segment "b" has no '=', so count stays
		// 0 and passwd becomes "a;b". A repeated key replaces the earlier value.
		while (valueGetter.find()) {
			keyVal = valueGetter.group(1);
			int count =0;
			Matcher inner = innerDelimiter.matcher(keyVal);
			while(inner.find()) {
				count++;
				checkKey  = inner.group(1);
				String value = inner.group(2);
				searchKey=false;
				for (int i = 0; i < myStringArray.length; i++) {
					if (checkKey.equalsIgnoreCase(myStringArray[i])) {
						searchKey = true;
						tokens.put(myStringArray[i] , value);
						actualKey = myStringArray[i];
						break;
					}
				}
				// An unknown key belongs to the value of the previous key that contained a ';'
				if(!searchKey) {
					String prevKeyValue= (String) tokens.get(actualKey);
					tokens.put(actualKey,prevKeyValue+";"+keyVal);
				}
			}
			if(count==0) {
				String prevKeyValue= (String) tokens.get(actualKey);
				tokens.put(actualKey,prevKeyValue+";"+keyVal );
			}
		}
		return tokens;
	}

	/**
	 * Tokens are not trimmed, so in "16, 17" the token " 17" fails to parse and is dropped.
	 * Example: "0,16,200,abc,31" gives {16, 31}, since 0 and 200 fall outside 1..127 and "abc" is
	 * traced and skipped. The result is null when no token is valid.
	 */
	final int[] parseUseProgressCauses(String causeList) {
		int[] result = null;
		VectorLight validCauses = new VectorLight();
		StringTokenizer tokens = new StringTokenizer(causeList, ",");
		int k = -1;
		while (tokens.hasMoreTokens()) {
			try {
				int i = Integer.parseInt(tokens.nextToken());
				if ((i > 0) && (i <= 127)) {
					validCauses.addElement(new Integer(i));
				}
			} catch (Exception e) {
				jtapiDebugTrace("parseProgressAsDisconnectedCauses: Exception caught "
						+ e);
			}
		}
		if (!validCauses.isEmpty()) {
			result = new int[validCauses.size()];
			int i = 0;
			for (Iterator causeIterator = validCauses.elements();
					causeIterator.hasMoreElements();) {
				try {
					result[i] = ((Integer) causeIterator.nextElement())
					.intValue();
					i++;
				} catch (Exception e) {
					jtapiDebugTrace("parseProgressAsDisconnectedCauses: Exception caught "
							+ e);
					return null;
				}
			}
		}
		return result;
	}

	/**
	 * findObserverProxy and createObserverProxy differ only in the boolean passed to
	 * ObserverManager.addObserver; addObserver here uses the find form.
	 */
	final ObserverProxy findObserverProxy(Object observer,
			Object observed) {
		return observerManager.addObserver(observer, observed, false);
	}

	final ObserverProxy createObserverProxy(Object observer,
			Object observed) {
		return observerManager.addObserver(observer, observed, true);
	}

	final ObserverProxy getObserverProxy(Object observer) {
		return observerManager.getProxy(observer);
	}

	final void removeObserverProxy(Object observer, Object observed) {
		observerManager.removeObserver(observer, observed, false);
	}

	final void removeObserverProxyForced(Object observer,
			Object observed) {
		observerManager.removeObserver(observer, observed, true);
	}

	/**
	 * Accepts only 16, 17 and 18, which the assertion text names IN_SERVICE, OUT_OF_SERVICE and
	 * SHUTDOWN. Observers get a ProvEvImpl only when the value really changes, so setting the same
	 * state twice sends nothing. Delivery happens while the provider's monitor is held.
	 */
	private final synchronized void setState(int newState) {
		Assert.checkPrecondition(this,
				(newState == 16) || (newState == 17)
				|| (newState == 18),
				"state == Provider.IN_SERVICE || state == Provider.OUT_OF_SERVICE || state == Provider.SHUTDOWN",
				this);
		boolean bool = false;
		if (state != newState) {
			bool = true;
		}
		state = newState;
		if (bool) {
			if (traceModule.isMiscTraceEnabled()) {
				String str = null;
				switch (newState) {
				case 16:
					str = "IN_SERVICE";
					break;
				case 17:
					str = "OUT_OF_SERVICE";
					break;
				case 18:
					str = "SHUTDOWN";
					break;
				default:
					str = "UNKNOWN ("
						+ newState + ")";
				}
				traceModule.miscTrace("Provider \"" + this + "\" changing state to " + str);
			}
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(ProvEvImpl.create(newState, this),
							proxy, false);
				}
			}
		}
	}

	/**
	 * Each event is marked as a new meta event with meta code 135 when first is true and 136
	 * otherwise, and is queued as a one-event JtapiProviderEventSet. With a null proxy the event
	 * is only traced and is lost.
	 */
	private final void deliverEvent(ProvEvImpl event,
			ObserverProxy proxy, boolean first) {
		if (proxy != null) {
			event.setNewMetaEvent();
			event.setMetaCode(first ? 135 : 136);
			proxy
			.queueEvents(new JtapiProviderEventSet(
					event));
		} else {
			jtapiDebugTrace("Observer Proxy is null: cannot deliver event");
		}
	}

	/**
	 * An exact lookup by number and partition; the same number in another partition does not
	 * match.
	 */
	final IntraProviderAddress getIntraProviderAddress(String addressName,
			String partition) {
		PartitionDN partitionDN = new PartitionDN(addressName,
				partition);
		return (IntraProviderAddress) addressTable.get(partitionDN);
	}

	/**
	 * An address already in the table under the same number and partition is left as it is and
	 * produces no event. A new one is announced only in state 16 or when flag forces it, and
	 * delivery happens while addressTable is locked.
	 */
	final void addIntraProviderAddress(IntraProviderAddress address,
			boolean flag,
			int cause) {
		synchronized (addressTable) {
			PartitionDN partitionDN = new PartitionDN(
					address.getName(), address.getPartition());
			if (!addressTable.containsKey(partitionDN)){
				addressTable.put(partitionDN, address);
				traceModule.jtapiImplTrace("Partition Internal Address Added "+ partitionDN.getDN() +" in Partition "+ partitionDN.getPartition());
				if ((getState() == 16) || (flag)){
					ProviderObserver[] arrayOfProviderObserver = getObservers();
					if (arrayOfProviderObserver != null) {
						for (int j = 0; j < arrayOfProviderObserver.length; ++j) {
							ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[j]);
							deliverEvent(new CiscoAddrCreatedEvImpl(this,
									address, cause),
									proxy, false);

						}

					}
				}
			}
		}
	}

	/**
	 * Follows the same rule as addIntraProviderAddress: the event goes out only in state 16 or
	 * when flag is true.
	 */
	final void notifyAddressAddedToTerminal(IntraProviderAddress address,
			TerminalImpl terminal, boolean flag,
			int cause) {
		if ((getState() == 16) || (flag)) {
			if (traceModule.isJtapiTraceEnabled())
				traceModule.jtapiTrace(" Sending CiscoAddrAddedToTerminalEv "
						+ address + terminal);
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(
							new CiscoAddrAddedToTerminalEvImpl(
									this,
									address,
									terminal,
									cause),
									proxy, false);

				}
			}
		}
	}

	/**
	 * Unlike adding, removal notifies observers in every provider state, and it does so while
	 * addressTable is locked.
	 */
	final void removeIntraProviderAddress(Address address,
			TerminalImpl terminal,
			int cause) {
		AddressImpl addressImpl = (AddressImpl) address;
		PartitionDN partitionDN = new PartitionDN(addressImpl
				.getName(), addressImpl.getPartition());
		synchronized (addressTable) {
			addressTable.remove(partitionDN);
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(new CiscoAddrRemovedEvImpl(this,
							address, terminal, cause),
							proxy, false);
				}
			}
		}
	}

	final void notifyAddressRemovedFromTerminal(IntraProviderAddress address,
			TerminalImpl terminal,
			int cause) {
		if (traceModule.isJtapiTraceEnabled()) {
			traceModule.jtapiTrace(" Sending CiscoAddrRemovedFromTerminalEv "
					+ address + terminal);
		}

		ProviderObserver[] arrayOfProviderObserver = getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoAddrRemovedFromTerminalEvImpl(this,
								address, terminal,
								cause), proxy, false);
			}
		}
	}

	/**
	 * Sent when an address becomes active as a whole; LineActivated chooses between this and the
	 * per-terminal form.
	 */
	final void notifyAddressActivated(IntraProviderAddress address) {
		synchronized (addressTable) {
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(new CiscoAddrActivatedEvImpl(this,
							address), proxy,
							false);
				}

			}

		}

	}

	final void notifyAddressActivatedOnTerminal(IntraProviderAddress address,
			TerminalImpl terminal) {
		if (traceModule.isJtapiTraceEnabled()) {
			traceModule
			.jtapiTrace(" Sending CiscoAddrActivatedOnTerminalEvImpl "
					+ address
					+ terminal);
		}
		ProviderObserver[] arrayOfProviderObserver = getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(
						new CiscoAddrActivatedOnTerminalEvImpl(
								this,
								address,
								terminal),
								proxy, false);
			}
		}
	}

	/**
	 * The CCN restriction code is turned into a JTAPI cause once, and that one cause goes to every
	 * observer.
	 */
	final void notifyAddressRestricted(Address address,
			int restrictionCode) {
		synchronized (addressTable) {
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				int cause = getJtapiRestrictedCause(restrictionCode);
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(new CiscoAddrRestrictedEvImpl(this,
							address, cause), proxy, false);
				}
			}
		}
	}

	final void notifyAddressRestrictedOnTerminal(IntraProviderAddress address,
			TerminalImpl terminal,
			int restrictionCode) {
		if (traceModule.isJtapiTraceEnabled()) {
			traceModule.jtapiTrace(" Sending CiscoAddrRestrictedOnTerminalEv "
					+ address + terminal);
		}
		ProviderObserver[] arrayOfProviderObserver = getObservers();
		if (arrayOfProviderObserver != null) {
			int cause = getJtapiRestrictedCause(restrictionCode);
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoAddrRestrictedOnTerminalEvImpl(
						this,
						address,
						terminal,
						cause), proxy, false);
			}
		}
	}

	/**
	 * Entries are keyed by name, partition and type together, so one number can be stored once per
	 * type.
	 */
	final ExtraProviderAddress findExtraAddress(String addressName, String partition, int addrType) {
		ExPartitionDN fullDN = new ExPartitionDN(addressName, partition, addrType);
		return (ExtraProviderAddress) extraAddressTable.get(fullDN);
	}

	/**
	 * Returns what was stored before under the same key, or null when the key was new, as
	 * Hashtable.put does.
	 */
	final ExtraProviderAddress addExtraAddress(String addressName, String partition, int addrType, ExtraProviderAddress expi) {
		ExPartitionDN fullDN = new ExPartitionDN(addressName, partition, addrType);
		if (traceModule.isJtapiTraceEnabled())
			traceModule.jtapiTrace("Adding reference to external addresses "+addressName+" in partition "+partition+" addrType "+addrType+" in hashtable");
		return (ExtraProviderAddress) extraAddressTable.put(fullDN, expi);
	}

	final ExtraProviderAddress removeExtraAddress(String addressName, String partition, int addrType) {
		ExPartitionDN fullDN = new ExPartitionDN(addressName, partition, addrType);
		if (traceModule.isJtapiTraceEnabled()) {
			traceModule.jtapiTrace("Removing reference to external addresses "+addressName+" in partition "+partition+" addrType "+addrType+" from hashtable (size="+ extraAddressTable.size()+")");
		}
		return (ExtraProviderAddress) extraAddressTable.remove(fullDN);
	}

	/**
	 * The name is upper-cased to match how addTerminal stores keys, so lookups ignore case. The
	 * three tables are searched in order (plain, media, remote), and the first hit wins.
	 */
	final TerminalImpl getTerminalByName(String name) {
		TerminalImpl terminal = null;
		if (name != null)
			name = name.toUpperCase();
		synchronized (terminalTable) {
			terminal = (TerminalImpl) terminalTable.get(name);
		}
		if (terminal == null) {
			synchronized (mediaTerminalTable) {
				terminal = (TerminalImpl) mediaTerminalTable.get(name);
			}
		}
		if (terminal == null) {
			synchronized (remoteTerminalTable) {
				terminal = (TerminalImpl) remoteTerminalTable.get(name);
			}
		}
		return terminal;
	}

	final CallFactory getCallFactory() {
		return callFactory;
	}

	/**
	 * Returns the same CallFactory as getCallFactory.
	 */
	final CallFactory getCallManager() { return callFactory; }

	final TransferFactory getTransferFactory() {
		return transferFactory;
	}

	final ConferenceFactory getConferenceFactory() {
		return conferenceFactory;
	}

	final GlobalCallChangeManager getGlobalCallIDHandler() {
		return globalCallChangeManager;
	}

	final BargeFactory getBargeFactory() {
		return bargeFactory;
	}

	/**
	 * Returns the same BargeFactory as getBargeFactory.
	 */
	final BargeFactory getBargeManagerTable() { return bargeFactory; }

	final ConferenceChainFactory getConferenceChainFactory() {
		return conferenceChainFactory;
	}

	public final int getState() {
		return state;
	}

	/**
	 * While the CCN provider exists this is its current server name; after shutdown it is the name
	 * last saved in ProviderInService, or "" if the provider never came into service.
	 */
	public final String getName() {
		if (ccnProvider != null)
			return ccnProvider.getCurrentServerName();
		return currentServerName;
	}

	public final String getProviderID() {
		return providerId;
	}

	public final Call[] getCalls() throws ResourceUnavailableException {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getCalls");
		}
		return callFactory.getCalls();
	}

	/**
	 * Uses the call stored in the RTP handle and falls back to asking the handle's device for the
	 * call by call ID. It returns whatever CallFactory holds for that global call ID, or null when
	 * no CCN call is found.
	 */
	public final CiscoCall getCall(CiscoRTPHandle rtpHandle)
	throws InvalidStateException {
		RTPHandleImpl handle = (RTPHandleImpl) rtpHandle;
		ICCNCall ccnCall = handle.getCall();
		ICCNDevice ccnDevice = handle.getCallLeg().device;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getCall ("
					+ handle.getCallID() + ") ");
		}
		if ((ccnCall == null) && (ccnDevice != null)) {
			ccnCall = ccnDevice.getCCNCall(handle
					.getCallID());
		}
		if (ccnCall != null) {
			return callFactory.findCall(ccnCall.getGlobalCallID());
		}
		return null;
	}

	/**
	 * Scans every CCN call for one whose call leg ID matches. Non-positive IDs return null at
	 * once, and a failed enumeration is traced and also gives null.
	 */
	public final CiscoCall getCall(int callLegID) {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getCall from call leg(" + callLegID + ") ");
		}

		if (callLegID <= 0) {
			return null;
		}

		Enumeration callsEnumeration = null;
		try {
			callsEnumeration = ccnProvider.EnumerateCalls();

		} catch (Exception e) {
			jtapiDebugTrace("Exception when enumerating calls ProviderImpl::getCall(int) "
					+ e);
		}

		while ((callsEnumeration != null) && callsEnumeration.hasMoreElements()) {
			ICCNCall o = (ICCNCall) callsEnumeration.nextElement();
			if (o != null && o.getCallID().callLegID == callLegID) {
				CallImpl callRet = callFactory.findCall(o.getGlobalCallID());
				jtapiDebugTrace("Response:getCall with callleg=" + callRet);
				return callRet;
			}

		}
		return null;
	}

	/**
	 * Both the global call ID and the call manager ID must be positive and must match the same CCN
	 * call; only the first match is returned.
	 */
	public final CiscoCall getCall(int globalCallID, int callManagerID) {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getCall from gcid/cm(" + globalCallID + "/" + callManagerID + ") ");
		}

		if ((globalCallID <= 0) || (callManagerID <= 0)) {
			return null;
		}

		Enumeration allCallsEnumeration = null;
		try {
			allCallsEnumeration = ccnProvider.EnumerateCalls();
		} catch (Exception e) {

			jtapiDebugTrace("Exception when enumerating calls ProviderImpl::getCall(int, int) "
					+ e);
		}

		while ((allCallsEnumeration != null)
				&& (allCallsEnumeration.hasMoreElements())) {
			ICCNCall o = (ICCNCall) allCallsEnumeration.nextElement();
			if ((o != null) && (o.getGlobalCallID().callID == globalCallID)
					&& (o.getGlobalCallID().callManagerID == callManagerID)) {
				CallImpl call = callFactory.findCall(o.getGlobalCallID());
				jtapiDebugTrace("Response:getCall with callleg=" + call);
				return call;
			}
		}
		return null;
	}

	/**
	 * A null number or an address missing from the table both go to exHandler as an
	 * InvalidArgumentException.
	 */
	public final Address getAddress(String number, String partition)
	throws InvalidArgumentException {
		PartitionDN partitionDN = new PartitionDN(number, partition);
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getAddress (Number = " + number + ", Partition = " + partition + ")");
		}
		Address address;
		if ((number != null)	&& ((address = (Address) addressTable.get(partitionDN)) != null)) {
			return address;
		}
		exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("Address "+ number +" in partition "+ partition+" is not in provider's domain."));
		return null;
	}

	/**
	 * Returns the first address whose name equals the number in any partition. Hashtable
	 * enumeration order is not defined, so when one number exists in several partitions, which one
	 * comes back is not fixed; getAddress(number, partition) picks exactly.
	 */
	public final Address getAddress(String number)	throws InvalidArgumentException {
		Address address = null;
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: getAddress (Number = " + number + ")");
		if (number != null) {
			synchronized (addressTable) {
				Enumeration addresses = addressTable.elements();
				while (addresses.hasMoreElements()) {
					address = (Address) addresses.nextElement();
					if (address.getName().equals(number)) {
						if (traceModule.isJtapiTraceEnabled())
							traceRequest(this + " getAddress (" + number + ")" +
									" Partition = " + ((CiscoAddress)address).getPartition());
						return address;
					}
				}
			}
		}
		exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("Address "+number+" is not in provider's domain."));

		return null;
	}

	// Returns the addresses with the given directory number in all partitions.
	public final Address[] getAddresses(String dn) {
		Address[] arrayOfAddresses = null;
		VectorLight found = new VectorLight();
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: getPartitionAddresses");

		synchronized (addressTable) {	
			Enumeration addresses = addressTable.elements();
			while (addresses.hasMoreElements()) {
				Address address = (Address) addresses.nextElement();
				if (address.getName().equals(dn))
					found.addElement(address);
			}
		}
		if (!found.isEmpty())	{
			arrayOfAddresses = new Address[found.size()];
			found.copyInto(arrayOfAddresses);
		}
		return arrayOfAddresses;
	}

	/**
	 * A snapshot taken under the addressTable lock; it is null when the table is empty.
	 */
	public final Address[] getAddresses() throws ResourceUnavailableException {
		Address[] arrayOfAddresses = null;
		VectorLight collected = new VectorLight();
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: getAddresses");

				synchronized (addressTable) {	
			Enumeration addresses = addressTable.elements();
			while (addresses.hasMoreElements()) {
				collected.addElement(addresses.nextElement());
			}
		}
		if (!collected.isEmpty())	{
			arrayOfAddresses = new Address[collected.size()];
			collected.copyInto(arrayOfAddresses);
		}
		return arrayOfAddresses;
	}

	/**
	 * Collects plain, media and remote terminals, locking each table only while it is copied, so
	 * the result is not one snapshot of all three. It is null when all are empty.
	 */
	public final Terminal[] getTerminals() throws ResourceUnavailableException {
		Terminal[] arrayOfTerminal = null;
		VectorLight collected = new VectorLight();
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: getTerminals ");
		synchronized (terminalTable) {

			Enumeration terminals = terminalTable.elements();
			while (terminals.hasMoreElements()) {
				collected.addElement(terminals.nextElement());
			}
		}

		synchronized (mediaTerminalTable) {
			Enumeration terminals = mediaTerminalTable.elements();
			while (terminals.hasMoreElements()) {
				collected.addElement(terminals.nextElement());
			}
		}

		synchronized (remoteTerminalTable)	{
			Enumeration terminals = remoteTerminalTable.elements();
			while (terminals.hasMoreElements())	{
				collected.addElement(terminals.nextElement());
			}
		}
		if (!collected.isEmpty()) {
			arrayOfTerminal = new Terminal[collected.size()];
			collected.copyInto(arrayOfTerminal);
		}
		return arrayOfTerminal;
	}

	public final CiscoMediaTerminal[] getMediaTerminals()
	throws ResourceUnavailableException {
		CiscoMediaTerminal[] arrayOfCiscoMediaTerminal = null;
		VectorLight collected = new VectorLight();
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getMediaTerminals");
		}

		synchronized (mediaTerminalTable) {
			Enumeration terminals = mediaTerminalTable.elements();
			while (terminals.hasMoreElements()) {
				collected.addElement(terminals.nextElement());
			}
		}

		if (!collected.isEmpty()) {
			arrayOfCiscoMediaTerminal = new CiscoMediaTerminal[collected
			                                                   .size()];
			collected.copyInto(arrayOfCiscoMediaTerminal);
		}
		return arrayOfCiscoMediaTerminal;
	}

	/**
	 * Hashtable.get already synchronizes on the table, the same monitor the other methods take
	 * explicitly, so a single lookup needs no outer block; the explicit blocks matter where a
	 * table is enumerated.
	 */
	protected final Terminal getAvailableTerminal(String name) {
		if (name != null)
			name = name.toUpperCase();

		Terminal terminal = null;

		if (name != null) {
			terminal = (Terminal) terminalTable.get(name);
			if (terminal == null) {
				terminal = getAvailableMediaTerminal(name);
			}
			if (terminal == null) {
				terminal = getAvailableRemoteTerminal(name);
			}
		}
		return terminal;
	}

	protected final CiscoMediaTerminal getAvailableMediaTerminal(String name) {
		if (name != null)
			name = name.toUpperCase();

		CiscoMediaTerminal terminal = null;
		if (name != null)  {
			terminal = (CiscoMediaTerminal) mediaTerminalTable
			.get(name);
		}
		return terminal;
	}

	public final Terminal getTerminal(String name) throws InvalidArgumentException {
		TerminalImpl terminal = null;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getTerminal " + name);
		}
		if (name != null) {
			terminal = getTerminalByName(name);
		}
		if (terminal == null) {
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("Terminal "+name+" is not in provider's domain."));
		}
		return terminal;
	}

	public final CiscoMediaTerminal getMediaTerminal(String name)
	throws InvalidArgumentException {
		CiscoMediaTerminal terminal = null;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getMediaTerminal " + name);
		}

		if (name != null) {
			terminal = (CiscoMediaTerminal) mediaTerminalTable
			.get(name.toUpperCase());
		}

		if (terminal == null) {
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("CiscoMediaTerminal "+name+" is not in provider's domain."));
		}

		return terminal;
	}

	/**
	 * The name is upper-cased and trimmed before use. Without the capability to observe any
	 * terminal, a PrivilegeViolationException goes out; a null terminal from tryCreateTerminal is
	 * reported as not in the provider's domain.
	 */
	public final CiscoTerminal createTerminal(String name)
	throws InvalidArgumentException, InvalidStateException,
	PrivilegeViolationException {
		name = name.toUpperCase().trim();
		TerminalImpl terminal = null;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: createTerminal " + name);
		}

		if (!providerCapabilities.canObserveAnyTerminal()) {
			exHandler.logAndRethrow(this, new PrivilegeViolationExceptionImpl(2, " insufficient privileges for creating Terminal"));
		} else {
			terminal = tryCreateTerminal(name);
		}

		if (terminal == null) {
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("Terminal "+name+" is not in provider's domain."));
		}

		return terminal;
	}

	/**
	 * After CreateDevice succeeds, the terminal is looked up by name, so it is found only if the
	 * terminal table already holds it when CreateDevice returns; DeviceAdded is what fills the
	 * tables. A CCNException becomes an InvalidArgumentException.
	 */
	private TerminalImpl tryCreateTerminal(String name) throws InvalidStateException,
	InvalidArgumentException {
		ICCNDevice device = null;
		TerminalImpl terminal = null;

		assertValidState();
		try {
			if (ccnProvider.CreateDevice(name) != null)
				terminal = getTerminalByName(name);
		} catch (CCNException e) {
			if (traceModule.isJtapiTraceEnabled()) {
				traceRequest(this + " tryCreateTerminal caught CCNException " + e.toString());
			}
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("Terminal "+name+"tryCreateTerminal caught CCNException  :" + e.toString()));
		}
		return terminal;
	}

	/**
	 * The checks run in order: privilege, then existence, then whether the terminal may be
	 * removed. The terminal is not removed from the tables here; that happens when the CCN layer
	 * later calls DeviceRemoved.
	 */
	public final void deleteTerminal(CiscoTerminal terminal) throws InvalidArgumentException, InvalidStateException, PrivilegeViolationException {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: deleteTerminal " + terminal.getName());
		}
		if (!providerCapabilities.canObserveAnyTerminal()) {
			exHandler.logAndRethrow(this, new PrivilegeViolationExceptionImpl(2, "application cannot remove this terminal"));
		}

		if (getTerminalByName(terminal.getName()) == null) {
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl(terminal.getName()+" no such Terminal exists"));
		}

		if (!((TerminalImpl) terminal).isRemovable()) {
			exHandler.logAndRethrow(this, new PrivilegeViolationExceptionImpl(2, "application cannot remove this Terminal"));
		} else {
			assertValidState();
			// prepareForRemoval runs only for devices that the CCN provider reports as created
			// dynamically and nothing else.
			if (ccnProvider.isOnlyCreatedDynamically(terminal.getName()))
				((TerminalImpl) terminal).prepareForRemoval();
			try {
				ccnProvider.RemoveDevice(terminal.getName());
			} catch (CCNException e) {
				if (traceModule.isJtapiTraceEnabled()) {
					traceRequest(this + " deleteTerminal caught CCNException " + e.toString());
				}
				exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl(terminal+"deleteTerminal caught CCNException  :" + e.toString()));
			}
		}
	}

	/**
	 * releaseResources moves the state to 18 while the observers are still registered, so they get
	 * the shutdown event before the list is cleared. Closing follows, and ccnProvider becomes null
	 * even when Close throws.
	 */
	public final void shutdown() {
		traceRequest(this + " Request: shutdown");

		if (shutdownToken.take()) {
			if (ccnProvider != null) {
				releaseResources();
				try {
					ccnProvider.Close();
				} catch (CCNException e) {
					traceModule.jtapiImplTrace("Caught exception while closing provider: " + e);
				} finally {
					ccnProvider = null;
				}
			}
		}
	}

	/**
	 * The terminal's class picks the table, and an existing terminal with the same upper-cased
	 * name is replaced. The creation event goes out only in state 16 or when forceNotify is true;
	 * DeviceAdded always passes true.
	 */
	final void addTerminal(String terminalName, TerminalImpl terminal, boolean forceNotify, int cause) {
		if (terminalName != null) {
			terminalName = terminalName.toUpperCase();
		}

		if ((terminal instanceof MediaTerminalImpl)) {
			synchronized (mediaTerminalTable)
			{
				mediaTerminalTable.put(terminalName, terminal);
			}
		} else if ((terminal instanceof RemoteTerminalImpl)) {
			synchronized (remoteTerminalTable) {
				remoteTerminalTable.put(terminalName, terminal);
			}
		} else {
			synchronized (terminalTable) {
				terminalTable.put(terminalName, terminal);
			}
		}

		if ((getState() == 16) || (forceNotify)) {
			ProviderObserver[] terminalObservers = getObservers();
			if (terminalObservers != null) {
				for (int i = 0; i < terminalObservers.length; ++i) {
					ObserverProxy proxy = getObserverProxy(terminalObservers[i]);
					deliverEvent(new CiscoTermCreatedEvImpl(this, terminal, cause),	proxy, false);
				}
			}
		}
	}

	/**
	 * Each address is first detached from the terminal. When removeTerminal on the address returns
	 * true, the whole address leaves the provider with a CiscoAddrRemovedEv; otherwise only a
	 * removed-from-terminal event is sent. The terminal-removed event follows in every state.
	 */
	private final void removeTerminal(String terminalName, TerminalImpl terminal, int cause) {
		if (terminalName != null) {
			terminalName = terminalName.toUpperCase();
		}

		Address[] addresses = terminal.getAddresses();
		if (addresses != null) {
			for (int i = 0; i < addresses.length; ++i) {
				if (((IntraProviderAddress) addresses[i]).removeTerminal(terminal)) {
					removeIntraProviderAddress(addresses[i], terminal, cause);
				} else {
					notifyAddressRemovedFromTerminal((IntraProviderAddress)addresses[i], terminal,cause);
				}
			}
		}

		if ((terminal instanceof MediaTerminalImpl)) {
			synchronized (mediaTerminalTable) {
				mediaTerminalTable.remove(terminalName);
			}
		} else if ((terminal instanceof RemoteTerminalImpl)) {
			synchronized (remoteTerminalTable) {
				remoteTerminalTable.remove(terminalName);
			}
		} else {
			synchronized (terminalTable) {
				terminalTable.remove(terminalName);
			}
		}

		ProviderObserver[] ppo = getObservers();
		if (ppo != null) {
			for (int i = 0; i < ppo.length; ++i) {
				ObserverProxy proxy = getObserverProxy(ppo[i]);
				deliverEvent(new CiscoTermRemovedEvImpl(this, terminal, cause), proxy, false);
			}
		}
	}

	/**
	 * Reached from shutdown; the state change to 18 must come before the observers and proxies are
	 * removed, or no observer would hear of it.
	 */
	private final void releaseResources() {
		if (closeToken.take())
		{
			setState(18);
			observerList.removeAllElements();
			observerManager.removeAllProxies();
		}
	}

	/**
	 * Needs state 16 and a new global call ID from the CCN provider; a failure to get the ID
	 * becomes a ResourceUnavailableException. The call object itself comes from the call factory.
	 */
	public final Call createCall() throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, MethodNotSupportedException {
		CCNGlobalCallID globalCallID = null;
		ICCNCall ccnCall = null;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: createCall");
		}
		assertValidState();
		try {
			globalCallID = ccnProvider.CreateGlobalCallID();
		} catch (CCNException e) {
			exHandler.logAndRethrow(this, new ResourceUnavailableExceptionImpl(0, "Caught exception while creating GlobalCallID: " + e));
		}
		return callFactory.createCall(globalCallID);
	}

	/**
	 * The call must be in state 32, which the message names IDLE. An InvalidStateException from
	 * that check is rethrown. A NullPointerException, or any other exception, is only traced and
	 * the call still moves to state 34, and a failure there is traced too.
	 */
	public final synchronized void deleteCall(Call call) throws InvalidStateException {
		if (traceModule.isJtapiImplTraceEnabled()) {
			traceModule.jtapiImplTrace(this + " Request: deleteCall for call:" + call);
		}
		assertValidState();
		if (call != null) {
			try {
				if (32 != call.getState()) {
					exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 1, call.getState(), "Did not meet pre-conditions -- call not in IDLE state."));
				}
			} catch (Exception e) {
				jtapiDebugTrace("DeleteCall: Exception caught " + e);

				if ((e instanceof NullPointerException)) {
					if (traceModule.isJtapiImplTraceEnabled()) {
						traceModule.jtapiImplTrace(this+ " null call in deletecall");
					}
				} else if ((e instanceof InvalidStateException)) {
						throw ((InvalidStateException) e);
				}
			}
			try {
				((CallImpl) call).setState(34);
			} catch (Exception e) {
				if (traceModule.isJtapiImplTraceEnabled()) {
					traceModule.jtapiImplTrace(this + " caught exception in deleteCall " + e);
				}
			}
		}
	}

	/**
	 * A repeated observer is ignored. A new one first gets the current state as its first event
	 * (meta code 135). A password-expiry count saved while no observer was registered is sent
	 * next; 65535 and -1 mean there is nothing to send.
	 */
	public final synchronized void addObserver(ProviderObserver po) throws ResourceUnavailableException, MethodNotSupportedException {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: addObserver");
		}
		if (po != null) {
			synchronized (observerList) {
				if (!observerList.contains(po)) {
					ObserverProxy localObserverProxy = findObserverProxy(po, this);
					observerList.addElement(po);
					deliverEvent(ProvEvImpl.create(state, this), localObserverProxy, true);
					// Example: ProviderAuthenticationInfoEvent(10) with no observers saves 10; the
					// first addObserver then sends the state event and a 10-day event to all
					// observers, resetting the count to -1, so later observers get no expiry
					// event.
					if(daysUntilExpiry != 65535 && daysUntilExpiry != -1)
					ProviderAuthenticationInfoEvent(daysUntilExpiry);

				}
			}
		}
	}

	/**
	 * Returns a copy, so callers can loop over it while observers are added or removed; the result
	 * is null, not empty, when no observer is registered.
	 */
	public final ProviderObserver[] getObservers() {
		Assert.checkPrecondition(this, observerList != null,
				"providerObserverVector != null", this);
		ProviderObserver[] arrayOfProviderObserver = null;
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: getObservers");
		synchronized (observerList)	{
			if (!observerList.isEmpty())
			{
				arrayOfProviderObserver = new ProviderObserver[observerList
				                                               .size()];
				observerList.copyInto(arrayOfProviderObserver);
			}
		}

		return arrayOfProviderObserver;
	}

	/**
	 * The observer leaves the list first, then its proxy is removed through the observer manager
	 * by the observer the proxy holds.
	 */
	public final void removeObserver(ProviderObserver observer) {
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + " Request: removeObserver");
		if (observer != null) {
			synchronized (observerList) {
				if (observerList.contains(observer)) {
					observerList.removeElement(observer);
					removeObserverProxy(getObserverProxy(observer)
							.getObserver(), this);
				}
			}
		}
	}

	public final ProviderCapabilities getProviderCapabilities() {
		return providerCapabilities;
	}

	/**
	 * A new capabilities object is built on each call; the terminal and address overloads below
	 * ignore their arguments and return these same defaults.
	 */
	public final CallCapabilities getCallCapabilities() {
		return new CallCapabilitiesImpl();
	}

	public final AddressCapabilities getAddressCapabilities() {
		return new ProviderImpl$StaticAddrCaps();
	}

	public final TerminalCapabilities getTerminalCapabilities() {
		return new TerminalCapabilitiesImpl();
	}

	public final ConnectionCapabilities getConnectionCapabilities() {
		return new ConnectionCapabilitiesImpl();
	}

	public final TerminalConnectionCapabilities getTerminalConnectionCapabilities() {
		return new TermConnCapabilitiesImpl();
	}

	public final ProviderCapabilities getCapabilities() {
		return providerCapabilities;
	}

	public final ProviderCapabilities getProviderCapabilities(Terminal terminal)
	throws InvalidArgumentException, PlatformException {
		return getCapabilities();
	}

	public final CallCapabilities getCallCapabilities(Terminal terminal,
			Address address)
	throws InvalidArgumentException, PlatformException {
		return getCallCapabilities();
	}

	public final ConnectionCapabilities getConnectionCapabilities(Terminal terminal, Address address)
	throws InvalidArgumentException, PlatformException {
		return getConnectionCapabilities();
	}

	public final AddressCapabilities getAddressCapabilities(Terminal terminal)
	throws InvalidArgumentException, PlatformException {
		return getAddressCapabilities();
	}

	public final TerminalConnectionCapabilities getTerminalConnectionCapabilities(Terminal terminal)
	throws InvalidArgumentException, PlatformException {
		return getTerminalConnectionCapabilities();
	}

	public final TerminalCapabilities getTerminalCapabilities(Terminal terminal)
	throws InvalidArgumentException, PlatformException {
		return getTerminalCapabilities();
	}

	/**
	 * For example, provider ID "P1" gives "(P1)", which prefixes the trace lines.
	 */
	public final String toString() {
		return new StringBuffer().append("(").append(getProviderID()).append(")").toString();
	}

	public final boolean getDeviceRegisteredEnabled() {
		return true;
	}

	/**
	 * For a known terminal the EM login user name is stored, and a registered event with feature
	 * ID 1235 is sent only when that feature was registered, the terminal is not restricted, and
	 * the provider is in state 16. For an unknown device the name is saved by device name until
	 * DeviceAdded uses it.
	 */
	public final void DeviceRegistered(ICCNDevice device, 
			int configurationSetID, 
			String emLoginUsername, 
			int registrationType, 
			int shouldThrowEx, 
			int locale, 
			int protocol) {

		if (traceModule.isJtapiImplTraceEnabled())
			traceModule
			.jtapiImplTrace(this	+ "DeviceRegistered with ICCNDevice - name = "
					+ device + ", Unicode cap = " + shouldThrowEx
					+ ", Locale = " + locale + ", Proto = " + protocol
					+ ", EMLoginUsername = "
					+ emLoginUsername + ", RegistrationType = " + registrationType);
		if (device != null) {
			TerminalImpl terminal = getTerminalByName(device.getName());
			if (terminal != null) {
				terminal.setEMLoginUsername(emLoginUsername);
				if ((registrationCheck) && (!terminal.isRestricted()) && (state == 16)) {
					ProviderObserver[] arrayOfProviderObserver = getObservers();
					if (arrayOfProviderObserver != null) {
						for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
							ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
							if (proxy != null) {
								deliverEvent(new CiscoProvTerminalRegisteredEvImpl(
										this, 1235,
										terminal), proxy,
										false);
							}
						}
					}
				}
			} else {
				pendingEmLoginUsernames.put(device.getName(), emLoginUsername);
			}
		}
	}

	/**
	 * Same rules as the ICCNDevice form, with the device identified by the name in CCNDeviceInfo.
	 */
	public final void DeviceRegistered(CCNDeviceInfo deviceInfo,
			int configurationSetID, String emLoginUsername, int registrationType,
			int shouldThrowEx, int locale) {
		if (traceModule.isJtapiImplTraceEnabled())
			traceModule
			.jtapiImplTrace(this	+ "DeviceRegistered with CCNDeviceInfo - name = "
					+ deviceInfo.name + " EMLoginUsername="	+ emLoginUsername);
		TerminalImpl terminal = getTerminalByName(deviceInfo.name);
		if (terminal != null) {
			terminal.setEMLoginUsername(emLoginUsername);
			if ((registrationCheck) && (!terminal.isRestricted()) && (state == 16)) {
				ProviderObserver[] arrayOfProviderObserver = getObservers();
				if (arrayOfProviderObserver != null) {
					for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
						ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
						if (proxy != null) {
							deliverEvent(new CiscoProvTerminalRegisteredEvImpl(
									this, 1235,
									terminal), proxy,
									false);
						}
					}
				}
			}
		} else {
			pendingEmLoginUsernames.put(deviceInfo.name,emLoginUsername);
		}
	}

	/**
	 * Any saved EM login for the device is dropped. The unregistered event carries
	 * configurationSetID and follows the same three conditions as the registered event.
	 */
	public final void DeviceUnregistered(ICCNDevice device,
			int configurationSetID, String emLoginUsername) {
		String str = device.getName();
		if (traceModule.isJtapiImplTraceEnabled())
			traceModule
			.jtapiImplTrace(this
					+ "DeviceUnregistered with ICCNDevice - name = " + str);
		TerminalImpl terminal = getTerminalByName(str);
		if (pendingEmLoginUsernames.containsKey(str)) {
			pendingEmLoginUsernames.remove(str);
		}
		if ((terminal != null)	&& (registrationCheck)	&& (!terminal.isRestricted()) && (state == 16)) {
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					if (proxy != null) {
						deliverEvent(new CiscoProvTerminalUnRegisteredEvImpl(this,
										1235, terminal, configurationSetID),
										proxy, false);
					}
				}
			}
		}
	}

	/**
	 * Only drops a saved EM login; this form sends no event.
	 */
	public final void DeviceUnregistered(CCNDeviceInfo deviceInfo,
			int configurationSetID, String emLoginUsername) {
		if (traceModule.isJtapiImplTraceEnabled())
			traceModule
			.jtapiImplTrace(this	+ "DeviceUnregistered with CCNDeviceInfo - name = "	+ deviceInfo.name);
		if (pendingEmLoginUsernames.containsKey(deviceInfo.name))
			pendingEmLoginUsernames.remove(deviceInfo.name);
	}

	/**
	 * Feature 1234 starts park DN monitoring and 1235 turns on the registration events; any other
	 * ID gives an InvalidArgumentException, and every call requires state 16.
	 */
	public final void registerFeature(int featureID) throws PrivilegeViolationException, InvalidStateException, InvalidArgumentException {
		if (traceModule.isJtapiTraceEnabled()) {

			traceRequest(this + " Request: registerFeature " + featureID);
		}
		assertValidState();
		switch (featureID) {
		case 1234:
			startCallParkMonitor();
			break;
		case 1235:
			registrationCheck = true;
			break;
		default:
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("This Feature is not supported, FeatureID="+featureID));
		}
	}

	/**
	 * Unknown feature IDs are ignored here, unlike registerFeature.
	 */
	public final void unregisterFeature(int featureID)
	throws InvalidStateException {
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: unregisterFeature " + featureID);
		}
		assertValidState();

		if (featureID == 1234)
			stopCallParkMonitor();
		else if (featureID == 1235)
			registrationCheck = false;
	}

	/**
	 * Creates all five tables, replacing any earlier ones with their entries. For example, 300
	 * devices give a terminal table capacity of 100 and an address table capacity of 450; 0
	 * devices give capacity 0, which Hashtable accepts.
	 */
	public final void ProviderOpenCompleted(int reason, UnicodeString errMessage, int numberOfDevices) {

		int j = numberOfDevices / 3;
		int k = (int) (numberOfDevices * 1.5D);
		terminalTable = new Hashtable(j);
		mediaTerminalTable = new Hashtable();
		remoteTerminalTable = new Hashtable();
		addressTable = new Hashtable(k);
		extraAddressTable = new Hashtable();
	}

	/**
	 * Every known CallImpl is moved to state 34 before the provider leaves state 16, and transfer,
	 * conference and barge state, external addresses and saved EM logins are cleared. The terminal
	 * and address tables are kept.
	 */
	public final void ProviderOutOfService() {
		Call[] callsInService = null;
		try {
			callsInService = getCalls();
		} catch (ResourceUnavailableException e) {
			jtapiDebugTrace("ProviderOutOfService: exception caught "+e);
		}
		if (callsInService != null) {
			for (int i = 0; i < callsInService.length; ++i)
				if ((callsInService[i] instanceof CallImpl)) {
					((CallImpl) callsInService[i]).setState(34);
				}

		}

		if (getState() == 16) {
			setState(17);
		}

		transferFactory.clearTransferManagers();

		conferenceFactory.clear();

		bargeFactory.clearAll();

		extraAddressTable.clear();

		pendingEmLoginUsernames.clear();
	}

	/**
	 * The first call starts device initialization instead of setting the state, so it does not
	 * move the provider to 16 itself; later calls, after an outage, set state 16 directly.
	 */
	public final void ProviderInService() {
		currentServerName = ccnProvider.getCurrentServerName();

		if (initializationPending) {
			initializationPending = false;
			startDeviceInitialization();
		} else {
			setState(16);
		}
	}

	/**
	 * The guard skips a repeated change to 18; setState would send nothing for an unchanged state
	 * anyway.
	 */
	public final void ProviderClosed(int reason) {
		if (getState() != 18)
			setState(18);
	}

	public final void FeatureActivationUnRegistered(int featureID, int unRegStatus) {
	}

	public final void FeatureActivated(int featureID, String callFinalLocalUserName, String callFinalUserName, String callFinalLogin, String callFinalDevice, String callFromUserName, String callFromPhoneNumDisplay, String callFromLogin, String callFromDevice, String callFromDeviceModel, String callFromPhoneLoadString, String callFromSkinnyDeviceType) {
	}

	/**
	 * Sent whether or not park monitoring was started through this provider, and in any state.
	 * Call state 1 stays 1 and any other value becomes 2; reasons 10, 16 and 15 become 1, 2 and 3,
	 * and any other reason becomes 101.
	 */
	public final void ProviderCallParked(String parkingParty, String parkedParty, String parkDN, int callState, int reason, int callId, String parkingPartyPartition, String parkedPartyPartition, String parkDNPartition) {
		ProviderObserver[] arrayOfProviderObserver = getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				int i2;
				if (1 == callState) {
					i2 = 1;
				} else
					i2 = 2;
				int i1;
				switch (reason) {
				case 10:
					i1 = 1;
					break;
				case 16:
					i1 = 2;
					break;
				case 15:
					i1 = 3;
					break;
				default:
					i1 = 101;
				}
				if (traceModule.isJtapiImplTraceEnabled()) {
					traceModule
					.jtapiImplTrace(this
							+ "CiscoCallParkEvent :ParkingParty = "
							+ parkingParty
							+ "Parked="
							+ parkedParty
							+ "ParkDN="
							+ parkDN
							+ "Reason="
							+ i1
							+ "callstate="
							+ i2
							+ "CallID="
							+ callId);
				}
				deliverEvent(new CiscoProvCallParkEvImpl(this, 1234, 
						parkingParty, parkedParty,
						parkDN, i2, i1, callId, parkingPartyPartition, parkedPartyPartition, parkDNPartition), proxy, false);
			}
		}
	}

	/**
	 * Type 72 gives a media terminal, 73 a route terminal and 635 a remote terminal. Type 503
	 * gives a remote terminal only with protocol 3, and every other case gives a plain
	 * TerminalImpl. Every added device is announced, because forceNotify is true.
	 */
	public final void DeviceAdded(ICCNDevice cciccndevice, int cause) {
		String str = cciccndevice.getName();
		switch (cciccndevice.getType()) {
		case 72:
			addTerminal(str, new MediaTerminalImpl(this, str, true, true), true, cause);
			break;
		case 73:
			addTerminal(str, new RouteTerminalImpl(this, str, true, true), true,cause);
			break;
		case 635:
			addTerminal(str, new RemoteTerminalImpl(this, str, true, true), true,cause);
			break;
		case 503:
			if (cciccndevice.getProtocol() == 3) {
				addTerminal(str, new RemoteTerminalImpl(this, str, true, true), true,cause);
			} else {
				addTerminal(str, new TerminalImpl(this, str, true, true, cause),true, cause);
			}
			break;
		default:
			addTerminal(str, new TerminalImpl(this, str, true, true, cause),
					true, cause);
		}
		// Apply an EM login reported before the device was added
		if (pendingEmLoginUsernames.containsKey(str)) {
			TerminalImpl terminal = getTerminalByName(str);
			terminal.setEMLoginUsername((String) pendingEmLoginUsernames.get(str));
			if ((registrationCheck)	&& (!terminal.isRestricted()) && (state == 16)) {
				ProviderObserver[] arrayOfProviderObserver = getObservers();
				if (arrayOfProviderObserver != null) {
					for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
						ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
						deliverEvent(new CiscoProvTerminalRegisteredEvImpl(
								this, 1235, terminal),
								proxy, false);
					}
				}
			}
			pendingEmLoginUsernames.remove(str);
		}
	}

	/**
	 * A saved EM login is dropped even when the device has no terminal; for a known terminal,
	 * removeTerminal detaches its addresses and sends the removal events.
	 */
	public final void DeviceRemoved(ICCNDevice device, int cause)
	{
		String str = device.getName();
		final TerminalImpl terminal = getTerminalByName(str);
		if (pendingEmLoginUsernames.containsKey(str)) {
			pendingEmLoginUsernames.remove(str);
		}
		if (terminal != null) {
			removeTerminal(str, terminal, cause);
			if (traceModule.isJtapiTraceEnabled())
				traceModule.jtapiTrace(this + " DeviceRemoved: " + str);
		}
	}

	/**
	 * Observers hear of the activation before terminal.handleActivated runs; an unknown device is
	 * ignored.
	 */
	public final void DeviceActivated(ICCNDevice device)
	{
		TerminalImpl terminal = getTerminalByName(device.getName());
		if (terminal != null) {
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(new CiscoTermActivatedEvImpl(
							this, terminal), proxy, false);
				}
			}

			terminal.handleActivated();
		}
	}

	/**
	 * Only observers are told; the terminal itself is not changed here.
	 */
	public final void DeviceRestricted(ICCNDevice device, int restrictionCode) {
		TerminalImpl terminal = getTerminalByName(device.getName());
		if (terminal != null) {
			ProviderObserver[] arrayOfProviderObserver = getObservers();
			if (arrayOfProviderObserver != null) {
				int cause = getJtapiRestrictedCause(restrictionCode);
				for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
					ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
					deliverEvent(new CiscoTermRestrictedEvImpl(
									this, terminal,
									cause), proxy, false);
				}
			}
		}
	}

	/**
	 * When unmarkRestricted reports that the address has become active as a whole, the
	 * address-level event is sent; otherwise only the event for this terminal. Either way the
	 * address and the terminal must both be known.
	 */
	public final void LineActivated(ICCNDevice device,
			ICCNLine line)
	{
		IntraProviderAddress address = getIntraProviderAddress(line.getName(), line.getPartition());
		TerminalImpl terminal = getTerminalByName(device.getName());
		if ((address != null) && (terminal != null)) {
			if (address.unmarkRestricted(terminal, line))
				notifyAddressActivated(address);
			else
				notifyAddressActivatedOnTerminal(address,
						terminal);

			// Always add an activated line to the terminal
			try {
				terminal.activateAddress(address);
			} catch (DeviceOpenFailedException e) {
				jtapiDebugTrace("LineActivated: Exception caught "
						+ e);
			}
		}
	}

	/**
	 * Mirrors LineActivated: markRestricted decides between the address-wide and the per-terminal
	 * restricted event.
	 */
	public final void LineRestricted(ICCNDevice device, ICCNLine line, int restrictionCode) {
		IntraProviderAddress address = getIntraProviderAddress(line.getName(), line.getPartition());
		TerminalImpl terminal = getTerminalByName(device.getName());
		if ((address != null) && (terminal != null)) {
			if (address.markRestricted(terminal, line))
				notifyAddressRestricted(address, restrictionCode);
			else
				notifyAddressRestrictedOnTerminal(address,
						terminal, restrictionCode);
		}
	}

	/**
	 * Only three restriction codes have a JTAPI cause (2, 1 and 3); every other code gives 0.
	 */
	public final int getJtapiRestrictedCause(int restrictionCode) {
		int result = 0;
		switch (restrictionCode) {
		case -1932787688:
			result = 2;
			break;
		case -1932787502:
			result = 1;
			break;
		case -1932787472:
			result = 3;
		}

		return result;
	}

	/**
	 * Throws when the capabilities do not allow route address lookup. Otherwise the result holds
	 * only the addresses that implement RouteAddress, and is an empty array rather than null when
	 * there are none.
	 */
	public final RouteAddress[] getRouteableAddresses() throws MethodNotSupportedException {
		RouteAddress[] arrayOfRouteAddress = null;

		CallCenterProviderCapabilities capabilities = (CallCenterProviderCapabilities) getProviderCapabilities();
		if (!capabilities.canGetRouteableAddresses())
			throw new MethodNotSupportedExceptionImpl();
		Address[] addresses;
		try {
			addresses = getAddresses();
			VectorLight routeAddresses = new VectorLight();
			if (addresses != null)
			for (int i = 0; i < addresses.length; ++i) {
				if ((addresses[i] instanceof RouteAddress)) {
					routeAddresses
					.addElement((RouteAddress) addresses[i]);
				}
			}

			arrayOfRouteAddress = new RouteAddress[routeAddresses.size()];
			routeAddresses.copyInto(arrayOfRouteAddress);
		} catch (ResourceUnavailableException e) {
			jtapiDebugTrace("getRouteableAddresses: Exception caught "
					+ e);
		}
		return arrayOfRouteAddress;
	}

	public final ACDAddress[] getACDAddresses()	throws MethodNotSupportedException {
		throw new MethodNotSupportedExceptionImpl();
	}

	public final ACDManagerAddress[] getACDManagerAddresses()
	throws MethodNotSupportedException {
		throw new MethodNotSupportedExceptionImpl();
	}

	/**
	 * Types 1 and -1 try the provider's own addresses first, then external ones. An empty or null
	 * name is looked up as "Unknown" in the given partition; for example, findAddress(null, "P1",
	 * 2) becomes findExternalAddress("Unknown", "P1", 2).
	 */
	final AddressImpl findAddress(String addressName, String partition, int type) {
		AddressImpl address = null;
		if ((addressName != null) && (addressName.length() > 0)) {
			if ((type == 1) || (type == -1)) {
				address = getIntraProviderAddress(addressName, partition);
			}
			if (address == null) {
				address = findExternalAddress(addressName, partition, type);
			}
		} else {
			address = findUnknownAddress(partition, type);
		}
		return address;
	}

	/**
	 * Unlike findExternalAddress, the type is used as given without mapToAddressType. A missing
	 * address is created and cached; an empty name returns null.
	 */
	final AddressImpl findMonitoringAddress(String addressName,String partition, int type) {
		ExtraProviderAddress address = null;
		if ((addressName != null) && (addressName.length() > 0)) {
			address = findExtraAddress(addressName,partition,type);
			if (address == null) {
				if (traceModule.isJtapiTraceEnabled())
					traceModule.jtapiImplTrace(" ProviderImpl.findMonitoringAddress creating new address for "+ addressName +" type "+ type);
				address = new ExtraProviderAddress(addressName, this, type, partition);
				addExtraAddress(addressName, partition, type, address);
			}
		} else
			if (traceModule.isJtapiTraceEnabled())
				traceModule.jtapiImplTrace(" ProviderImpl.findMonitoringAddress couldn't create address as agent number is empty: "+ addressName +" type "+ type);
		return address;
	}

	/**
	 * An address cached as type 4 can be promoted. Example: first seen with type 0, it is stored
	 * under 4. When later seen with type 3, the type maps to 1, nothing is found under 1, the
	 * type-4 entry is found, setHostType(1) runs, and the same object is moved under 1.
	 */
	final AddressImpl findExternalAddress(String addressName, String partition, int type) {
		AddressImpl address = null;
		int addressType = mapToAddressType(type);
		if ((addressName != null) && (addressName.length() > 0)) {
			address = findExtraAddress(addressName,partition,addressType);
			if (address == null) {
				if ((addressType == 1) || (addressType == 2)) {
					address = findExtraAddress(addressName,partition,4);
					if (address != null) {
						address.setHostType(addressType);
						// The address moves from the unknown type to a known one,
						// so it is removed under the unknown type and added again
						// under its new type
						removeExtraAddress(addressName,partition,4);
					}
				}
				if (address == null) {
					if (traceModule.isJtapiTraceEnabled())
						traceModule.jtapiImplTrace(" ProviderImpl.findExternalAddress creating new address for "+ addressName +" type "+ addressType);
					address = new ExtraProviderAddress(addressName, this, addressType, partition);
				}
				addExtraAddress(addressName, partition, addressType,(ExtraProviderAddress) address);
			}
		} else {
			address = findUnknownAddress(partition, type);
		}
		return address;
	}

	/**
	 * Hunt pilot addresses always use type 6; a missing one is created and cached, and an empty
	 * name returns null.
	 */
	final AddressImpl findHuntPilotAddress(String addressName,String partition) {
		ExtraProviderAddress address = null;
		if ((addressName != null) && (addressName.length() > 0)) {
			address = findExtraAddress(addressName, partition,	6);
			if (address == null) {
				if (traceModule.isJtapiTraceEnabled())
					traceModule.jtapiImplTrace(" ProviderImpl.findHuntPilotAddress creating new address for "+ addressName +":"+ partition +" type "+ 6);
				address = new ExtraProviderAddress(addressName, this, 6, partition);
				addExtraAddress(addressName, partition, 6,
						(ExtraProviderAddress) address);
			}
		}
		return address;
	}

	/**
	 * -1 and 0 give 4; 1 and 3 give 1; 2 gives 2; any other value gives 4.
	 */
	final int mapToAddressType(int type) {
		int address_type;

		switch (type) {
		case -1:
		case 0:
			address_type = 4;
			break;
		case 1:
		case 3:
			address_type = 1;
			break;
		case 2:
			address_type = 2;
			break;
		default:
			address_type = 4;
			break;
		}

		return address_type;
	}

	/**
	 * The parameter given as extension is used as the partition of an address named "Unknown".
	 */
	final AddressImpl findUnknownAddress(String extension, int type) {
		return findAddress("Unknown", extension, type);
	}

	/**
	 * A null or empty name returns null without searching the tables.
	 */
	final TerminalImpl findTerminal(String name) {
		TerminalImpl terminal = null;
		if ((name != null) && (name.length() > 0)) {
			terminal = getTerminalByName(name);
		}
		return terminal;
	}

	/**
	 * Same check as assertIsAvailable, but this one reports an InvalidStateException that carries
	 * the current state.
	 */
	public final void assertValidState() throws InvalidStateException {
		if (state != 16) {
			exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 0, state, "Did not meet pre-conditions -- provider is not IN_SERVICE."));
		}
	}

	public final void assertIsAvailable() throws ProviderUnavailableException {
		if (state != 16) {
			exHandler.logAndRethrow(this, new ProviderUnavailableExceptionImpl(161, "Provider is not IN_SERVICE."));
		}
	}

	/**
	 * The observer manager's catch-exceptions flag mirrors callback guarding. The CTI provider is updated
	 * only while it still exists.
	 */
	public final void setCallbackGuardEnabled(boolean enabled) {

		if ((getCallbackGuardEnabled() != enabled)
				&& (traceModule.isJtapiImplTraceEnabled()))
		{
			traceModule.jtapiImplTrace(new StringBuffer().append(
					"callback guarding is now ").append(
							enabled ? "ENABLED" : "DISABLED")
							.append(", observer callbacks will ").append(
									enabled ? "now" : "no longer").append(
									" be guarded").toString());
		}

		observerManager.setCatchExceptions(enabled);
		if (ccnProvider != null)
			ccnProvider.setCallbackGuardEnabled(enabled);
	}

	public final boolean getCallbackGuardEnabled() {
		return observerManager.isCatchExceptions();
	}

	/**
	 * The throwable is first checked through ThrowableHandler, then its stack trace is returned as
	 * text decoded with the platform's default charset.
	 */
	public final String logApplicationException(Throwable throwable) {
		ThrowableHandler.check(toString(), throwable,
				traceModule.jtapiImplTrace);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(
				bytes);
		throwable.printStackTrace(writer);
		writer.close();
		return new String(bytes.toByteArray());
	}

	final boolean canModifyCallingParty() {
		return modifyCallingParty;
	}

	/**
	 * Writes "(providerID)[thread]message" only when JTAPI tracing is on; the two DBC methods
	 * below write whether or not it is on.
	 */
	public final void traceRequest(String message) {
		if (traceModule.isJtapiTraceEnabled()) {
			String threadName = Thread.currentThread().getName();
			traceModule.jtapiTrace(new StringBuffer().append(this).append("[")
					.append(threadName).append("]").append(message)
					.toString());
		}
	}

	public final void traceDBCPreConditionFailure(String message) {
		String threadName = Thread.currentThread().getName();
		traceModule.jtapiTrace(new StringBuffer().append(this).append("[")
				.append(threadName).append("]").append(
						"DBC Pre Condition violation").append(message)
						.toString());
	}

	public final void traceDBCPostConditionFailure(String message) {
		String threadName = Thread.currentThread().getName();
		traceModule.jtapiTrace(new StringBuffer().append(this).append("[")
				.append(threadName).append("]").append(
						"DBC Post Condition violation").append(message)
						.toString());
	}

	/**
	 * An already started monitor returns at once, before the state check. Without the capability a
	 * PrivilegeViolationException goes out. A failure in OpenParkDns is only traced, and the flag
	 * is set after the attempt in every case while ccnProvider exists.
	 */
	public final void startCallParkMonitor()
	throws InvalidStateException, PrivilegeViolationException {
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + "Request: startCallParkMonitor");

		if (parkMonitorStarted)
			return;
		assertValidState();

		if (!providerCapabilities.canMonitorParkDNs())	{
			exHandler.logAndRethrow(this, new PrivilegeViolationExceptionImpl(2, "Provider can't monitor Park Dns"));
		} else if (ccnProvider != null) {
				ParkDnObserverImpl parkDnObserver = new ParkDnObserverImpl(this);
				// the park numbers' lines are opened for their calls' events
				parkDnObserver.eventsEnabled = true;
				try {
					ccnProvider.OpenParkDns(parkDnObserver);
				} catch (Exception e) {
					if (traceModule.isMiscTraceEnabled()) {
						int i = ((CCNException) e).getHResult();
						traceModule.miscTrace((new StringBuffer())
								.append(this)
								.append("CCNException not handled for OpenParkDns():")
								.append(i).toString());
					}
				}
				parkMonitorStarted = true;
		}
	}

	/**
	 * Requires state 16 and a started monitor. The flag is cleared in finally, so it is false
	 * afterwards even if CloseParkDns fails.
	 */
	public final void stopCallParkMonitor()	throws InvalidStateException {
		if (traceModule.isJtapiTraceEnabled())
			traceRequest(this + "Request: stopCallParkMonitor");

		if (state != 16) {
			exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 0, state,	"Did not meet pre-conditions -- provider is not IN_SERVICE."));
		}
		if (!parkMonitorStarted) {
			exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 0, parkMonitorStarted ? 1 : 0, "Monitor not set"));
		} else if (ccnProvider != null)
			try {
				ccnProvider.CloseParkDns();
			} catch (Exception e) {
				if (traceModule.isMiscTraceEnabled()) {
					int i = ((CCNException) e).getHResult();
					traceModule.miscTrace((new StringBuffer())
							.append(this)
							.append("CCNException not handled for CloseParkDns():")
							.append(i).toString());
				}
			} finally {
				parkMonitorStarted = false;
			}
	}

	public final int getAppDSCPValue() {
		return ccnProvider.getAppDSCPValue();
	}

	/**
	 * The observer list is read before the capabilities change. When park DN monitoring is no
	 * longer allowed, only the local flag is cleared; CloseParkDns is not called. One event
	 * object, carrying which capabilities changed, is queued to every observer.
	 */
	public final void providerCapabilityChanged(ICCNProviderCapability ccnProviderCap) {
		ProviderObserver[] arrayOfProviderObserver = getObservers();
		providerCapabilities.setCanObserveAnyTerminal(ccnProviderCap.getControlsAnyDevice());
		providerCapabilities.setCanMonitorParkDNs(ccnProviderCap.getMonitorParkDNs());
		providerCapabilities.setCanModifyCallingParty(ccnProviderCap.getModifyCallingParty());
		providerCapabilities.setCanRecord(ccnProviderCap.getCanRecord());
		providerCapabilities.setCanMonitor(ccnProviderCap.getCanMonitor());
		providerCapabilities.setCanSupportIPv6(ccnProviderCap.getCanSupportIPv6());
		providerCapabilities.setCanAutoPickup(ccnProviderCap.getCanAutoPickup());
		providerCapabilities.setCanSupportConnectedTransferConfernece(ccnProviderCap.canSupportConnectedTransferConference());
		providerCapabilities.setCanObserveTerminalsWithRollOverMode(ccnProviderCap.canObserveTerminalsWithRollOverMode());


		if (!providerCapabilities.canMonitorParkDNs())
			parkMonitorStarted = false;

		CiscoProviderCapabilityChangedEvImpl event;
		event = new CiscoProviderCapabilityChangedEvImpl(
				this, providerCapabilities,
				ccnProviderCap.hasCanControlAnyDeviceChanged(),
				ccnProviderCap.hasCanMonitorParkDNChanged(),
				ccnProviderCap.hasCanModifyCGPNChanged(),
				ccnProviderCap.hasCanRecordChanged(),
				ccnProviderCap.hasCanMonitorChanged(),
				ccnProviderCap.hasIPv6CapabilityChanged(),
				ccnProviderCap.hasConnectedTransferConferenceCapabilityChanged(),
				ccnProviderCap.hasObserveTerminalsWithRollOverModeChanged(),
				ccnProviderCap.hasCanAutoPickupChanged());
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				deliverEvent(event,
						getObserverProxy(arrayOfProviderObserver[i]), false);
			}
		}
	}

	/**
	 * Returns an empty array, not null, when no address implements CiscoIntercomAddress.
	 */
	public final CiscoIntercomAddress[] getIntercomAddresses() {
		CiscoIntercomAddress[] arrayOfCiscoIntercomAddress = null;
		try {
			Address[] addrs = getAddresses();
			VectorLight intercomAddrsVector = new VectorLight();
			if (addrs != null)
			for (int i = 0; i < addrs.length; ++i) {
				if (addrs[i] instanceof CiscoIntercomAddress)
					intercomAddrsVector.addElement(addrs[i]);
			}
			arrayOfCiscoIntercomAddress = new CiscoIntercomAddress[intercomAddrsVector.size()];
			intercomAddrsVector.copyInto(arrayOfCiscoIntercomAddress);
		} catch (ResourceUnavailableException ex) {
			jtapiImplDebugTrace("ProviderImpl.getIntercomAddresses: Caught Exception " + ex);
		}
		return arrayOfCiscoIntercomAddress;
	}


	
	/**
	 * Devices without a terminal leave null entries in the array, and every observer gets an event
	 * over the same array.
	 */
	public final void ProviderDeviceConfigurationChanged(ICCNDevice[] reportingDevs) {
		TerminalImpl[] terminals = new TerminalImpl[reportingDevs.length];
		for  (int i=0; i < reportingDevs.length; i++) {
			terminals[i] = getTerminalByName(reportingDevs[i].getName());
		}
		ProviderObserver[] arrayOfProviderObserver = this.getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; i++) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoProvTerminalCapabilityChangedEvImpl(this,terminals), proxy,
							false);
			}
		}
	}

	public final void ProviderCallPickupAlert(String callingPartyDN, String callingPartyPartitionName, CCNGlobalCallID gcid, String alertingPartyDN, String alertingPartyPartitionName, String calledDN, UnicodeString calledName, boolean flag, boolean flag1, int callLegID, CCNPartyDnInfo callingPartyDNInfo, String pickupDN, String pickupPartitionName, String pickupGroupDN, UnicodeString pickupGroupName, boolean flag2, boolean flag3, int callID, CCNPartyDnInfo pickupDNInfo, int alertCause) {
		ProviderObserver[] arrayOfProviderObserver = getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; ++i) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoProvPickupCallAlertEvImpl(this, callingPartyDN, callingPartyPartitionName, gcid, alertingPartyDN, alertingPartyPartitionName, calledDN, calledName, flag, flag1, callLegID, callingPartyDNInfo, pickupDN, pickupPartitionName, pickupGroupDN, pickupGroupName, flag2, flag3, callID, pickupDNInfo, alertCause), proxy, false);
			}
		}
	}
	
	public final void ProviderPickupNotificationRegistrationClosedEvent(int alertReason, String pilotNumber, String partitionName) {
		ProviderObserver[] arrayOfProviderObserver = this.getObservers();
		if (arrayOfProviderObserver != null) {
			for (int i = 0; i < arrayOfProviderObserver.length; i++) {
				ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoProvPickupNotificationRegistrationClosedEvImpl(this, alertReason, pilotNumber, partitionName), proxy, false);
			}
		}
	}
	
	/**
	 * Wraps each CCN pickup group's number and partition in a CiscoPickupGroupImpl, keeping the
	 * CCN order.
	 */
	public final CiscoPickupGroup[] getRegisteredPickupGroups() {
		CCNPickupGroup[] ccnGroups = ccnProvider.getRegisteredPickupGroups();
		CiscoPickupGroup[] ret = new CiscoPickupGroup[ccnGroups.length];
		for (int i = 0; i < ccnGroups.length; i++) {
			ret[i] = new CiscoPickupGroupImpl(ccnGroups[i].pickupGroupNumber, ccnGroups[i].pickupGroupPartition);
		}
		return ret;
	}
	
	/**
	 * A null or single-space partition becomes the empty string before the group is built; the
	 * unregister form below does the same.
	 */
	public final void registerPickupAlert(String pickupGroupDN, String pickupGroupPartition) throws InvalidStateException {
		if (pickupGroupPartition == null || pickupGroupPartition.equals(" ")) {
			pickupGroupPartition = "";
		}
		registerPickupAlert(new CiscoPickupGroupImpl(pickupGroupDN, pickupGroupPartition));
	}

	public final void unregisterPickupAlert(String pickupGroupDN, String pickupGroupPartition) throws InvalidStateException {
		if (pickupGroupPartition == null || pickupGroupPartition.equals(" ")) {
			pickupGroupPartition = "";
		}
		unregisterPickupAlert(new CiscoPickupGroupImpl(pickupGroupDN, pickupGroupPartition));
	}

	/**
	 * Known CCN result codes become InvalidStateExceptions with their own messages, and any other
	 * code becomes a PlatformException; each carries the original hResult.
	 */
	public final void registerPickupAlert(CiscoPickupGroup group) throws InvalidStateException {
		jtapiDebugTrace("request: registerPickupAlert");
		try {
			ccnProvider.registerPickupAlert(group.getPickupGroupDN(), group.getPickupGroupPartition());
		} catch (CCNException e) {
			int hResult = e.getHResult();
			switch (hResult) {
				case -1932787459:
					exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 3,getState(),"Pickup group '" + group + "' is already registered in this provider.", hResult));
					// fall-through
				case -1932787458:
					exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 3,getState(),"Invalid Pickup Group: '" + group + "'.", hResult));
					// fall-through
				default:
					exHandler.logAndRethrow(this, new PlatformExceptionImpl("CCNException not handled: " + e, hResult));
			}
		}
	}
	
	public final void unregisterPickupAlert(CiscoPickupGroup group) throws InvalidStateException {
		jtapiDebugTrace("request: unregisterPickupAlert");
		try {
			ccnProvider.unregisterPickupAlert(group.getPickupGroupDN(), group.getPickupGroupPartition());
		} catch (CCNException e) {
			int hResult = e.getHResult();
			switch (hResult) {
				case -1932787457:
					exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 3,getState(),"Registeration for Pickup group '" + group + "' was not found in this provider.", hResult));
					// fall-through
				case -1932787458:
					exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 3,getState(), "Invalid Pickup Group: '" + group + "'.", hResult));
					// fall-through
				default:
					exHandler.logAndRethrow(this, new PlatformExceptionImpl("CCNException not handled: " + e, hResult));
			}
		}
	}
	
	/**
	 * True only when JTAPIFIPSManager reports FIPS on and the CCN security option is set; a
	 * NoClassDefFoundError, raised when FIPS support classes are missing at runtime, gives false.
	 */
	public final boolean isFIPSCompliantJTAPI() {
		try{
			if(JTAPIFIPSManager.isFIPSEnabled() && ccnProvider.getSecurityOptions())
				return true;
		}catch(NoClassDefFoundError ex){
			return false;
		}
		return false;
	}
	
	public final boolean isFIPSCompliantCUCM() {
		return ccnProvider.isFIPSCompliant();
	}
	
	/**
	 * With at least one observer the count goes to all observers and the saved value resets to -1;
	 * with none it is saved so that addObserver can send it later.
	 */
	public final void ProviderAuthenticationInfoEvent(int daysUntilExpiry) {
		ProviderObserver[] arrayOfProviderObserver = this.getObservers();
		if (arrayOfProviderObserver != null && arrayOfProviderObserver.length > 0) {
			jtapiDebugTrace("ProviderAuthenticationInfoEvent: " + daysUntilExpiry + " days until password expires.");
			for (int i = 0; i < arrayOfProviderObserver.length; i++) {
				ObserverProxy localObserverProxy = getObserverProxy(arrayOfProviderObserver[i]);
				deliverEvent(new CiscoProvAuthenticationInfoEvImpl(this, daysUntilExpiry), localObserverProxy, false);
			}
			this.daysUntilExpiry = -1;
		} else {
			this.daysUntilExpiry = daysUntilExpiry;
		}
	}
	
	/**
	 * The event carries the device's addressing mode and both its IPv4 and IPv6 addresses; a
	 * device without a terminal is only traced.
	 */
	public final void ProviderDeviceIPAddressChanged(ICCNDevice cciccndevice) {
		if (traceModule.isJtapiImplTraceEnabled()) {
            traceModule.jtapiImplTrace(this + "DeviceIPChanged - devName = " + cciccndevice.getName());
        }

        TerminalImpl terminal = getTerminalByName(cciccndevice.getName());
        if (terminal != null) {
            ProviderObserver[] arrayOfProviderObserver = getObservers();
            if (arrayOfProviderObserver != null) {
                for (int i = 0; i < arrayOfProviderObserver.length; i++) {
                    ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
                    deliverEvent(new CiscoProvTerminalIPAddressChangedEvImpl(this, terminal, cciccndevice.getIPAddressingMode(), cciccndevice.getIPV4Address(), cciccndevice.getIPV6Address()), proxy, false);
                }
            }
        } else {
            if (traceModule.isJtapiImplTraceEnabled())
                traceModule.jtapiImplTrace(this + "Terminal for the device" + cciccndevice.getName() + " is NULL!!");
        }
	}
	
	/**
	 * Only remote terminals get the event. The destination array is null when the CCN list is null
	 * or empty, and a null CCN entry stays null at the same index, so indexes still match the CCN
	 * list.
	 */
	public final void ProviderDeviceConfigurationChanged_V2(ICCNDevice device, CCNRemoteDestinationInfo[] remoteDestinations)
	{
		String deviceName = device.getName();
		TerminalImpl deviceImpl = getTerminalByName(deviceName);
		final RemoteTerminalImpl remoteTerminalImpl = null;
		boolean isMyAppLastToSetActiveRD = device.isMyAppLastToSetActiveRD();
		if (deviceImpl instanceof RemoteTerminalImpl) {
			RemoteTerminalImpl remoteTerminalImpl1 = (RemoteTerminalImpl) deviceImpl;
			
			CiscoRemoteDestinationInfoImpl[] arrayOfCiscoRemoteDestinationInfoImpl = null;
            if (traceModule.isJtapiImplTraceEnabled()) {
                traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.ProviderDeviceConfigurationChanged_V2: ICCNDevice (name=").append(deviceName).append(", remoteDestinations=").append(remoteDestinations).append(", isMyAppLastToSetActiveRD=").append(isMyAppLastToSetActiveRD).append(")").toString());
            }
            int i;
            if (remoteDestinations != null && remoteDestinations.length > 0) {
    			arrayOfCiscoRemoteDestinationInfoImpl = new CiscoRemoteDestinationInfoImpl[remoteDestinations.length];
                for (i = 0; i < remoteDestinations.length; i++) {
                    if (remoteDestinations[i] != null) {
                        arrayOfCiscoRemoteDestinationInfoImpl[i] = new CiscoRemoteDestinationInfoImpl(remoteDestinations[i].getRemoteDestinationName(), remoteDestinations[i].getRemoteDestinationNumber(), remoteDestinations[i].getIsActiveRD());
                    } else {
                        if (traceModule.isJtapiImplTraceEnabled())
                            traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.ProviderDeviceConfigurationChanged_V2: ERROR: remoteDestinations[").append(i).append("] is NULL???").toString());
                        arrayOfCiscoRemoteDestinationInfoImpl[i] = null;
                    }
                }
            } else if (traceModule.isJtapiImplTraceEnabled()) {
                traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.ProviderDeviceConfigurationChanged_V2: remoteDestinations is NULL").toString());
            }
            ProviderObserver[] arrayOfProviderObserver = getObservers();
            if (arrayOfProviderObserver != null) {
                for (i = 0; i < arrayOfProviderObserver.length; i++) {
                    ObserverProxy proxy = getObserverProxy(arrayOfProviderObserver[i]);
                    deliverEvent(new CiscoProvTerminalRemoteDestinationChangedEvImpl(this, remoteTerminalImpl1, arrayOfCiscoRemoteDestinationInfoImpl, isMyAppLastToSetActiveRD), proxy, false);
                }
            } else if (traceModule.isJtapiImplTraceEnabled()) {
                traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.ProviderDeviceConfigurationChanged_V2: No ProviderObserver available, no CiscoProvTerminalRemoteDestinationChangedEv sent.").toString());
            }
		} else {
            traceModule.errorTrace((new StringBuffer()).append("ProviderImpl.ProviderDeviceConfigurationChanged_V2: Terminal for Device ").append(device.getName()).append(" is not a CiscoRemoteTerminal??!!").toString());
        }
	}

	/**
	 * The video capability is read from the device before the terminal lookup, so it is known even
	 * when the terminal is missing and only a trace follows.
	 */
	public final void ProviderDeviceMultimediaCapabilityChanged(ICCNDevice cciccndevice)
	{
		String devName = cciccndevice.getName();
		int videoCap = cciccndevice.getMultiMediaCapabilityInfo().getVideoCapability();
		if (traceModule.isJtapiImplTraceEnabled())
			traceModule.jtapiImplTrace(this + "DeviceMultiMediaCapabilityChanged - devName= " + cciccndevice.getName() + ";videoCapability= "+videoCap);	
		TerminalImpl termImpl = getTerminalByName(devName);
		if (termImpl != null) {
			ProviderObserver[] provObservers = getObservers();
			if (provObservers != null) {
				for (int i = 0; i < provObservers.length; ++i) {
					ObserverProxy obsProxy = getObserverProxy(provObservers[i]);
					deliverEvent(new CiscoProvTerminalMultiMediaCapabilityChangedEvImpl(this, termImpl, videoCap), obsProxy, false);
				}
			}	
		}
		else {
		      if (traceModule.isJtapiImplTraceEnabled())
		          traceModule.jtapiImplTrace(this + "Terminal for the device" + cciccndevice.getName() + " is NULL!!");
		      }
	}

	 /**
	  * Hands the CCN device to the matching terminal's openDevice; a missing terminal is only
	  * traced.
	  */
	 public final void DeviceOpenedTerminal(ICCNDevice cciccndevice, int causeval)
	 {
	        String devName = cciccndevice.getName();
	        TerminalImpl termImpl = getTerminalByName(devName);
	        if (termImpl != null) {
	            if (traceModule.isJtapiImplTraceEnabled())
	                traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.DeviceOpenedTerminal: Open device terminal (").append(devName).append("), ccnCause=").append(causeval).append(".").toString());
	            termImpl.openDevice(cciccndevice);
	        } else {
	            if (traceModule.isJtapiImplTraceEnabled())
	                traceModule.jtapiImplTrace((new StringBuffer()).append(this).append(" ProviderImpl.DeviceOpenedTerminal: ERROR: Cannot open device (").append(devName).append("), terminal is null??").toString());
	        }
	 }
	
	 
	public final CiscoRemoteTerminal[] getRemoteTerminals() throws ResourceUnavailableException {
		CiscoRemoteTerminal[] arrayOfCiscoRemoteTerminal = null;
		VectorLight collected = new VectorLight();
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getRemoteTerminals() ");
		}
		synchronized (remoteTerminalTable) {
			Enumeration terminals = remoteTerminalTable.elements();
			while (terminals.hasMoreElements()) {
				collected.addElement(terminals.nextElement());
			}
		}
		if (!collected.isEmpty()) {
			arrayOfCiscoRemoteTerminal = new CiscoRemoteTerminal[collected.size()];
			collected.copyInto(arrayOfCiscoRemoteTerminal);
		}
		return arrayOfCiscoRemoteTerminal;
	}
	
	
	/**
	 * The name is upper-cased before lookup, so case does not matter; a null name or a miss goes
	 * to exHandler as an InvalidArgumentException.
	 */
	public final CiscoRemoteTerminal getRemoteTerminal(String name) throws InvalidArgumentException {
		CiscoRemoteTerminal terminal = null;
		if (traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getRemoteTerminal("+name+")");
		}

		if (name != null) {
			terminal = (CiscoRemoteTerminal) remoteTerminalTable
			.get(name.toUpperCase());
		}

		if (terminal == null) {
			exHandler.logAndRethrow(this, new InvalidArgumentExceptionImpl("CiscoRemoteTerminal "+name+" is not in provider's domain."));
		}
		return terminal;
	}
	
	protected final CiscoRemoteTerminal getAvailableRemoteTerminal(String name) {
		if (name != null)
			name = name.toUpperCase();

		CiscoRemoteTerminal terminal = null;
		if (name != null)  {
			terminal = (CiscoRemoteTerminal) remoteTerminalTable.get(name);
		}
		return terminal;
	}
	
	
	/**
	 * Asks the CCN provider only in state 16; in any other state exHandler gets an
	 * InvalidStateException.
	 */
	public final String getClusterID() throws InvalidStateException {
		String clusterID;

		if(traceModule.isJtapiTraceEnabled()) {
			traceRequest(this + " Request: getClusterID ");
		}

		if(16 == this.getState()) {
			clusterID = ccnProvider.getClusterID();
			return clusterID;
		}		
		else
		{
			exHandler.logAndRethrow(this, new InvalidStateExceptionImpl(this, 0,state, "PreConditions not met -- Provider is not in Service"));
		}
		return null;
	}
	
	public final boolean jtapiDebugTraceEnabled() {
		return traceModule.isJtapiTraceEnabled();
	}

	public final void jtapiDebugTrace(String s) {
		traceModule.jtapiTrace(s);
	}

	public final void jtapiDebugTrace(String prefix, String s) {
		traceModule.jtapiTrace(prefix, s);
	}

	public final ConditionalTrace getJtapiDebugTrace() {
		return traceModule.jtapiTrace;
	}

	public final boolean jtapiImplDebugTraceEnabled() {
		return traceModule.isJtapiImplTraceEnabled();
	}

	public final void jtapiImplDebugTrace(String s) {
		traceModule.jtapiImplTrace(s);
	}

	public final void jtapiImplDebugTrace(String prefix, String s) {
		traceModule.jtapiTrace(prefix, s);
	}

	public final ConditionalTrace getJtapiImplDebugTrace() {
		return traceModule.jtapiImplTrace;
	}

	/**
	 * Call tracking follows the misc trace switch.
	 */
	final boolean isCallTrackingEnabled() { return miscDebugTraceEnabled(); }

	public final boolean miscDebugTraceEnabled() {
		return traceModule.isMiscTraceEnabled();
	}

	public final void miscDebugTrace(String s) {
		traceModule.miscTrace(s);
	}
	public final void miscDebugTrace(String prefix, String s) {
		traceModule.miscTrace(prefix, s);
	}
	public final ConditionalTrace getMiscDebugTrace() {
		return traceModule.miscTrace;
	}

	public final boolean ctiDebugTraceEnabled() {
		return traceModule.isCtiTraceEnabled();
	}

	public final void ctiDebugTrace(String s) {
		traceModule.ctiTrace(s);
	}

	public final void ctiDebugTrace(String prefix, String s) {
		traceModule.ctiTrace(prefix, s);
	}

	public final ConditionalTrace getCtiDebugTrace() {
		return traceModule.ctiTrace;
	}

	public final boolean warningTraceEnabled() {
		return traceModule.isWarningTraceEnabled();
	}

	public final void warningTrace(String s) {
		traceModule.warningTrace(s);
	}

	public final void warningTrace(String prefix, String s) {
		traceModule.warningTrace(prefix, s);
	}

	public final ConditionalTrace getWarningTrace() {
		return traceModule.warningTrace;
	}

	public final void errorTrace(String s) {
		traceModule.errorTrace(s);
	}

	public final void errorTrace(String prefix, String s) {
		traceModule.errorTrace(prefix, s);
	}

	public final Trace getErrorTrace() {
		return traceModule.errorTrace;
	}

    public final ExHandler getExHandler() { return exHandler; }
    
	// Static methods for contained classes
	static final ICCNProvider getCCNProviderOf(ProviderImpl p) {
		return p.ccnProvider;
	}

	static final Hashtable getPendingEmLogins(ProviderImpl p) {
		return p.pendingEmLoginUsernames;
	}

	static final boolean isCheckEnabled(ProviderImpl p) {
		return p.registrationCheck;
	}

	static final void deliverEventFor(ProviderImpl p, ProvEvImpl ev,
			ObserverProxy op, boolean first) {
		p.deliverEvent(ev, op, first);
	}

	static final void setStateOf(ProviderImpl p, int state) {
		p.setState(state);
	}
	
	static final String getServerNameOf(ProviderImpl p) {
		return p.serverName;
	}

	/**
	 * These return the live tables, not copies; a caller that enumerates or changes one should
	 * lock on it as the methods above do.
	 */
	static final Hashtable getTerminalTable(ProviderImpl p) {
		return p.terminalTable;
	}

	static final Hashtable getMediaTerminalTable(ProviderImpl p) {
		return p.mediaTerminalTable;
	}

	static final Hashtable getRemoteTerminalTable(ProviderImpl p) {
		return p.remoteTerminalTable;
	}
}
