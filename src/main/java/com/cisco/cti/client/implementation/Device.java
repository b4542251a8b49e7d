/*
 * Models one telephony device reached through a Provider and keeps its client-side state in step
 * with the server. Server operations are requests sent through the provider, mostly followed by a
 * blocking wait for a typed response. The handle from an open or registration response addresses
 * later requests, and the sentinel NO_HANDLE means closed. Lines are kept in a table keyed by name
 * and partition and are reconciled against LineInfo lists. dispatchEvent routes incoming
 * DeviceEvents to a single observer, which setObserver, Open or RegisterDevice must install first.
 * Remote destination changes block on a shared Condition until it is signalled or the wait times
 * out.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNMediaCallSecurityIndicator;
import com.cisco.cti.client.CCNMediaCapability;
import com.cisco.cti.client.CCNMediaEncryptionKeyInfo;
import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNMultiMediaEncryptionKeyInfo;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.client.CCNVideoStreamInfo;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNDeviceEvents;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNProvider;
import com.cisco.cti.client.OutOfServiceException;
import com.cisco.cti.client.TimeoutException;
import com.cisco.cti.protocol.DeviceCallOpenLogicalChannelEvent;
import com.cisco.cti.protocol.DeviceChangeEventFilterRequest;
import com.cisco.cti.protocol.DeviceChangeRTPDefaultRequest;
import com.cisco.cti.protocol.DeviceCloseRequest;
import com.cisco.cti.protocol.DeviceClosedEvent;
import com.cisco.cti.protocol.DeviceDNDOptionChangedEvent;
import com.cisco.cti.protocol.DeviceDNDSetRequest;
import com.cisco.cti.protocol.DeviceDNDStatusChangedEvent;
import com.cisco.cti.protocol.DeviceDataPassThroughEvent;
import com.cisco.cti.protocol.DeviceDataPassThroughRequest;
import com.cisco.cti.protocol.DeviceDataPassThroughResponse;
import com.cisco.cti.protocol.DeviceDisplayStringRequest;
import com.cisco.cti.protocol.DeviceEvent;
import com.cisco.cti.protocol.DeviceEventFilter;
import com.cisco.cti.protocol.DeviceGetDNDOptionRequest;
import com.cisco.cti.protocol.DeviceGetDNDOptionResponse;
import com.cisco.cti.protocol.DeviceGetDeviceStateRequest;
import com.cisco.cti.protocol.DeviceGetDeviceStateResponse;
import com.cisco.cti.protocol.DeviceGetLineInfoRequest;
import com.cisco.cti.protocol.DeviceGetLineInfoResponse;
import com.cisco.cti.protocol.DeviceGetSnapShotRequest;
import com.cisco.cti.protocol.DeviceHuntLogStatusChangedEvent;
import com.cisco.cti.protocol.DeviceInServiceEvent;
import com.cisco.cti.protocol.DeviceModeChangedEvent;
import com.cisco.cti.protocol.DeviceOpenMediaPortForCallEvent;
import com.cisco.cti.protocol.DeviceOpenRequest;
import com.cisco.cti.protocol.DeviceOpenResponse;
import com.cisco.cti.protocol.DeviceOutOfServiceEvent;
import com.cisco.cti.protocol.DeviceRegisterDeviceRequest;
import com.cisco.cti.protocol.DeviceRegisterDeviceResponse;
import com.cisco.cti.protocol.DeviceSetLampModeRequest;
import com.cisco.cti.protocol.DeviceSetRTPForCallRequest;
import com.cisco.cti.protocol.DeviceSnapshotCompletedEvent;
import com.cisco.cti.protocol.DeviceSnapshotEvent;
import com.cisco.cti.protocol.DeviceSoftKeyPressedEvent;
import com.cisco.cti.protocol.DeviceStateActiveEvent;
import com.cisco.cti.protocol.DeviceStateAlertingEvent;
import com.cisco.cti.protocol.DeviceStateHeldEvent;
import com.cisco.cti.protocol.DeviceStateIdleEvent;
import com.cisco.cti.protocol.DeviceStateWhisperEvent;
import com.cisco.cti.protocol.DeviceUpdateHuntLogStatusRequest;
import com.cisco.cti.protocol.DisplayChangedEvent;
import com.cisco.cti.protocol.FeatureButtonPressedEvent;
import com.cisco.cti.protocol.GetLineInfoCloseRequest;
import com.cisco.cti.protocol.GetLineInfoFetchRequest;
import com.cisco.cti.protocol.GetLineInfoFetchResponse;
import com.cisco.cti.protocol.KeyPressedEvent;
import com.cisco.cti.protocol.LampModeChangedEvent;
import com.cisco.cti.protocol.LineInfo;
import com.cisco.cti.protocol.MediaCapability;
import com.cisco.cti.protocol.MultiMediaStreamsInfoEvent;
import com.cisco.cti.protocol.ProviderDeviceAddRemoteDestinationRequest;
import com.cisco.cti.protocol.ProviderDeviceRemoveRemoteDestinationRequest;
import com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationRequest;
import com.cisco.cti.protocol.RTPDestinationV6;
import com.cisco.cti.protocol.ReceptionKeyEvent;
import com.cisco.cti.protocol.Request;
import com.cisco.cti.protocol.RingModeChangedEvent;
import com.cisco.cti.protocol.StartReceptionEvent;
import com.cisco.cti.protocol.StartTransmissionEvent;
import com.cisco.cti.protocol.StopReceptionEvent;
import com.cisco.cti.protocol.StopTransmissionEvent;
import com.cisco.cti.protocol.TransmissionKeyEvent;
import com.cisco.cti.protocol.VideoStreamInfo;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.Endian;
import com.cisco.cti.util.PartitionDN;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.cti.util.VectorLight;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One instance per device name per provider. Public methods named with a leading capital send
 * server requests. Lower-case accessors mostly read or write cached fields that events, the
 * provider or the constructors fill in.
 */
public final class Device implements ICCNDevice {
   /**
    * Every request, response wait, device and line registration and observer-side restriction
    * notice goes through this provider, so a Device cannot work without it.
    */
   private final Provider provider;
   /**
    * Copied once from the provider at construction and used only to prefix toString, which in turn
    * prefixes every trace line written here.
    */
   private final String providerId;
   /**
    * Sent in open, registration, line-info and remote destination requests, and used as the key
    * into the provider's PUC map when line changes are reported.
    */
   private final String name;
   private final int type;
   /**
    * ReOpen takes the registration path only when both this and reopenable are true; otherwise it
    * falls back to Open when opened is set.
    */
   private final boolean allowsRegistration;
   /**
    * Set by the full constructor and overwritten, together with supportedEncoding, by every
    * DeviceInServiceEvent.
    */
   private int locale;
   private int supportedEncoding;
   /**
    * One of the inputs to canAppControlDevice. Open sets it to true when the server answers
    * -1932787502, and reports that through the provider only on the first such answer.
    */
   private boolean restricted ;
   /**
    * Maps PartitionDN (line name plus partition) to Line. Only refreshLines adds or removes
    * entries; dispatchEvent, getCCNCall and the close paths enumerate it.
    */
   private final Hashtable lines;
   /**
    * The single event listener. Most notify methods call it without a null check, so an event
    * dispatched before an observer is installed fails; notifyClosed is the one that tolerates
    * null.
    */
   private ICCNDeviceEvents observer;
   /**
    * Shared sentinel for "no open handle". isOpen and the close paths compare against it with
    * equals, and parseHandle returns it when a handle cannot be read from an error message.
    */
   private static final DeviceHandle NO_HANDLE = new DeviceHandle();
   /**
    * Replaced with a new handle after a successful open or registration and reset to NO_HANDLE by
    * closeDevice and CloseForProtocolSwitchover. Requests such as SetLampMode send whatever value
    * it holds at the time.
    */
   private DeviceHandle deviceHandle;
   private boolean controlled ;
   private boolean createdDynamically ;
   /**
    * Set by Open before its request is sent, so it stays true even when that request fails, and
    * ReOpen will then retry Open. Close, CloseForProtocolSwitchover and disableReOpen clear it.
    */
   private boolean opened ;
   /**
    * Becomes true only after a registration succeeds and is cleared by the close paths and
    * disableReOpen; ReOpen uses it to choose re-registration.
    */
   private boolean reopenable ;
   /**
    * This field and the registration fields after it hold the arguments of the last successful
    * RegisterDevice, so that ReOpen can replay the same registration.
    */
   private String registrationName;
   private int registrationPort;
   private CCNMediaCapability[] capabilities;
   /**
    * Starts at -1; getRegistrationType reports it only while the registered flag is set.
    */
   private int registrationType ;
   private int registrationFlags ;
   private int openFlags ;
   private int[] codecs;
   /**
    * Starts at 1. The value 2 makes canOpen false and forces lines to be restricted in
    * refreshLines; Open moves it to 2 when the server answers -1932787688.
    */
   private int ctiControl ;
   private int protocol;
   /**
    * Cached state: DND events and DeviceInServiceEvent update it, and GetDNDStatus returns it
    * without asking the server.
    */
   private boolean dndStatus ;
   /**
    * Cached option: events and in-service updates overwrite it, and GetDNDOption refreshes it with
    * a server query.
    */
   private int dndOption ;
   private int roleOverMode ;
   private String reOpenName;
   private int ipAddressingMode ;
   private int registrationExtra;
   private int supportsFeature;
   private boolean visitingDevice ;
   private boolean registered ;
   /**
    * Null until setIPV4Address receives a non-zero value.
    */
   private InetAddress ipv4Address ;
   private int registeredIpAddressingMode ;
   /**
    * Null until setIPV6Address receives a byte array that InetAddress accepts.
    */
   private InetAddress ipv6Address ;
   /**
    * Bitmask tested by the can...RollOver, canDirectTransfer... and canJoin... methods when
    * policyType is 1; appPolicy is used when policyType is 2.
    */
   private int userPolicy;
   private int appPolicy;
   private final Object deviceLock ;
   private boolean builtInBridgeEnabled ;
   /**
    * Read and written only through getDeviceControlFlag and setDeviceControlFlag, and set by the
    * full constructor.
    */
   private int activeIpAddressingMode;
   private LineInfo[] lineInfos;
   /**
    * When true, applyLineInfos keeps appending LineInfos to lineInfoList without reconciling the
    * line table.
    */
   private boolean lineRefreshDisabled ;
   /**
    * Replaced wholesale by setDeviceRemoteDestinations. The remote destination methods copy the
    * reference into a local variable first, so a replacement made while they run does not change
    * the array they loop over.
    */
   private CCNRemoteDestinationInfo[] remoteDestinations ;
   /**
    * Created by a remote destination method just before it sends its request, set by
    * notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore, and reset to null after the wait
    * ends. Creating it before the request means a signal that arrives before waitTrue is not lost.
    */
   public Condition providerDeviceConfigurationChangedEvent_V2_Semaphore ;
   /**
    * Each remote destination change waits at most 15000 ms, that is 15 seconds, for its
    * confirmation signal.
    */
   private final long timeoutMillis ;
   /**
    * Set to true when a registration of type 8 returns result 0; cleared when a device of type 503
    * is reported closed.
    */
   private boolean registeredExtendByThisApp ;
   private String typeName ;
   private boolean myAppLastToSetActiveRD ;
   private int multiMediaBitMask ;
   private CCNMultiMediaCapabilityInfo multiMediaCapabilityInfo ;
   /**
    * Starts at 1 and follows DeviceHuntLogStatusChangedEvent or updateHuntLogStatus;
    * setHuntLogStatus only sends the request.
    */
   private int huntLogStatus ;
   /**
    * Scratch buffer of LineInfos that refreshLines reconciles against the line table. It is
    * emptied after each reconcile, and reassigned at the start of fetchLines.
    */
   private VectorLight lineInfoList ;
    // response classes, loaded by name on first use
    static Class getLineInfoResponseClass;
    static Class getLineInfoFetchResponseClass;
    static Class getLineInfoCloseResponseClass;
    static Class openResponseClass;
    static Class registerDeviceResponseClass;
    static Class closeResponseClass;
    static Class changeRTPDefaultResponseClass;
    static Class changeEventFilterResponseClass;
    static Class displayStringResponseClass;
    static Class dataPassThroughResponseClass;
    static Class setLampModeResponseClass;
    static Class setRTPForCallResponseClass;
    static Class getSnapShotResponseClass;
    static Class getDeviceStateResponseClass;
    static Class dndSetResponseClass;
    static Class getDNDOptionResponseClass;
    static Class updateHuntLogStatusResponseClass;
    static Class updateRemoteDestinationResponseClass;
    static Class addRemoteDestinationResponseClass;
    static Class removeRemoteDestinationResponseClass;

   /**
    * Hands callers the lock object created in the constructor; the synchronized methods in this
    * class lock on the Device itself, not on this object.
    */
   public final Object getDeviceLock(){
	   return this.deviceLock;
   }
   
   /**
    * Short constructor used when no line list is available yet. The line table starts empty until
    * updateLines or setLineInfos fills it. supportsFeature stays 0, so the feature bit never
    * blocks canAppControlDevice for such a device.
    */
   Device(final Provider provider, final String name, final int type, final boolean allowsRegistration, final boolean restricted) throws CCNException {
      this.restricted = false;
      this.lines = new Hashtable();
      this.deviceHandle = Device.NO_HANDLE;
      this.controlled = false;
      this.createdDynamically = false;
      this.opened = false;
      this.reopenable = false;
      this.registrationType = -1;
      this.registrationFlags = 0;
      this.openFlags = 0;
      this.codecs = null;
      this.ctiControl = 1;
      this.dndStatus = false;
      this.dndOption = 1;
      this.roleOverMode = 0;
      this.ipAddressingMode = 0;
      this.visitingDevice = false;
      this.registered = false;
      this.ipv4Address = null;
      this.registeredIpAddressingMode = 0;
      this.ipv6Address = null;
      this.deviceLock = new Object();
      this.builtInBridgeEnabled = false;
      this.lineRefreshDisabled = false;
      this.remoteDestinations = null;
      this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
      this.timeoutMillis = 15000L;
      this.registeredExtendByThisApp = false;
      this.typeName = null;
      this.myAppLastToSetActiveRD = false;
      this.multiMediaBitMask = 0;
      this.multiMediaCapabilityInfo = null;
      this.huntLogStatus = 1;
      // Each instance gets its own scratch list because applyLineInfos appends to it.
      this.lineInfoList = new VectorLight();
      this.provider = provider;
      this.providerId = provider.getProviderID();
      this.name = name;
      this.type = type;
      this.allowsRegistration = allowsRegistration;
      this.locale = 0;
      // The parameter overwrites the false written a few steps earlier, so the passed value is
      // what the device starts with.
      this.restricted = restricted;
      this.supportedEncoding = 0;
      this.altScript = null;
      this.protocol = 1;
      this.dndOption = 1;
      this.roleOverMode = 0;
      this.ipAddressingMode = 0;
      this.visitingDevice = false;
   }
   
   private final String altScript;
   
   /**
    * Full constructor used when the provider already has the device's configuration and line list.
    * Every field is first reset to its default, then overwritten from the parameters. The line
    * table is built at the end, once all the inputs canAppControlDevice reads are in place.
    */
   Device(final Provider provider, final String name, final int type, final boolean allowsRegistration, final int openFlags, final int locale, final boolean restricted, final int protocol, final String altScript, final int dndOption, final int roleOverMode, final int ipAddressingMode, final int supportsFeature, final boolean visitingDevice, final int activeIpAddressingMode, final LineInfo[] lineInfos, final boolean lineRefreshDisabled) {
      this.restricted = false;
      this.lines = new Hashtable();
      this.deviceHandle = Device.NO_HANDLE;
      this.controlled = false;
      this.createdDynamically = false;
      this.opened = false;
      this.reopenable = false;
      this.registrationType = -1;
      this.registrationFlags = 0;
      this.openFlags = 0;
      this.codecs = null;
      this.ctiControl = 1;
      this.dndStatus = false;
      this.dndOption = 1;
      this.roleOverMode = 0;
      this.ipAddressingMode = 0;
      this.visitingDevice = false;
      this.registered = false;
      this.ipv4Address = null;
      this.registeredIpAddressingMode = 0;
      this.ipv6Address = null;
      this.deviceLock = new Object();
      this.builtInBridgeEnabled = false;
      this.lineRefreshDisabled = false;
      this.remoteDestinations = null;
      this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
      this.timeoutMillis = 15000L;
      this.registeredExtendByThisApp = false;
      this.typeName = null;
      this.myAppLastToSetActiveRD = false;
      this.multiMediaBitMask = 0;
      this.multiMediaCapabilityInfo = null;
      this.huntLogStatus = 1;
      this.lineInfoList = new VectorLight();
      this.provider = provider;
      this.providerId = provider.getProviderID();
      this.name = name;
      this.type = type;
      this.allowsRegistration = allowsRegistration;
      this.openFlags = openFlags;
      this.locale = locale;
      this.supportedEncoding = 0;
      this.restricted = restricted;
      this.protocol = protocol;
      this.altScript = altScript;
      this.dndOption = dndOption;
      this.roleOverMode = roleOverMode;
      this.ipAddressingMode = ipAddressingMode;
      this.supportsFeature = supportsFeature;
      this.visitingDevice = visitingDevice;
      this.activeIpAddressingMode = activeIpAddressingMode;
      this.lineInfos = lineInfos;
      this.lineRefreshDisabled = lineRefreshDisabled;
      // notify is false, so lines created here raise no LineAdded callbacks; no observer has been
      // installed yet. If lineRefreshDisabled is true, the infos only stay buffered in
      // lineInfoList.
      this.applyLineInfos(false, lineInfos);
   }
   
   public final int getRoleOverMode() {
      return this.roleOverMode;
   }
   
   /**
    * Changing the mode does not recompute line restrictions by itself; refreshLines reads it the
    * next time lines are reconciled.
    */
   final void setRoleOverMode(final int roleOverMode) {
      this.roleOverMode = roleOverMode;
   }
   
   final void setCreatedDynamically(final boolean createdDynamically) {
      this.createdDynamically = createdDynamically;
   }
   
   public final boolean isCreatedDynamically() {
      return this.createdDynamically;
   }
   
   final void setControlled(final boolean controlled) {
      this.controlled = controlled;
   }
   
   public final boolean isControlled() {
      return this.controlled;
   }
   
   final void setRestricted(final boolean restricted) {
      this.restricted = restricted;
   }
   
   public final boolean isRestricted() {
      return this.restricted;
   }
   
   /**
    * Example: with ctiControl 2 the result is false no matter what the provider allows. With
    * ctiControl 1 the answer comes from canAppControlDevice, using the provider's capability
    * bitmask and this device's feature bits, role-over mode and restricted flag.
    */
   public final boolean canOpen() {
      return 2 != this.ctiControl && (this.canAppControlDevice(this.provider.getProviderCapabilityBitmask(), this.getSupportsFeature(), this.roleOverMode, this.restricted));
   }
   
   /**
    * All three conditions must hold. The device is not restricted. If feature bit 0x1 is set, the
    * capability bit 0x1 must also be set. A non-zero roleOverMode needs capability bit 0x2.
    * Example: featureBits 1, roleOverMode 1, capabilityBitmask 0x1 gives false because bit 0x2 is
    * clear; capabilityBitmask 0x3 gives true.
    */
   public final boolean canAppControlDevice(final int capabilityBitmask, final int featureBits, final int roleOverMode, final boolean restricted) {
      return !restricted && ((featureBits & 0x1) == 0x0 || (capabilityBitmask & 0x1) != 0x0) && (roleOverMode == 0 || (capabilityBitmask & 0x2) != 0x0);
   }
   
   public final int getCtiControl() {
      return this.ctiControl;
   }
   
   public final int getProtocol() {
      return this.protocol;
   }
   
   public final void setProtocol(final int protocol) {
      this.protocol = protocol;
   }
   
   public final void setCtiControl(final int ctiControl) {
      this.ctiControl = ctiControl;
   }
   
   /**
    * Despite the method name, this writes activeIpAddressingMode.
    */
   public final void setDeviceControlFlag(final int activeIpAddressingMode) {
      this.activeIpAddressingMode = activeIpAddressingMode;
   }
   
   public final int getDeviceControlFlag() {
      return this.activeIpAddressingMode;
   }
   
   /**
    * Replaces the listener used by every later notification and by the next event filter built in
    * Open, RegisterDevice or ChangeEventFilter.
    */
   public final void setObserver(final ICCNDeviceEvents observer) {
      this.observer = observer;
   }
   
   /**
    * Appends the handle's own text, so a closed device prints NO_HANDLE's form. Used as the prefix
    * of every trace line here.
    */
   public final String toString() {
      return "(" + this.providerId + ") " + this.name + this.deviceHandle;
   }
   
   final DeviceHandle getDeviceHandle() {
      return this.deviceHandle;
   }
   
   public final String getName() {
      return this.name;
   }
   
   public final int getType() {
      return this.type;
   }
   
   public final int getLocale() {
      return this.locale;
   }
   
   public final int getsupportedEncoding() {
      return this.supportedEncoding;
   }
   
   public final String getAltScript() {
      return this.altScript;
   }
   
   /**
    * The open state comes only from the handle. The opened flag records that the application asked
    * to open, which can be true while the device is closed.
    */
   public final boolean isOpen() {
      return !this.deviceHandle.equals(Device.NO_HANDLE);
   }
   
   public final boolean getAllowsRegistration() {
      return this.allowsRegistration;
   }
   
   final void setRegistered(final boolean registered) {
      this.registered = registered;
   }
   
   /**
    * Set from outside through setRegistered; a successful RegisterDevice does not change it.
    */
   public final boolean isRegistered() {
      return this.registered;
   }
   
   public final boolean isVisitingDevice() {
      return this.visitingDevice;
   }
   
   public final int getMultiMediaBitMask() {
      return this.multiMediaBitMask;
   }
   
   public final void setMultiMediaCapabilityInfo(final CCNMultiMediaCapabilityInfo multiMediaCapabilityInfo) {
      this.multiMediaCapabilityInfo = multiMediaCapabilityInfo;
   }
   
   public final CCNMultiMediaCapabilityInfo getMultiMediaCapabilityInfo() {
      return this.multiMediaCapabilityInfo;
   }
   
   /**
    * Sends the request through the provider and returns the request id that receiveResponse waits
    * on.
    */
   private final int sendRequest(final Request request) throws CCNException {
      return this.provider.sendRequest(request);
   }
   
   /**
    * Fire-and-forget variant: Open's conflict recovery and CloseForProtocolSwitchover use it to
    * close a handle without waiting for the close response.
    */
   private final void sendRequestNoResult(final Request request) throws CCNException {
      this.provider.sendRequestNoResult(request);
   }
   
   /**
    * Blocks until the provider delivers the response for requestId, which must be of
    * responseClass; failures arrive as CCNException from the provider.
    */
   private final Object receiveResponse(final int requestId, final Class responseClass) throws CCNException {
      return this.provider.receiveResponse(requestId, responseClass);
   }
   
   /**
    * Refetches the whole line list from the server with notify set, so the observer hears
    * LineAdded and LineRemoved for differences.
    */
   final void updateLines() throws CCNException {
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + " updating lines");
      }
      this.fetchLines(true);
   }
   
   /**
    * Three-step paged exchange: open an enumeration, fetch pages until the server reports no more,
    * then close the enumeration. The line table is reconciled only when every page arrived. A
    * TimeoutException during fetching is rethrown; any other CCNException is swallowed, and the
    * table stays as it was.
    */
   private void fetchLines(final boolean notify) throws CCNException {
      boolean failure = false;
      // A fresh buffer drops anything left from earlier calls, including infos buffered while
      // refresh was disabled.
      this.lineInfoList = new VectorLight();
      // If this opening request fails, no enumeration exists to close, and the exception leaves
      // before the try block.
      final DeviceGetLineInfoResponse deviceGetLineInfoResponse = (DeviceGetLineInfoResponse) this.receiveResponse(this.sendRequest(new DeviceGetLineInfoRequest(this.provider.getProviderId(), this.name)), (Device.getLineInfoResponseClass == null) ? (Device.getLineInfoResponseClass = loadClass("com.cisco.cti.protocol.DeviceGetLineInfoResponse")) : Device.getLineInfoResponseClass);
      try {
         GetLineInfoFetchResponse fetchResponse;
         // The first page is always requested; each later page only while the previous response
         // set more.
         for (boolean more = true; more; more = fetchResponse.more) {
            fetchResponse = (GetLineInfoFetchResponse) this.receiveResponse(this.sendRequest(new GetLineInfoFetchRequest(this.provider.getProviderId(), deviceGetLineInfoResponse.enumerationHandle, 10)), (Device.getLineInfoFetchResponseClass == null) ? (Device.getLineInfoFetchResponseClass = loadClass("com.cisco.cti.protocol.GetLineInfoFetchResponse")) : Device.getLineInfoFetchResponseClass);
            final LineInfo[] info = fetchResponse.info;
            if (info != null) {
               for (int i = 0; i < info.length; ++i) {
                  // Entries with a null or empty name are skipped, so they never become Lines.
                  if (info[i].name != null && info[i].name.length() != 0) {
                     this.lineInfoList.addElement(info[i]);
                  }
               }
            }
         }
      }
      catch (CCNException ex) {
    	  failure = true;
    	  if (ex instanceof TimeoutException) {
    		  throw ex;
    	  }
      }
      finally {
    	  // Runs on success, on a swallowed failure and on a timeout, so the server-side
    	  // enumeration is always closed. If this close throws, its exception replaces any timeout
    	  // being rethrown.
    	  this.receiveResponse(this.sendRequest(new GetLineInfoCloseRequest(this.provider.getProviderId(), deviceGetLineInfoResponse.enumerationHandle)), (Device.getLineInfoCloseResponseClass == null) ? (Device.getLineInfoCloseResponseClass = loadClass("com.cisco.cti.protocol.GetLineInfoCloseResponse")) : Device.getLineInfoCloseResponseClass);
    	  // A partial list is never reconciled; that would remove every line missing from the
    	  // pages that did arrive.
    	  if(!failure) {
    		  refreshLines(notify);
    	  }
    	  // Clears the buffer in every outcome so the next fetch or applyLineInfos starts empty.
    	  this.lineInfoList.removeAllElements();
      }
      
   }
   
   /**
    * Appends, not replaces. With refresh disabled, infos from several calls pile up until a call
    * with refresh enabled reconciles all of them together. Example: a call with A and B while
    * disabled, then a call with C while enabled, reconciles A, B and C at once.
    */
   private void applyLineInfos(final boolean notify, final LineInfo[] infos) {
      if (infos != null) {
         for (int i = 0; i < infos.length; ++i) {
            if (infos[i].name != null && infos[i].name.length() != 0) {
               this.lineInfoList.addElement(infos[i]);
            }
         }
      }
      // The buffer is cleared only after a reconcile, so buffered infos survive while refresh
      // stays disabled.
      if (!this.lineRefreshDisabled) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(" calling refreshLines ......");
         }
         this.refreshLines(notify);
         this.lineInfoList.removeAllElements();
      }
   }
   
   /**
    * The new disabled flag takes effect for this very call, and changes are reported to the
    * observer (notify true).
    */
   final void setLineInfos(final LineInfo[] lineInfos, final boolean lineRefreshDisabled) {
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + " updating line info");
      }
      this.lineRefreshDisabled = lineRefreshDisabled;
      this.applyLineInfos(true, lineInfos);
   }
   
   /**
    * Reconciles the line table against lineInfoList. Matching infos update their Line; unmatched
    * infos create Lines; Lines with no info are disposed. Example: table {A,B} and infos {B,C}
    * update B, remove A with LineRemoved, create C with LineAdded, and trace previous=2 current=2
    * created=1 removed=1.
    */
   private void refreshLines(final boolean notify) {
      new Hashtable();
      final VectorLight addedInfos = new VectorLight();
      final VectorLight restrictionChangedInfos = new VectorLight();
      final VectorLight recordingChangedInfos = new VectorLight();
      final VectorLight pickupGroupChangedInfos = new VectorLight();
      final int previousCount = this.lines.size();
      final int currentCount = this.lineInfoList.size();
      // Works on a copy so matched keys can be struck off while the real table is untouched during
      // the scan. Whatever is left at the end is a line the server no longer lists.
      final Hashtable remainingLines = (Hashtable) this.lines.clone();
      for (Enumeration elements = this.lineInfoList.elements(); elements.hasMoreElements(); ) {
         final LineInfo info = (LineInfo) elements.nextElement();
         final String name = info.name;
         final String partition = info.partition;
         final PartitionDN key = new PartitionDN(name, partition);
         // An info whose key was already matched earlier in this pass finds nothing here and is
         // treated as new. The line created for it then replaces the existing entry under the same
         // key.
         final Line line = (Line) remainingLines.get(key);
         if (line != null) {
            // The checks below compare the info against the Line after updateLineInfo has run.
            line.updateLineInfo(info);
            // The effective restriction is the line's own flag OR the device being uncontrollable
            // by this application. Only when it differs from what the Line reports is the line
            // queued for the restriction pass.
            if ((info.isRestricted || !this.canAppControlDevice(this.provider.getProviderCapabilityBitmask(), this.getSupportsFeature(), this.roleOverMode, this.restricted)) != line.isRestricted()) {
               restrictionChangedInfos.addElement(info);
            }
            if (info.recordType != line.getRecordingConfig()) {
               recordingChangedInfos.addElement(info);
            }
            // Both pickup fields of the info must be non-null here, as equals is called on them.
            if (!info.pickupGroupNumber.equals(line.getPickupGroupNumber()) || !info.pickupGroupPartition.equals(line.getPickupGroupPartition())) {
               pickupGroupChangedInfos.addElement(info);
            }
            remainingLines.remove(key);
         }
         else {
            addedInfos.addElement(info);
         }
      }
      final int removedCount = remainingLines.size();
      if (removedCount > 0) {
         for (Enumeration elements = remainingLines.elements(); elements.hasMoreElements(); ) {
            final Line line = (Line) elements.nextElement();
            final PartitionDN key = new PartitionDN(line.getName(), line.getPartition());
            this.lines.remove(key);
            // The Line is taken out of the table before dispose, so nothing enumerating the table
            // afterwards reaches a disposed line.
            line.dispose();
            if (notify && this.observer != null) {
               // The PUC value is looked up by device name in the provider's map; 0 is passed when
               // the device has no entry.
               final Integer puc = (Integer) this.provider.getDevicePucMap().get(this.name);
               this.observer.LineRemoved(this, line, (puc == null) ? 0 : puc);
            }
         }
         remainingLines.clear();
      }
      final int createdCount = addedInfos.size();
      if (createdCount > 0) {
         for (Enumeration elements = addedInfos.elements(); elements.hasMoreElements(); ) {
            final LineInfo info = (LineInfo) elements.nextElement();
            final String name = info.name;
            final String partition = info.partition;
            final PartitionDN key = new PartitionDN(name, partition);
            // Lines are created after removals, so a key freed in the removal pass can be reused
            // here without a clash.
            final Line line = new Line(this.provider, this, info);
            this.lines.put(key, line);
            if (notify && this.observer != null) {
               final Integer puc = (Integer) this.provider.getDevicePucMap().get(this.name);
               this.observer.LineAdded(this, line, (puc == null) ? 0 : puc);
            }
         }
      }
      if (restrictionChangedInfos.size() > 0) {
         for (Enumeration elements = restrictionChangedInfos.elements(); elements.hasMoreElements(); ) {
            final LineInfo info = (LineInfo) elements.nextElement();
            final String name = info.name;
            final PartitionDN key = new PartitionDN(name, info.partition);
            final Line line = (Line) this.lines.get(key);
            // The new value also ORs in ctiControl 2, so a line on a device in that state always
            // ends up restricted.
            line.setIsRestricted(info.isRestricted || !this.canAppControlDevice(this.provider.getProviderCapabilityBitmask(), this.getSupportsFeature(), this.roleOverMode, this.restricted) || this.getCtiControl() == 2);
            line.setIsLineRestricted(info.isRestricted);
            if (notify) {
               if (line.isRestricted()) {
                  // The default reason is -1932787502. It becomes -1932787688 when ctiControl is 2
                  // while the device itself is not restricted.
                  int reason = -1932787502;
                  if (this.getCtiControl() == 2 && !this.isRestricted()) {
                     reason = -1932787688;
                  }
                  // A restricted line is excluded from later ReOpen attempts before the provider
                  // reports the restriction.
                  line.disableReOpen();
                  this.provider.notifyLineRestricted(this, line, reason);
               }
               else if (this.canOpen()) {
                  this.provider.notifyLineActivated(this, line);
               }
            }
         }
      }
      if (recordingChangedInfos.size() > 0) {
         for (Enumeration elements = recordingChangedInfos.elements(); elements.hasMoreElements(); ) {
            final LineInfo info = (LineInfo) elements.nextElement();
            final PartitionDN key = new PartitionDN(info.name, info.partition);
            final Line line = (Line) this.lines.get(key);
            if (notify) {
               // With notify false, the recording change reaches the Line only through
               // updateLineInfo, never through this call.
               line.recrdingConfigChanged(info.recordType);
            }
         }
      }
      if (pickupGroupChangedInfos.size() > 0) {
         for (Enumeration elements = pickupGroupChangedInfos.elements(); elements.hasMoreElements(); ) {
            final LineInfo info = (LineInfo) elements.nextElement();
            final PartitionDN key = new PartitionDN(info.name, info.partition);
            final Line line = (Line) this.lines.get(key);
            if (notify) {
               line.pickupGroupChanged(info.pickupGroupNumber, info.pickupGroupPartition);
            }
         }
      }
      if (notify && this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + " refreshing lines: previous=" + previousCount + " current=" + currentCount + " created=" + createdCount + " removed=" + removedCount);
      }
   }
   
   /**
    * Reads the conflicting handle embedded in an error message as "={manager,device}". Example:
    * "...={3,1042}" gives manager 3 and device 1042. Any failure yields NO_HANDLE, so callers
    * rethrow instead of closing a wrong handle. Example: "={3, 1042}" fails, because parseInt
    * rejects the leading space.
    */
   private static DeviceHandle parseHandle(final String message) {
      try {
         final String handleText = extractField(message, "={", "}");
         final String managerIdText = extractField(handleText, "", ",");
         final String deviceIdText = extractField(handleText, ",", "");
         // A missing field arrives as null, and parseInt(null) throws NumberFormatException, which
         // the catch turns into NO_HANDLE.
         return new DeviceHandle(Integer.parseInt(managerIdText), Integer.parseInt(deviceIdText));
      }
      catch (Exception ex) {
         ex.getCause();
         return Device.NO_HANDLE;
      }
   }
   
   /**
    * Returns the text between the first startMarker and the first endMarker, both searched from
    * the beginning. An empty marker means the start or the end of the text. Null comes back when
    * either marker is missing, the end precedes the start, or the field is empty. Example:
    * "a}b={1,2}" with "={" and "}" gives null, since the first "}" comes before "={".
    */
   private static final String extractField(final String text, final String startMarker, final String endMarker) {
      if (text == null || text.length() == 0 || startMarker == null || endMarker == null) {
         return null;
      }
      final int length = text.length();
      int startIndex;
      if (startMarker.length() == 0) {
         startIndex = 0;
      }
      else {
         startIndex = text.indexOf(startMarker);
      }
      int endIndex;
      if (endMarker.length() == 0) {
         endIndex = length;
      }
      else {
         endIndex = text.indexOf(endMarker);
      }
      // Computed before the -1 check, so with a missing start marker this value is meaningless;
      // the condition below rejects that case through startIndex == -1.
      final int fieldStart = startIndex + startMarker.length();
      if (startIndex == -1 || endIndex == -1 || fieldStart >= endIndex) {
         return null;
      }
      final String field = text.substring(fieldStart, endIndex);
      if (field == null || field.length() == 0) {
         return null;
      }
      return field;
   }
   
   /**
    * Opens the device for monitoring and control. The observer, flags and opened are recorded
    * before the request, so a failed attempt can still be retried by ReOpen. Locks this device and
    * then the provider's device map holder, the same order as RegisterDevice, and rechecks isOpen
    * under the second lock. Calling it on an open device only traces.
    */
   public final synchronized void Open(final ICCNDeviceEvents observer, final int openFlags) throws CCNException {
      if (!this.isOpen()) {
         this.observer = observer;
         this.openFlags = openFlags;
         this.opened = true;
         synchronized (this.provider.getDeviceMapHolder()) {
            if (!this.isOpen()) {
               try {
                  // The event filter is built from the observer just installed, so the server
                  // sends only events that observer has enabled.
                  final DeviceOpenResponse deviceOpenResponse = (DeviceOpenResponse) this.receiveResponse(this.sendRequest(new DeviceOpenRequest(this.provider.getProviderId(), this.name, this.buildEventFilter(), openFlags)), (Device.openResponseClass == null) ? (Device.openResponseClass = loadClass("com.cisco.cti.protocol.DeviceOpenResponse")) : Device.openResponseClass);
                  this.deviceHandle = new DeviceHandle(deviceOpenResponse.callManagerID, deviceOpenResponse.deviceID);
                  // The provider learns of the device only after the handle is set, so events
                  // routed by handle can find it.
                  this.provider.registerDevice(this);
               }
               catch (CCNException ex) {
                  // The restriction outcomes update local state and notify the provider once. The
                  // if at the bottom still rethrows them, because only the two conflict codes are
                  // retried.
                  if (ex.getHResult() == -1932787502) {
                     if (!this.isRestricted()) {
                        this.setRestricted(true);
                        this.provider.sendDeviceRestricted(this, -1932787502);
                     }
                  }
                  else if (ex.getHResult() == -1932787688 && 2 != this.getCtiControl()) {
                     this.setCtiControl(2);
                     this.provider.sendDeviceRestricted(this, -1932787688);
                  }
                  // This code is reported to the provider on every occurrence, with no local flag
                  // change.
                  if (ex.getHResult() == -1932787472) {
                     this.provider.sendDeviceRestricted(this, -1932787472);
                  }
                  // The server reports that a handle for this device is already open. That handle
                  // is closed without waiting for a response, and Open is called again; the nested
                  // call re-enters both monitors, which Java allows.
                  if (ex.getHResult() == -1932787693 || ex.getHResult() == -1932787552) {
                     final DeviceHandle handle = parseHandle(ex.getMessage());
                     if (handle.equals(Device.NO_HANDLE)) {
                        // Without a readable handle there is nothing to close, so the original
                        // failure surfaces to the caller.
                        throw ex;
                     }
                     this.sendRequestNoResult(new DeviceCloseRequest(this.provider.getProviderId(), handle.deviceManagerId, handle.deviceId));
                     this.Open(observer, openFlags);
                  }
                  else {
                     throw ex;
                  }
               }
            }
         }
      }
      else {
         // On an already open device the new observer and flags are not recorded.
         this.provider.traceModule.ctiImplDebugTrace(this + " Device is already Opened, could not Open it again");
      }
   }
   
   /**
    * Clears both reopen flags so a later ReOpen does nothing; the handle and the lines are left as
    * they are.
    */
   public final void disableReOpen() {
      this.opened = false;
      this.reopenable = false;
      this.provider.traceModule.ctiImplDebugTrace(this + "DisableReOpen ()");
   }
   
   /**
    * Restores a device after a connection loss. If the device is closed, it re-registers with the
    * saved parameters when allowsRegistration and reopenable are both set, or else reopens with
    * Open when opened is set. Lines are then reopened one by one. Example: reopenable true,
    * allowsRegistration false and opened false run neither branch, yet the lines are still
    * reopened.
    */
   public final void ReOpen() throws CCNException {
      if (this.opened || this.reopenable) {
         if (!this.isOpen()) {
            if (this.allowsRegistration && this.reopenable) {
               try {
                  // Replays the arguments stored by the last successful RegisterDevice, including
                  // the current observer.
                  this.RegisterDevice(this.observer, this.registrationName, this.registrationPort, this.capabilities, this.registrationType, this.registrationFlags, this.codecs, this.reOpenName, this.registrationExtra);
               }
               catch (CCNException ex) {
                  // On registration failure every line is closed locally with reason 0. An
                  // OutOfServiceException keeps lines and device reopenable; any other failure
                  // disables reopening.
                  final Enumeration<Line> elements = this.lines.elements();
                  while (elements.hasMoreElements()) {
                     final Line line = elements.nextElement();
                     if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                        this.provider.traceModule.ctiDebugTrace("Closing Line: " + line + " on registration failure");
                     }
                     if (!(ex instanceof OutOfServiceException)) {
                        line.disableReOpen();
                     }
                     line.closeLocally(0);
                  }
                  if (!(ex instanceof OutOfServiceException)) {
                     this.disableReOpen();
                  }
                  // The failure's result code is translated into a close reason for the observer
                  // through mapFailureToCloseReason, so the observer must be non-null here.
                  this.observer.DeviceClosed(this, this.mapFailureToCloseReason(ex.getHResult()));
                  if (this.getType() == 503 && this.isRegisteredExtendByThisApp()) {
                     this.setIsRegisteredExtendByThisApp(false);
                  }
                  // Returns early so lines are not reopened on a device that failed to register.
                  return;
               }
            }
            else if (this.opened) {
               this.Open(this.observer, this.openFlags);
            }
         }
         else {
            this.provider.traceModule.ctiImplDebugTrace(this + " Device is already Opened, could not reOpen it again");
         }
         // Runs whether the device was reopened here or was already open. Each line's failure is
         // traced and skipped, so one bad line does not stop the others.
         final Enumeration<Line> elements = this.lines.elements();
         while (elements.hasMoreElements()) {
            final Line line = elements.nextElement();
            try {
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + " reopening line " + line);
               }
               line.ReOpen();
            }
            catch (CCNException ex) {
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + " failure while reopening line " + line + "Exception " + ex);
               }
            }
         }
      }
      else {
         this.provider.traceModule.ctiImplDebugTrace(this + " Device is not Opened previously, not attempting to open ");
      }
   }
   
   /**
    * Registers this device with the server. For registration types 1 and 6, registrationName is
    * resolved to the IPv4 value and reOpenName to the IPv6 bytes; other types send 0 and null. The
    * arguments are saved for ReOpen only after the server accepts. Locking and the already-open
    * check match Open.
    */
   public final synchronized void RegisterDevice(final ICCNDeviceEvents observer, final String registrationName, final int registrationPort, final CCNMediaCapability[] capabilities, int registrationType, final int registrationFlags, final int[] codecs, final String reOpenName, final int registrationExtra) throws CCNException {
      if (!this.isOpen()) {
         int ipv4Value = 0;
         byte[] ipv6Bytes = null;
         MediaCapability[] mediaCapabilities = null;
       
		if (registrationType == 1 || registrationType == 6) {
			// A null or blank name leaves ipv4Value at 0; the request is still sent.
			if (registrationName != null && !registrationName.trim().equals("")) {
				final byte[] address;
				try {
					address = InetAddress.getByName(registrationName).getAddress();
				} catch (final Throwable t) {
					ThrowableHandler.check(this.toString(), t, this.provider.traceModule.ctiImplDebug);
					// Any resolution failure is traced and rethrown as CCNException with result 0
					// and the Throwable's text, before any state is changed.
					throw new CCNException(0, t.toString());
				}
				ipv4Value = Endian.fromSwappedArray(address, 0);
			}// ends  --  if(registrationName != null && ...)

			// reOpenName supplies the address of the IPv6 RTP destination; blank leaves ipv6Bytes
			// null.
			if (reOpenName != null && !reOpenName.trim().equals("")) {
				try {
					ipv6Bytes = InetAddress.getByName(reOpenName).getAddress();
				} catch (final Throwable t) {
					ThrowableHandler.check(this.toString(), t, this.provider.traceModule.ctiImplDebug);
					throw new CCNException(0, t.toString());
				}
			}// ends -- if(reOpenName != null && ...)            
		}// ends -- if (registrationType == 1  ||  registrationType == 6)
			 
         // The observer is installed before the event filter is built and before the locks are
         // taken. Even if registration fails, the new observer stays.
         this.observer = observer;
         if (capabilities != null) {
            // Each capability is copied into the protocol type field by field; null capabilities
            // send a null array.
            mediaCapabilities = new MediaCapability[capabilities.length];
            for (int i = 0; i < capabilities.length; ++i) {
               mediaCapabilities[i] = new MediaCapability(capabilities[i].getPayloadType(), capabilities[i].getMaxFramesPerPacket(), capabilities[i].getBitRate());
            }
         }
         
         synchronized (this.provider.getDeviceMapHolder()) {
            if (!this.isOpen()) {
               try {
                  final DeviceRegisterDeviceResponse deviceRegisterDeviceResponse = (DeviceRegisterDeviceResponse) this.receiveResponse(this.sendRequest(new DeviceRegisterDeviceRequest(this.provider.getProviderId(), this.name, ipv4Value, registrationPort, 0, mediaCapabilities, this.buildEventFilter(), registrationType, registrationFlags, codecs, new RTPDestinationV6(ipv6Bytes, registrationPort), registrationExtra)), (Device.registerDeviceResponseClass == null) ? (Device.registerDeviceResponseClass = loadClass("com.cisco.cti.protocol.DeviceRegisterDeviceResponse")) : Device.registerDeviceResponseClass);
                  this.registrationName = registrationName;
                  this.registrationPort = registrationPort;
                  this.capabilities = capabilities;
                  this.registrationFlags = registrationFlags;
                  this.registrationType = registrationType;
                  // reopenable is set only here, so ReOpen re-registers only devices that
                  // registered successfully at least once.
                  this.reopenable = true;
                  this.codecs = codecs;
                  this.reOpenName = reOpenName;
                  this.registrationExtra = registrationExtra;
                  this.deviceHandle = new DeviceHandle(deviceRegisterDeviceResponse.callManagerID, deviceRegisterDeviceResponse.deviceID);
                  this.provider.registerDevice(this);
                  // The extend flag is set only when registration type 8 also returns result 0 in
                  // the response.
                  if (registrationType == 8 && deviceRegisterDeviceResponse.result == 0) {                	  
                     this.setIsRegisteredExtendByThisApp(true);
                  }
               }
               catch (CCNException ex) {
                  if (ex.getHResult() == -1932787693 || ex.getHResult() == -1932787552) {
                     // a handle for this device is already open: close it and retry
                     final DeviceHandle handle = parseHandle(ex.getMessage());
                     if (handle.equals(Device.NO_HANDLE)) {
                        throw ex;
                     }
                     // Unlike Open, this waits for the close response before retrying, so a
                     // failing close ends the attempt with that exception.
                     this.receiveResponse(this.sendRequest(new DeviceCloseRequest(this.provider.getProviderId(), handle.deviceManagerId, handle.deviceId)), (Device.closeResponseClass == null) ? (Device.closeResponseClass = loadClass("com.cisco.cti.protocol.DeviceCloseResponse")) : Device.closeResponseClass);
                     // call RegisterDevice() again
                     this.RegisterDevice(observer, registrationName, registrationPort, capabilities, registrationType, registrationFlags, codecs, reOpenName, registrationExtra);
                  }
                  else {
                     throw ex;
                  }
               }
            }
         }
      }
      else if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         // On an already open device the new parameters are neither sent nor saved; only the
         // observer was replaced.
         this.provider.traceModule.ctiDebugTrace(this + " RegisterDevice(): Device is currently opened, can not register (registrationType=" + registrationType + ")");
      }
   }
   
   /**
    * Changes the device's default RTP address and port; the first four address bytes are converted
    * with Endian before sending. The current handle is used as is, with no isOpen check.
    */
   public final void ChangeRTPDefaults(final byte[] address, final int port) throws CCNException {
      this.receiveResponse(this.sendRequest(new DeviceChangeRTPDefaultRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, Endian.fromSwappedArray(address, 0), port)), (Device.changeRTPDefaultResponseClass == null) ? (Device.changeRTPDefaultResponseClass = loadClass("com.cisco.cti.protocol.DeviceChangeRTPDefaultResponse")) : Device.changeRTPDefaultResponseClass);
   }
   
   /**
    * Closes the device while the protocol is being switched. The close request is fire-and-forget,
    * lines close through their own switchover path, and the provider and observer see reason 888.
    * Every Throwable is caught and traced, so nothing reaches the caller. If sending fails, the
    * handle and the lines are left unchanged.
    */
   public final synchronized void CloseForProtocolSwitchover() throws CCNException {
      this.opened = false;
      this.reopenable = false;
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + " CloseForProtocolSwitchover(): ");
      }
      if (!this.deviceHandle.equals(Device.NO_HANDLE)) {
         try {
            this.sendRequestNoResult(new DeviceCloseRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId));
            // The handle is cleared before the lines are closed, so isOpen already reports false
            // while they close.
            this.deviceHandle = Device.NO_HANDLE;
            final Enumeration enumerateLines = this.EnumerateLines();
            while (enumerateLines.hasMoreElements()) {
               ((Line) enumerateLines.nextElement()).CloseForProtocolSwitchover();
            }
            this.provider.unregisterDevice(this, 888);
            this.notifyClosed(888);
         }
         catch (Throwable t) {
            ThrowableHandler.check(this.toString(), t, this.provider.traceModule.ctiImplDebug);
         }
      }
   }
   
   /**
    * Closes on request. Both reopen flags are cleared first, so ReOpen will not undo it. The local
    * teardown runs in finally, so the device ends closed even when the server rejects the request;
    * that exception still propagates. On a closed device only the flags change.
    */
   public final synchronized void Close() throws CCNException {
      this.opened = false;
      this.reopenable = false;
      if (!this.deviceHandle.equals(Device.NO_HANDLE)) {
         try {
            this.receiveResponse(this.sendRequest(new DeviceCloseRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId)), (Device.closeResponseClass == null) ? (Device.closeResponseClass = loadClass("com.cisco.cti.protocol.DeviceCloseResponse")) : Device.closeResponseClass);
         }
         finally {
            this.closeSilently();
         }
      }
   }
   
   /**
    * Local teardown with reason 0, used after an explicit Close.
    */
   private final void closeSilently() {
      this.closeDevice(0);
   }
   
   /**
    * Local teardown shared by Close and by a server DeviceClosedEvent. The handle is checked
    * without a lock and again under the device monitor, and reset there first. A concurrent second
    * call therefore returns and cannot close the lines twice.
    */
   final void closeDevice(final int reason) {
      if (!this.deviceHandle.equals(Device.NO_HANDLE)) {
         synchronized (this) {
            if (this.deviceHandle.equals(Device.NO_HANDLE)) {
               return;
            }
            this.deviceHandle = Device.NO_HANDLE;
            final Enumeration enumerateLines = this.EnumerateLines();
            while (enumerateLines.hasMoreElements()) {
               ((Line) enumerateLines.nextElement()).Close(reason);
            }
            // Lines are closed with the same reason before the provider drops the device.
            this.provider.unregisterDevice(this, reason);
        }         
         // The observer is called after the inner block; when reached from Close, the caller's
         // synchronized method still holds the monitor.
         this.notifyClosed(reason);
      }
   }
   
   /**
    * Enumerates the live table, not a copy; a concurrent refreshLines can change what the
    * enumeration visits.
    */
   public final Enumeration EnumerateLines() {
      return this.lines.elements();
   }
   
   public final ICCNLine GetLine(final String key) {
      return (ICCNLine) this.lines.get(key);
   }
   
   /**
    * Builds the same PartitionDN key that refreshLines stores lines under.
    */
   public final ICCNLine GetLine(final String lineName, final String partition) {
      final PartitionDN key = new PartitionDN(lineName, partition);
      return (Line) this.lines.get(key);
   }
   
   public final ICCNProvider getProvider() {
      return this.provider;
   }
   
   /**
    * Copies each observer switch into a fresh filter, so the server is told exactly which events
    * to send. Hunt log status changes are always requested, whatever the observer says. Called
    * from Open, RegisterDevice and ChangeEventFilter, so an observer must be installed by then.
    */
   private final DeviceEventFilter buildEventFilter() {
      final DeviceEventFilter deviceEventFilter = new DeviceEventFilter();
      deviceEventFilter.deviceModeChanged = this.observer.getDeviceModeChangedEnabled();
      deviceEventFilter.displayChanged = this.observer.getDisplayChangedEnabled();
      deviceEventFilter.featureButtonPressed = this.observer.getFeatureButtonPressedEnabled();
      deviceEventFilter.keyPressed = this.observer.getKeyPressedEnabled();
      deviceEventFilter.lampModeChanged = this.observer.getLampModeChangedEnabled();
      deviceEventFilter.ringModeChanged = this.observer.getRingModeChangedEnabled();
      deviceEventFilter.startReception = this.observer.getStartReceptionEnabled();
      deviceEventFilter.startTransmission = this.observer.getStartTransmissionEnabled();
      deviceEventFilter.stopReception = this.observer.getStopReceptionEnabled();
      deviceEventFilter.stopTransmission = this.observer.getStopTransmissionEnabled();
      deviceEventFilter.softKeyPressed = this.observer.getDeviceSoftKeyPressedEnabled();
      deviceEventFilter.openLogicalChannel = this.observer.getOpenLogicalChannelEnabled();
      deviceEventFilter.deviceData = this.observer.getDeviceDataEnabled();
      deviceEventFilter.deviceActiveState = this.observer.getDeviceStateActiveEventFilter();
      deviceEventFilter.deviceHoldState = this.observer.getDeviceStateHeldEventFilter();
      deviceEventFilter.deviceWhisperState = this.observer.getDeviceStateWhisperEventFilter();
      deviceEventFilter.deviceAlertingState = this.observer.getDeviceStateAlertingEventFilter();
      deviceEventFilter.deviceIdleState = this.observer.getDeviceStateIdleEventFilter();
      deviceEventFilter.mediaResourceAllocated = this.observer.getMediaResourceAllocatedEnabled();
      deviceEventFilter.mediaResourceDeallocated = this.observer.getMediaResourceDeallocatedEnabled();
      deviceEventFilter.mediaResourceExisting = this.observer.getExistingMediaResourceEnabled();
      deviceEventFilter.mediaResourceUpdated = this.observer.getMediaResourceUpdatedEnabled();
      deviceEventFilter.mediaConnectionAdded = this.observer.getMediaConnectionAddedEnabled();
      deviceEventFilter.mediaConnectionRemoved = this.observer.getMediaConnectionRemovedEnabled();
      deviceEventFilter.existingMediaResourcesCompleted = this.observer.getExistingMediaResourceCompletedEnabled();
      deviceEventFilter.receptionKey = this.observer.getReceptionKeyEnabled();
      deviceEventFilter.transmissionKey = this.observer.getTransmissionKeyEnabled();
      deviceEventFilter.snapshot = this.observer.getSnapshotEnabled();
      deviceEventFilter.bDNDChanged = this.observer.getDNDChangedEnabled();
      deviceEventFilter.bDNDOptionChanged = this.observer.getDNDOptionChangedEnabled();
      deviceEventFilter.bOpenMediaIPPortEvent = this.observer.getDeviceOpenMediaPortForCallEnabled();
      deviceEventFilter.bMultiMediaStreamsInfo = this.observer.getMultiMediaStreamsInfoEnabled();
      deviceEventFilter.bHuntLogStatusChanged = true;
      return deviceEventFilter;
   }
   
   /**
    * Resends the filter after the observer's switches change. A closed device gets only a trace,
    * not an exception.
    */
   public final void ChangeEventFilter() throws CCNException {
      if (this.deviceHandle.equals(Device.NO_HANDLE)) {
         this.provider.traceModule.ctiImplDebugTrace(this + " Not a valid DeviceHandle!");
      }
      else {
         this.receiveResponse(this.sendRequest(new DeviceChangeEventFilterRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, this.buildEventFilter())), (Device.changeEventFilterResponseClass == null) ? (Device.changeEventFilterResponseClass = loadClass("com.cisco.cti.protocol.DeviceChangeEventFilterResponse")) : Device.changeEventFilterResponseClass);
      }
   }
   
   /**
    * The same text is placed in two request fields; n is passed through unchanged.
    */
   public final void DisplayString(final String text, final int n) throws CCNException {
      this.receiveResponse(this.sendRequest(new DeviceDisplayStringRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, text, n, text)), (Device.displayStringResponseClass == null) ? (Device.displayStringResponseClass = loadClass("com.cisco.cti.protocol.DeviceDisplayStringResponse")) : Device.displayStringResponseClass);
   }
   
   /**
    * Sends opaque bytes to the device and returns the bytes carried back in the response.
    */
   public final byte[] SendDeviceDataObject(final byte[] data, final int n, final byte[] extraData) throws CCNException {
      return ((DeviceDataPassThroughResponse) this.receiveResponse(this.sendRequest(new DeviceDataPassThroughRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, data, n, extraData)), (Device.dataPassThroughResponseClass == null) ? (Device.dataPassThroughResponseClass = loadClass("com.cisco.cti.protocol.DeviceDataPassThroughResponse")) : Device.dataPassThroughResponseClass)).deviceDataObj;
   }
   
   public final void SetLampMode(final int lamp, final int instance, final int mode) throws CCNException {
      this.receiveResponse(this.sendRequest(new DeviceSetLampModeRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, lamp, instance, mode)), (Device.setLampModeResponseClass == null) ? (Device.setLampModeResponseClass = loadClass("com.cisco.cti.protocol.DeviceSetLampModeResponse")) : Device.setLampModeResponseClass);
   }
   
   /**
    * Chooses the address form by length: 4 bytes fill the IPv4 value and leave the IPv6 bytes all
    * zero; 16 bytes are used as the IPv6 bytes with the IPv4 value 0. Any other length sends 0 and
    * the zeroed array. The same port is sent in both forms.
    */
   public final void SetRTPParams(final CCNCallID ccnCallID, final byte[] address, final int port) throws CCNException {
      int ipv4Value = 0;
      byte[] ipv6Bytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
      if (address.length == 4) {
         ipv4Value = Endian.fromSwappedArray(address, 0);
      }
      else if (address.length == 16) {
         // The caller's array is stored by reference in the request, not copied.
         ipv6Bytes = address;
      }
      this.receiveResponse(this.sendRequest(new DeviceSetRTPForCallRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, ccnCallID.callManagerID, ccnCallID.callLegID, ipv4Value, port, new RTPDestinationV6(ipv6Bytes, port))), (Device.setRTPForCallResponseClass == null) ? (Device.setRTPForCallResponseClass = loadClass("com.cisco.cti.protocol.DeviceSetRTPForCallResponse")) : Device.setRTPForCallResponseClass);
   }
   
   /**
    * The response only acknowledges the request; snapshot results reach the observer through the
    * DeviceSnapshotEvent and DeviceSnapshotCompletedEvent branches of dispatchEvent.
    */
   public final void createSnapshot() throws CCNException {
	   this.receiveResponse(this.sendRequest(new DeviceGetSnapShotRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId)), (Device.getSnapShotResponseClass == null) ? (Device.getSnapShotResponseClass = loadClass("com.cisco.cti.protocol.DeviceGetSnapShotResponse")) : Device.getSnapShotResponseClass);
   }
   
   /**
    * Queries the server each time; the state is not cached on the device.
    */
   public final int getDeviceState() throws CCNException {
      return ((DeviceGetDeviceStateResponse) this.receiveResponse(this.sendRequest(new DeviceGetDeviceStateRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId)), (Device.getDeviceStateResponseClass == null) ? (Device.getDeviceStateResponseClass = loadClass("com.cisco.cti.protocol.DeviceGetDeviceStateResponse")) : Device.getDeviceStateResponseClass)).deviceState;
   }
   
   final void registerLine(final Line line) {
      this.provider.registerLine(line);
   }
   
   final void unregisterLine(final Line line) {
      this.provider.unregisterLine(line);
   }
   
   /**
    * Routes one server event by its runtime type; the first matching branch wins, and unmatched
    * types are ignored. Media and key events resolve their Call by asking each line in turn and
    * taking the first non-null match, or null. DND, DND option and hunt log events update the
    * cached field before notifying, so the observer reads the new value.
    */
   final void dispatchEvent(final DeviceEvent deviceEvent) {
      if (deviceEvent instanceof StartReceptionEvent) {
         final StartReceptionEvent startReceptionEvent = (StartReceptionEvent) deviceEvent;
         final StringBuffer sb = new StringBuffer();
         String hostAddress = null;
         int rtpPort = 0;
         // Mode 1 takes the IPv6 destination, mode 0 the IPv4 one. Any other mode leaves the host
         // null and the port 0, and the observer is still notified.
         if (startReceptionEvent.activeIpAddressingMode == 1) {
            rtpPort = startReceptionEvent.rtpDest_v6.rtpPort_v6;
            try {
               // getByAddress returns an Inet6Address only for 16 bytes. Other lengths raise
               // UnknownHostException, which is traced and leaves the host null.
               hostAddress = ((Inet6Address) InetAddress.getByAddress(startReceptionEvent.rtpDest_v6.ipAddr_v6)).getHostAddress();
            }
            catch (UnknownHostException ex) {
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace("UnknownHostException_v6: " + ex);
               }
            }
         }
         else if (startReceptionEvent.activeIpAddressingMode == 0) {
            rtpPort = startReceptionEvent.rtpPortNumber;
            final byte[] bytes = new byte[4];
            Endian.toSwappedArray(startReceptionEvent.ipAddr, bytes, 0);
            int index = 0;
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF);
            hostAddress = sb.toString();
         }
         Call lineCall = null;
         // No lines means no call lookup; the observer then receives a null call along with the
         // raw call ids.
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(startReceptionEvent.callCallManagerID, startReceptionEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyStartReception(startReceptionEvent, hostAddress, rtpPort, startReceptionEvent.milliSecondPacketSize, startReceptionEvent.compressionType, startReceptionEvent.useEchoCancellation, startReceptionEvent.bitRate, lineCall, startReceptionEvent.mediaDeviceName, startReceptionEvent.mediaResourceId);
      }
      else if (deviceEvent instanceof StartTransmissionEvent) {
         final StartTransmissionEvent startTransmissionEvent = (StartTransmissionEvent) deviceEvent;
         final StringBuffer sb = new StringBuffer();
         String hostAddress = null;
         int rtpPort = 0;
         // Same address handling as reception, applied to the transmission destination.
         if (startTransmissionEvent.activeIpAddressingMode == 1) {
            rtpPort = startTransmissionEvent.rtpDest_v6.rtpPort_v6;
            try {
               hostAddress = ((Inet6Address) InetAddress.getByAddress(startTransmissionEvent.rtpDest_v6.ipAddr_v6)).getHostAddress();
            }
            catch (UnknownHostException ex) {
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace("UnknownHostException_v6: " + ex);
               }
            }
         }
         else if (startTransmissionEvent.activeIpAddressingMode == 0) {
            rtpPort = startTransmissionEvent.rtpPortNumber;
            final byte[] bytes = new byte[4];
            Endian.toSwappedArray(startTransmissionEvent.ipAddr, bytes, 0);
            int index = 0;
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF).append('.');
            sb.append(bytes[index++] & 0xFF);
            hostAddress = sb.toString();
         }
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(startTransmissionEvent.callCallManagerID, startTransmissionEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyStartTransmission(startTransmissionEvent, hostAddress, rtpPort, startTransmissionEvent.milliSecondPacketSize, startTransmissionEvent.compressionType, startTransmissionEvent.precedenceValue, startTransmissionEvent.useSilenceSuppression, startTransmissionEvent.maxFramesPerPacket, startTransmissionEvent.bitRate, lineCall, startTransmissionEvent.mediaDeviceName, startTransmissionEvent.mediaResourceId);
      }
      else if (deviceEvent instanceof StopReceptionEvent) {
         final StopReceptionEvent stopReceptionEvent = (StopReceptionEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(stopReceptionEvent.callCallManagerID, stopReceptionEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyStopReception(stopReceptionEvent, lineCall, stopReceptionEvent.mediaDeviceName, stopReceptionEvent.mediaResourceId);
      }
      else if (deviceEvent instanceof StopTransmissionEvent) {
         final StopTransmissionEvent stopTransmissionEvent = (StopTransmissionEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(stopTransmissionEvent.callCallManagerID, stopTransmissionEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyStopTransmission(stopTransmissionEvent, lineCall, stopTransmissionEvent.mediaDeviceName, stopTransmissionEvent.mediaResourceId);
      }
      else if (deviceEvent instanceof TransmissionKeyEvent) {
         final TransmissionKeyEvent transmissionKeyEvent = (TransmissionKeyEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(transmissionKeyEvent.callCallManagerID, transmissionKeyEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyTransmissionKey(transmissionKeyEvent, lineCall);
      }
      else if (deviceEvent instanceof ReceptionKeyEvent) {
         final ReceptionKeyEvent receptionKeyEvent = (ReceptionKeyEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(receptionKeyEvent.callCallManagerID, receptionKeyEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyReceptionKey(receptionKeyEvent, lineCall);
      }
      else if (deviceEvent instanceof DeviceOutOfServiceEvent) {
         this.notifyOutOfService(((DeviceOutOfServiceEvent) deviceEvent).reason);
      }
      else if (deviceEvent instanceof DeviceInServiceEvent) {
         this.onDeviceInService((DeviceInServiceEvent) deviceEvent);
      }
      else if (deviceEvent instanceof DeviceClosedEvent) {
         // Server-initiated close goes through the same teardown as Close, with the server's
         // reason.
         this.closeDevice(((DeviceClosedEvent) deviceEvent).reason);
      }
      else if (deviceEvent instanceof DeviceCallOpenLogicalChannelEvent) {
         this.notifyCallOpenLogicalChannel((DeviceCallOpenLogicalChannelEvent) deviceEvent);
      }
      else if (deviceEvent instanceof DeviceSoftKeyPressedEvent) {
         final DeviceSoftKeyPressedEvent deviceSoftKeyPressedEvent = (DeviceSoftKeyPressedEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(deviceSoftKeyPressedEvent.callCallManagerID, deviceSoftKeyPressedEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifySoftKeyPressed(deviceSoftKeyPressedEvent.softKeyID, lineCall);
      }
      else if (deviceEvent instanceof DeviceModeChangedEvent) {
         this.notifyModeChanged(((DeviceModeChangedEvent) deviceEvent).mode);
      }
      else if (deviceEvent instanceof DisplayChangedEvent) {
         this.notifyDisplayChanged(((DisplayChangedEvent) deviceEvent).display);
      }
      else if (deviceEvent instanceof FeatureButtonPressedEvent) {
         final FeatureButtonPressedEvent featureButtonPressedEvent = (FeatureButtonPressedEvent) deviceEvent;
         this.notifyFeatureButtonPressed(featureButtonPressedEvent.button, featureButtonPressedEvent.instance);
      }
      else if (deviceEvent instanceof KeyPressedEvent) {
         this.notifyKeyPressed(((KeyPressedEvent) deviceEvent).key);
      }
      else if (deviceEvent instanceof LampModeChangedEvent) {
         final LampModeChangedEvent lampModeChangedEvent = (LampModeChangedEvent) deviceEvent;
         this.notifyLampModeChanged(lampModeChangedEvent.lamp, lampModeChangedEvent.instance, lampModeChangedEvent.mode);
      }
      else if (deviceEvent instanceof RingModeChangedEvent) {
         this.notifyRingModeChanged(((RingModeChangedEvent) deviceEvent).mode);
      }
      else if (deviceEvent instanceof DeviceDataPassThroughEvent) {
         final DeviceDataPassThroughEvent deviceDataPassThroughEvent = (DeviceDataPassThroughEvent) deviceEvent;
         this.notifyDeviceData(deviceDataPassThroughEvent.deviceDataObj, deviceDataPassThroughEvent.mediaResourceId);
      }
      else if (deviceEvent instanceof DeviceSnapshotEvent) {
         this.notifySnapshotEvent((DeviceSnapshotEvent) deviceEvent);
      }
      else if (deviceEvent instanceof DeviceSnapshotCompletedEvent) {
         this.notifySnapshotCompleted((DeviceSnapshotCompletedEvent) deviceEvent);
      }
      else if (deviceEvent instanceof DeviceStateIdleEvent) {
         this.notifyDeviceStateIdle();
      }
      else if (deviceEvent instanceof DeviceStateAlertingEvent) {
         this.notifyDeviceStateAlerting();
      }
      else if (deviceEvent instanceof DeviceStateActiveEvent) {
         this.notifyDeviceStateActive();
      }
      else if (deviceEvent instanceof DeviceStateHeldEvent) {
         this.notifyDeviceStateHeld();
      }
      else if (deviceEvent instanceof DeviceStateWhisperEvent) {
         this.notifyDeviceStateWhisper();
      }
      else if (deviceEvent instanceof DeviceDNDStatusChangedEvent) {
         // The cache is written before the callback so GetDNDStatus inside the callback agrees
         // with the event.
         this.dndStatus = ((DeviceDNDStatusChangedEvent) deviceEvent).dndStatus;
         this.notifyDndChanged(this.dndStatus);
      }
      else if (deviceEvent instanceof DeviceDNDOptionChangedEvent) {
         this.dndOption = ((DeviceDNDOptionChangedEvent) deviceEvent).dndOption;
         this.notifyDndOptionChanged(this.dndOption);
      }
      else if (deviceEvent instanceof DeviceOpenMediaPortForCallEvent) {
         final DeviceOpenMediaPortForCallEvent deviceOpenMediaPortForCallEvent = (DeviceOpenMediaPortForCallEvent) deviceEvent;
         // The call object is resolved later, in notifyDeviceOpenMediaPortForCall, through
         // getCCNCall.
         this.notifyDeviceOpenMediaPortForCall(new CCNCallID(deviceOpenMediaPortForCallEvent.callManagerID, deviceOpenMediaPortForCallEvent.callLegID), deviceOpenMediaPortForCallEvent.mediaIPAddressingMode);
      }
      else if (deviceEvent instanceof MultiMediaStreamsInfoEvent) {
         final MultiMediaStreamsInfoEvent multiMediaStreamsInfoEvent = (MultiMediaStreamsInfoEvent) deviceEvent;
         Call lineCall = null;
         if (this.lines.size() != 0) {
            final Enumeration elements = this.lines.elements();
            while (elements.hasMoreElements()) {
               lineCall = ((Line) elements.nextElement()).getLineCall(multiMediaStreamsInfoEvent.callCallManagerID, multiMediaStreamsInfoEvent.callLegID);
               if (lineCall != null) {
                  break;
               }
            }
         }
         this.notifyMultiMediaStreamsInfo(multiMediaStreamsInfoEvent, lineCall);
      }
      else if (deviceEvent instanceof DeviceHuntLogStatusChangedEvent) {
         this.huntLogStatus = ((DeviceHuntLogStatusChangedEvent) deviceEvent).huntLogStatus;
         this.notifyHuntLogStatusChanged(this.huntLogStatus);
      }
   }
   
   /**
    * Caches locale, encoding and DND values before notifying, so getters called from the callback
    * already see them.
    */
   private final void onDeviceInService(final DeviceInServiceEvent deviceInServiceEvent) {
      this.locale = deviceInServiceEvent.locale;
      this.supportedEncoding = deviceInServiceEvent.supportedEncoding;
      this.dndStatus = deviceInServiceEvent.dndStatus;
      this.dndOption = deviceInServiceEvent.dndOption;
      this.observer.DeviceInService(this, deviceInServiceEvent.locale, deviceInServiceEvent.supportedEncoding, deviceInServiceEvent.dndStatus, deviceInServiceEvent.dndOption);
   }
   
   private final void notifyOutOfService(final int reason) {
      this.observer.DeviceOutOfService(this, reason);
   }
   
   /**
    * Reason 257 is reported as out of service rather than closed, and the extend flag is then left
    * alone. A null observer silences the notice entirely.
    */
   private final void notifyClosed(final int reason) {
      if (this.observer != null) {
         if (reason == 257) {
            this.observer.DeviceOutOfService(this, reason);
         }
         else {
            this.observer.DeviceClosed(this, reason);
            // A closed device of type 503 loses the flag, so a later registration starts clean.
            if (this.getType() == 503 && this.isRegisteredExtendByThisApp()) {
               this.setIsRegisteredExtendByThisApp(false);
            }
         }
      }
   }
   
   /**
    * This and the following simple notifiers pass the event data straight to the observer; each
    * dereferences it without a null check.
    */
   private final void notifySoftKeyPressed(final int softKeyId, final Call call) {
      this.observer.DeviceSoftKeyPressed(this, softKeyId, call);
   }
   
   private final void notifyModeChanged(final int mode) {
      this.observer.DeviceModeChanged(this, mode);
   }
   
   private final void notifyDisplayChanged(final String display) {
      this.observer.DisplayChanged(this, display);
   }
   
   private final void notifyFeatureButtonPressed(final int button, final int instance) {
      this.observer.FeatureButtonPressed(this, button, instance);
   }
   
   private final void notifyKeyPressed(final int key) {
      this.observer.KeyPressed(this, key);
   }
   
   private final void notifyLampModeChanged(final int lamp, final int instance, final int mode) {
      this.observer.LampModeChanged(this, lamp, instance, mode);
   }
   
   private final void notifyRingModeChanged(final int mode) {
      this.observer.RingModeChanged(this, mode);
   }
   
   private final void notifyCallOpenLogicalChannel(final DeviceCallOpenLogicalChannelEvent deviceCallOpenLogicalChannelEvent) {
      // Both the raw call id and the resolved Call (possibly null) are passed, so the observer can
      // match calls this device has no Line for.
      final CCNCallID ccnCallID = new CCNCallID(deviceCallOpenLogicalChannelEvent.callCallManagerID, deviceCallOpenLogicalChannelEvent.callLegID);
      Call lineCall = null;
      if (this.lines.size() != 0) {
         final Enumeration elements = this.lines.elements();
         while (elements.hasMoreElements()) {
            lineCall = ((Line) elements.nextElement()).getLineCall(deviceCallOpenLogicalChannelEvent.callCallManagerID, deviceCallOpenLogicalChannelEvent.callLegID);
            if (lineCall != null) {
               break;
            }
         }
      }
      this.observer.CallOpenLogicalChannel(this, ccnCallID, lineCall, deviceCallOpenLogicalChannelEvent.milliSecondPacketSize, deviceCallOpenLogicalChannelEvent.compressionType, deviceCallOpenLogicalChannelEvent.mediaConnectionMode, deviceCallOpenLogicalChannelEvent.mediaIPAddressingMode, deviceCallOpenLogicalChannelEvent.isRTPRequired);
   }
   
   private final void notifyStartReception(final StartReceptionEvent startReceptionEvent, final String host, final int port, final int packetSize, final int compressionType, final boolean echoCancellation, final int bitRate, final Call call, final String mediaDeviceName, final int mediaResourceId) {
      // The call id is rebuilt from the event, so the observer receives it even when no Line
      // resolved a Call.
      final CCNCallID ccnCallID = new CCNCallID(startReceptionEvent.callCallManagerID, startReceptionEvent.callLegID);
      this.observer.StartReception(this, host, port, packetSize, compressionType, echoCancellation, bitRate, call, mediaDeviceName, mediaResourceId, ccnCallID, startReceptionEvent.mediaConnectionMode);
   }
   
   private final void notifyStartTransmission(final StartTransmissionEvent startTransmissionEvent, final String host, final int port, final int packetSize, final int compressionType, final int precedenceValue, final boolean silenceSuppression, final int maxFramesPerPacket, final int bitRate, final Call call, final String mediaDeviceName, final int mediaResourceId) {
      final CCNCallID ccnCallID = new CCNCallID(startTransmissionEvent.callCallManagerID, startTransmissionEvent.callLegID);
      this.observer.StartTransmission(this, host, port, packetSize, compressionType, precedenceValue, silenceSuppression, maxFramesPerPacket, bitRate, call, mediaDeviceName, mediaResourceId, ccnCallID, startTransmissionEvent.mediaConnectionMode);
   }
   
   private final void notifyStopReception(final StopReceptionEvent stopReceptionEvent, final Call call, final String mediaDeviceName, final int mediaResourceId) {
      this.observer.StopReception(this, call, mediaDeviceName, mediaResourceId, new CCNCallID(stopReceptionEvent.callCallManagerID, stopReceptionEvent.callLegID), stopReceptionEvent.mediaConnectionMode);
   }
   
   private final void notifyStopTransmission(final StopTransmissionEvent stopTransmissionEvent, final Call call, final String mediaDeviceName, final int mediaResourceId) {
      this.observer.StopTransmission(this, call, mediaDeviceName, mediaResourceId, new CCNCallID(stopTransmissionEvent.callCallManagerID, stopTransmissionEvent.callLegID), stopTransmissionEvent.mediaConnectionMode);
   }
   
   /**
    * Without key info the observer gets security indicator 0 and a null key object; otherwise
    * every key field is copied into the public type.
    */
   private final void notifyTransmissionKey(final TransmissionKeyEvent transmissionKeyEvent, final Call call) {
      CCNMediaEncryptionKeyInfo ccnMediaEncryptionKeyInfo = null;
      if (transmissionKeyEvent.keyInfo != null) {
         ccnMediaEncryptionKeyInfo = new CCNMediaEncryptionKeyInfo(transmissionKeyEvent.keyInfo.algorithmID, transmissionKeyEvent.keyInfo.keyLength, transmissionKeyEvent.keyInfo.saltLength, transmissionKeyEvent.keyInfo.key, transmissionKeyEvent.keyInfo.salt, transmissionKeyEvent.keyInfo.isMKIPresent, transmissionKeyEvent.keyInfo.keyDerivationRate);
      }
      this.observer.TransmissionKey(this, call, new CCNCallID(transmissionKeyEvent.callCallManagerID, transmissionKeyEvent.callLegID), transmissionKeyEvent.keyInfo == null ? 0 : transmissionKeyEvent.keyInfo.securityIndicator, ccnMediaEncryptionKeyInfo);
   }
   
   /**
    * Mirrors notifyTransmissionKey for the receiving direction.
    */
   private final void notifyReceptionKey(final ReceptionKeyEvent receptionKeyEvent, final Call call) {
      CCNMediaEncryptionKeyInfo ccnMediaEncryptionKeyInfo = null;
      if (receptionKeyEvent.keyInfo != null) {
         ccnMediaEncryptionKeyInfo = new CCNMediaEncryptionKeyInfo(receptionKeyEvent.keyInfo.algorithmID, receptionKeyEvent.keyInfo.keyLength, receptionKeyEvent.keyInfo.saltLength, receptionKeyEvent.keyInfo.key, receptionKeyEvent.keyInfo.salt, receptionKeyEvent.keyInfo.isMKIPresent, receptionKeyEvent.keyInfo.keyDerivationRate);
      }
      this.observer.ReceptionKey(this, call, new CCNCallID(receptionKeyEvent.callCallManagerID, receptionKeyEvent.callLegID), receptionKeyEvent.keyInfo == null ? 0 : receptionKeyEvent.keyInfo.securityIndicator, ccnMediaEncryptionKeyInfo);
   }
   
   /**
    * One indicator per security entry, each with its Call resolved through the lines (possibly
    * null). When the event carries no entries, the observer receives null, not an empty array.
    */
   private final void notifySnapshotEvent(final DeviceSnapshotEvent deviceSnapshotEvent) {
      CCNMediaCallSecurityIndicator[] indicators = null;
      if (deviceSnapshotEvent.securityInfo != null) {
         indicators = new CCNMediaCallSecurityIndicator[deviceSnapshotEvent.securityInfo.length];
         for (int i = 0; i < deviceSnapshotEvent.securityInfo.length; ++i) {
            final CCNCallID ccnCallID = new CCNCallID(deviceSnapshotEvent.securityInfo[i].callCallManagerID, deviceSnapshotEvent.securityInfo[i].callLegID);
            indicators[i] = new CCNMediaCallSecurityIndicator(this.getCCNCall(ccnCallID), ccnCallID, deviceSnapshotEvent.securityInfo[i].securityIndicator);
         }
      }
      this.observer.SnapshotEvent(this, indicators);
   }
   
   private final void notifySnapshotCompleted(final DeviceSnapshotCompletedEvent deviceSnapshotCompletedEvent) {
      this.observer.SnapshotCompletedEvent(this);
   }
   
   /**
    * Asks each line for the call and returns the first match; null when no line knows the call or
    * the device has no lines.
    */
   public final ICCNCall getCCNCall(final CCNCallID ccnCallID) {
      Call lineCall = null;
      if (this.lines.size() != 0) {
         final Enumeration elements = this.lines.elements();
         while (elements.hasMoreElements()) {
            lineCall = ((Line) elements.nextElement()).getLineCall(ccnCallID.callManagerID, ccnCallID.callLegID);
            if (lineCall != null) {
               break;
            }
         }
      }
      return lineCall;
   }
   
   private final void notifyDeviceData(final byte[] data, final int mediaResourceId) {
      this.observer.DeviceDataEvent(this, data, mediaResourceId);
   }
   
   private final void notifyDeviceStateActive() {
      this.observer.DeviceStateActiveEvent(this);
   }
   
   private final void notifyDeviceStateHeld() {
      this.observer.DeviceStateHeldEvent(this);
   }
   
   private final void notifyDeviceStateAlerting() {
      this.observer.DeviceStateAlertingEvent(this);
   }
   
   private final void notifyDeviceStateIdle() {
      this.observer.DeviceStateIdleEvent(this);
   }
   
   private final void notifyDeviceStateWhisper() {
      this.observer.DeviceStateWhisperEvent(this);
   }
   
   private final void notifyDndChanged(final boolean status) {
      this.observer.DNDChanged(this, status);
   }
   
   private final void notifyDndOptionChanged(final int option) {
      this.observer.DNDOptionChanged(this, option);
   }
   
   private final void notifyDeviceOpenMediaPortForCall(final CCNCallID ccnCallID, final int mediaIPAddressingMode) {
      final ICCNCall ccnCall = this.getCCNCall(ccnCallID);
      this.observer.DeviceOpenMediaPortForCall(this, ccnCallID, ccnCall, mediaIPAddressingMode);
   }
   
   /**
    * Video streams are converted to the public type before the observer sees them; no streams
    * arrive as null.
    */
   private final void notifyMultiMediaStreamsInfo(final MultiMediaStreamsInfoEvent multiMediaStreamsInfoEvent, final Call call) {
      final CCNCallID ccnCallID = new CCNCallID(multiMediaStreamsInfoEvent.callCallManagerID, multiMediaStreamsInfoEvent.callLegID);
      final VideoStreamInfo[] videoStreamsInfo = multiMediaStreamsInfoEvent.videoStreamsInfo;
      final CCNVideoStreamInfo[] convertVideoStreams = this.convertVideoStreams(videoStreamsInfo);
      this.observer.MultiMediaStreamsInfo(this, ccnCallID, call, convertVideoStreams);
   }
   
   /**
    * Package-private so other classes in this package can raise the hunt log notice directly.
    */
   final void notifyHuntLogStatusChanged(final int status) {
      this.observer.HuntLogStatusChanged(this, status);
   }
   
   /**
    * Converts each stream's receive and send sides independently: mode 1 uses the IPv6
    * destination, mode 0 the IPv4 value, and any other mode gives a null address and port 0. A
    * null or empty input gives null, not an empty array. Each stream must carry encryption key
    * info, as it is read unconditionally.
    */
   private CCNVideoStreamInfo[] convertVideoStreams(final VideoStreamInfo[] streams) {
      CCNVideoStreamInfo[] result = null;
      if (streams != null && streams.length > 0) {
         result = new CCNVideoStreamInfo[streams.length];
         for (int i = 0; i < streams.length; ++i) {
            InetAddress rxAddress = null;
            int rxRTPPortNumber = 0;
            InetAddress txAddress = null;
            int txRTPPortNumber = 0;
            if (streams[i].rxActiveIpAddressingMode == 1) {
               rxRTPPortNumber = streams[i].rxRTPDest_v6.rtpPort_v6;
               try {
                  // The bytes are formatted as a literal address string and parsed back with
                  // getByName, which for a literal needs no name lookup. A byte array that is not
                  // 16 long is traced and leaves the address null.
                  rxAddress = InetAddress.getByName(((Inet6Address) InetAddress.getByAddress(streams[i].rxRTPDest_v6.ipAddr_v6)).getHostAddress());
               }
               catch (UnknownHostException ex) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace("UnknownHostException_v6: " + ex);
                  }
               }
            }
            else if (streams[i].rxActiveIpAddressingMode == 0) {
               rxRTPPortNumber = streams[i].rxRTPPortNumber;
               // The IPv4 side goes through toInetAddress, so a conversion failure yields null as
               // well.
               rxAddress = this.toInetAddress(streams[i].rxIPAddr);
            }
            if (streams[i].txActiveIpAddressingMode == 1) {
               txRTPPortNumber = streams[i].txRTPDest_v6.rtpPort_v6;
               try {
                  txAddress = InetAddress.getByName(((Inet6Address) InetAddress.getByAddress(streams[i].txRTPDest_v6.ipAddr_v6)).getHostAddress());
               }
               catch (UnknownHostException ex) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace("UnknownHostException_v6: " + ex);
                  }
               }
            }
            else if (streams[i].txActiveIpAddressingMode == 0) {
               txRTPPortNumber = streams[i].txRTPPortNumber;
               txAddress = this.toInetAddress(streams[i].txIPAddr);
            }
            final CCNMultiMediaEncryptionKeyInfo ccnMultiMediaEncryptionKeyInfo = new CCNMultiMediaEncryptionKeyInfo(streams[i].multiMediaEncryptionKeyInfo.algorithmID, streams[i].multiMediaEncryptionKeyInfo.keyDataRx, streams[i].multiMediaEncryptionKeyInfo.saltDataRx, streams[i].multiMediaEncryptionKeyInfo.keyDataTx, streams[i].multiMediaEncryptionKeyInfo.saltDataTx, streams[i].multiMediaEncryptionKeyInfo.aMKIPresentRx, streams[i].multiMediaEncryptionKeyInfo.aMKIPresentTx, streams[i].multiMediaEncryptionKeyInfo.securityIndicator);
            result[i] = new CCNVideoStreamInfo(streams[i].streamId, streams[i].compressionType, streams[i].maxBitRate, streams[i].sdpMediaMode, streams[i].mediaType, streams[i].keyInfoPresent, rxAddress, rxRTPPortNumber, txAddress, txRTPPortNumber, ccnMultiMediaEncryptionKeyInfo);
         }
      }
      return result;
   }
   
   /**
    * Sends the request only. dndStatus changes when the matching DeviceDNDStatusChangedEvent is
    * dispatched, so GetDNDStatus may still return the old value right after this returns.
    */
   public final void SetDNDStatus(final boolean status) throws CCNException {
      this.receiveResponse(this.sendRequest(new DeviceDNDSetRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, status)), (Device.dndSetResponseClass == null) ? (Device.dndSetResponseClass = loadClass("com.cisco.cti.protocol.DeviceDNDSetResponse")) : Device.dndSetResponseClass);
   }
   
   public final boolean GetDNDStatus() {
      return this.dndStatus;
   }
   
   /**
    * Queries the server and stores the answer, so later events and this call both keep dndOption
    * current.
    */
   public final int GetDNDOption() throws CCNException {
      this.dndOption = ((DeviceGetDNDOptionResponse) this.receiveResponse(this.sendRequest(new DeviceGetDNDOptionRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId)), (Device.getDNDOptionResponseClass == null) ? (Device.getDNDOptionResponseClass = loadClass("com.cisco.cti.protocol.DeviceGetDNDOptionResponse")) : Device.getDNDOptionResponseClass)).dndOption;
      return this.dndOption;
   }
   
   public final void setIPAddressingMode(final int ipAddressingMode) {
      this.ipAddressingMode = ipAddressingMode;
   }
   
   public final int getIPAddressingMode() {
      return this.ipAddressingMode;
   }
   
   public final void setSupportsFeature(final int supportsFeature) {
      this.supportsFeature = supportsFeature;
   }
   
   public final int getSupportsFeature() {
      return this.supportsFeature;
   }
   
   /**
    * Tests the same feature bit 0x1 that canAppControlDevice checks.
    */
   public final boolean canDeviceSupportConnectedTransferConference() {
      return (this.supportsFeature & 0x1) != 0x0;
   }
   
   /**
    * Translates a registration failure code into a close reason for DeviceClosed. Unlisted codes
    * become 0. Example: -1932787469 and -1932787468 both give 19, and -1932787553 gives 10.
    */
   public final int mapFailureToCloseReason(final int hResult) {
      switch (hResult) {
         case -1932787553: {
            return 10;
         }
         case -1932787550: {
            return 6;
         }
         case -1932787549: {
            return 7;
         }
         case -1932787548: {
            return 8;
         }
         case -1932787469:
         case -1932787468: {
            return 19;
         }
         default: {
            return 0;
         }
      }
   }
   
   /**
    * Returns the live table; changes made through it bypass refreshLines and the observer notices.
    */
   public final Hashtable GetLines() {
      return this.lines;
   }
   
   public final InetAddress getIPV4Address() {
      return this.ipv4Address;
   }
   
   public final InetAddress getIPV6Address() {
      return this.ipv6Address;
   }
   
   /**
    * Zero clears the address; any other value goes through toInetAddress, which yields null if the
    * dotted form cannot be parsed.
    */
   public final void setIPV4Address(final int address) {
      if (address == 0) {
         this.ipv4Address = null;
      }
      else {
         this.ipv4Address = this.toInetAddress(address);
      }
   }
   
   /**
    * Null clears the address. A byte array that InetAddress rejects is traced, and the previous
    * address is kept.
    */
   public final void setIPV6Address(final byte[] bytes) {
      if (bytes == null) {
         this.ipv6Address = null;
      }
      else {
         try {
            this.ipv6Address = InetAddress.getByAddress(bytes);
         }
         catch (UnknownHostException ex) {
            if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
               this.provider.traceModule.ctiDebugTrace("UnknownHostException_v6: in setIPV6Address" + ex);
            }
         }
      }
   }
   
   public final void setRegisteredIPAddressingMode(final int registeredIpAddressingMode) {
      this.registeredIpAddressingMode = registeredIpAddressingMode;
   }
   
   public final int getRegisteredIPAddressingMode() {
      return this.registeredIpAddressingMode;
   }
   
   /**
    * Turns the int into four bytes with Endian, formats them as a dotted quad and parses that
    * back. Example: bytes {10,1,2,3} give the address 10.1.2.3. Returns null if parsing fails.
    */
   private final InetAddress toInetAddress(final int address) {
      final byte[] bytes = new byte[4];
      final StringBuffer sb = new StringBuffer();
      Endian.toSwappedArray(address, bytes, 0);
      int index = 0;
      sb.append(bytes[index++] & 0xFF).append('.');
      sb.append(bytes[index++] & 0xFF).append('.');
      sb.append(bytes[index++] & 0xFF).append('.');
      sb.append(bytes[index++] & 0xFF);
      InetAddress result = null;
      try {
         result = InetAddress.getByName(sb.toString());
      }
      catch (UnknownHostException ex) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace("UnknownHostException: in getInetAdddress" + ex);
         }
      }
      return result;
   }
   
   public final void setDeviceAppPolicy(final int appPolicy) {
      this.appPolicy = appPolicy;
   }
   
   public final void setDeviceUserPolicy(final int userPolicy) {
      this.userPolicy = userPolicy;
   }
   
   /**
    * policyType 1 reads userPolicy and 2 reads appPolicy; any other value gives false. Bit 0x2
    * decides. Example: userPolicy 0x3 with policyType 1 gives true.
    */
   public final boolean canConsultCallRollOver(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x2) == 0x2) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x2) == 0x2) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Same selection as canConsultCallRollOver, testing bit 0x1.
    */
   public final boolean canOutBoundCallRollOver(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x1) == 0x1) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x1) == 0x1) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Same selection, testing bit 0x20. Example: appPolicy 0x30 with policyType 2 gives true.
    */
   public final boolean canDirectTransferAcrossLines(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x20) == 0x20) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x20) == 0x20) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Same selection, testing bit 0x10. Example: userPolicy 0x14 gives true here and false in
    * canDirectTransferAcrossLines.
    */
   public final boolean canDirectTransferOnSameLine(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x10) == 0x10) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x10) == 0x10) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Same selection, testing bit 0x8.
    */
   public final boolean canJoinAcrossLines(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x8) == 0x8) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x8) == 0x8) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Same selection, testing bit 0x4. Example: userPolicy 0x14 gives true here as well.
    */
   public final boolean canJoinOnSameLine(final int policyType) {
      int allowed = 0;
      if (policyType == 1) {
         allowed = (((this.userPolicy & 0x4) == 0x4) ? 1 : 0);
      }
      else if (policyType == 2) {
         allowed = (((this.appPolicy & 0x4) == 0x4) ? 1 : 0);
      }
      return allowed != 0;
   }
   
   /**
    * Returns -1 while the registered flag is false, even if a type was stored by a successful
    * RegisterDevice.
    */
   public final int getRegistrationType() {
      if (this.registered) {
         return this.registrationType;
      }
      return -1;
   }
   
   public final void setRegistrationType(final int registrationType) {
      this.registrationType = registrationType;
   }
   
   public final void setBuiltInBridgeEnabled(final boolean builtInBridgeEnabled) {
      this.builtInBridgeEnabled = builtInBridgeEnabled;
   }
   
   public final boolean isBuiltInBridgeEnabled() {
      return this.builtInBridgeEnabled;
   }
   
   public final String getTypeName() {
      return this.typeName;
   }
   
   public final void setTypeName(final String typeName) {
      this.typeName = typeName;
   }
   
   /**
    * Sends the request only; the cached value changes when the server's hunt log event arrives or
    * updateHuntLogStatus is called.
    */
   public final void setHuntLogStatus(final int status) throws CCNException {
      this.receiveResponse(this.sendRequest(new DeviceUpdateHuntLogStatusRequest(this.provider.getProviderId(), this.deviceHandle.deviceManagerId, this.deviceHandle.deviceId, status)), (Device.updateHuntLogStatusResponseClass == null) ? (Device.updateHuntLogStatusResponseClass = loadClass("com.cisco.cti.protocol.DeviceUpdateHuntLogStatusResponse")) : Device.updateHuntLogStatusResponseClass);
   }
   
   /**
    * Returns the cached value without asking the server.
    */
   public final int getHuntLogStatus() {
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(" HuntLogStatus: " + this.huntLogStatus);
      }
      return this.huntLogStatus;
   }
   
   public final void updateHuntLogStatus(final int huntLogStatus) {
      this.huntLogStatus = huntLogStatus;
   }
   
   public final boolean isRegisteredExtendByThisApp() {
      return this.registeredExtendByThisApp;
   }
   
   public final void setIsRegisteredExtendByThisApp(final boolean registeredExtendByThisApp) {
      this.registeredExtendByThisApp = registeredExtendByThisApp;
   }
   
   public final boolean isMyAppLastToSetActiveRD() {
      return this.myAppLastToSetActiveRD;
   }
   
   public final void setIsMyAppLastToSetActiveRD(final boolean myAppLastToSetActiveRD) {
      this.myAppLastToSetActiveRD = myAppLastToSetActiveRD;
   }
   
   /**
    * Stores the caller's array by reference; the remote destination methods read whatever array is
    * stored when they start.
    */
   public final void setDeviceRemoteDestinations(final CCNRemoteDestinationInfo[] remoteDestinations) {
      this.remoteDestinations = remoteDestinations;
   }
   
   /**
    * Wakes the remote destination method waiting for confirmation. When no change is pending the
    * field is null and the signal is dropped. The method is not synchronized, so it can run while
    * a synchronized change method is waiting.
    */
   public final void notifyProviderDeviceConfigurationChangedEvent_V2_Semaphore() {
      if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore != null) {
         this.providerDeviceConfigurationChangedEvent_V2_Semaphore.set();
      }
   }
   
   /**
    * Returns the stored array itself, or null when none was set.
    */
   public final CCNRemoteDestinationInfo[] getAllRemoteDestinations() {
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + ":getAllRemoteDestinations: remoteDestinations=" + remoteDestinations);
      }
      return remoteDestinations;
   }
   
   /**
    * Counts the active entries first, then copies each into a new object in a result of exactly
    * that size. Example: three destinations with one active give an array of length 1. No active
    * entries give an empty array, and no destinations at all give null.
    */
   public final CCNRemoteDestinationInfo[] getActiveRemoteDestinations() {
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      CCNRemoteDestinationInfo[] activeDestinations = null;
      int activeCount = 0;
      int i = 0;
      if (remoteDestinations != null) {
         final int length = remoteDestinations.length;
         for (i = 0; i < length; ++i) {
            if (remoteDestinations[i].isActiveRD) {
               ++activeCount;
            }
         }
         activeDestinations = new CCNRemoteDestinationInfo[activeCount];
         int index = 0;
         for (i = 0; i < length; ++i) {
            if (remoteDestinations[i].isActiveRD) {
               activeDestinations[index] = new CCNRemoteDestinationInfo(remoteDestinations[i].getRemoteDestinationName(), remoteDestinations[i].getRemoteDestinationNumber(), remoteDestinations[i].getIsActiveRD());
               ++index;
            }
         }
      }
      if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
         this.provider.traceModule.ctiDebugTrace(this + ":getActiveRemoteDestinations: activeRemoteDestinations=" + activeDestinations);
      }
      return activeDestinations;
   }
   
   /**
    * Sets or clears the active flag of the destination matching remoteDestinationNumber. It sends
    * an update with the stored name and unchanged number, then waits up to 15 seconds for the
    * confirmation signal. The wait is skipped only when the flag already equals activeRD and
    * activeRD is false. A null number, an empty list or no match throws -1932787423; a timeout
    * throws -1932787711.
    */
   public final synchronized void setActiveRemoteDestination(final String remoteDestinationNumber, final boolean activeRD) throws CCNException {
      boolean found = false;
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".setActiveRemoteDestination: Cannot set/clear the isActiveRD flag on a null remoteDestinationNumber to this Device " + this.getName() + ".");
         }
      }
      else if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":setActiveRemoteDestination: There is no remote destination for this Device " + this.getName() + ".");
         }
      }
      else {
         final int length = remoteDestinations.length;
         // Set once before the loop, so a value changed by one matching entry carries over to any
         // later match.
         boolean waitForEvent = true;
         for (int i = 0; i < length; ++i) {
            if (remoteDestinations[i].remoteDestinationNumber != null && remoteDestinations[i].remoteDestinationNumber.equals(remoteDestinationNumber)) {
               found = true;
               if (remoteDestinations[i].isActiveRD == activeRD) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ".setActiveRemoteDestination: Setting the same RD as active again, for this Device " + this.getName());
                  }
                  // Example: an entry already active with activeRD true still waits; an entry
                  // already inactive with activeRD false does not.
                  waitForEvent = activeRD;
               }
               if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
               }
               this.receiveResponse(this.sendRequest(new ProviderDeviceUpdateRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber, remoteDestinations[i].remoteDestinationName, remoteDestinationNumber, activeRD)), (Device.updateRemoteDestinationResponseClass == null) ? (Device.updateRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationResponse")) : Device.updateRemoteDestinationResponseClass);
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":setActiveRemoteDestination: (RemoteDestinationNumber=" + remoteDestinationNumber + ",isActiveRD=" + activeRD + ")");
               }
               if (waitForEvent) {
                  // Waits while holding the device monitor, so Open, Close and the other
                  // synchronized methods block for up to 15 seconds.
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
                  if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
                     if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                        this.provider.traceModule.ctiDebugTrace(this + ":setActiveRemoteDestination: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
                     }
                     // The Condition is dropped on timeout, so a late signal finds null and the
                     // next change starts with a fresh Condition.
                     this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
                     throw new CCNException(-1932787711, "Timed out, post-condition for setActiveRemoteDestination not met. ");
                  }
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ":setActiveRemoteDestination: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
                  }
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            }
         }
      }
      // Null and empty-list cases also reach this with found false, so they end in the same
      // exception as a missing number.
      if (!found) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":setActiveRemoteDestination: Did not set active remote destination with RemoteDestinationNumber of " + remoteDestinationNumber + " for this Device " + this.getName() + ".");
         }
         throw new CCNException(-1932787423);
      }
   }
   
   /**
    * Adds a destination and always waits up to 15 seconds for confirmation, throwing -1932787711
    * on timeout. Unlike the other remote destination methods, a null number or name only traces
    * and returns normally, and no request is sent.
    */
   public final synchronized void addRemoteDestination(final String remoteDestinationName, final String remoteDestinationNumber, final boolean activeRD) throws CCNException {
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".addRemoteDestination: Cannot add to this Device " + this.getName() + " with a null remoteDestinationNumber");
         }
      }
      else if (remoteDestinationName == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".addRemoteDestination: Cannot add to this Device " + this.getName() + " with a null remoteDestinationName");
         }
      }
      else {
         if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
            this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
         }
         this.receiveResponse(this.sendRequest(new ProviderDeviceAddRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber, remoteDestinationName, activeRD)), (Device.addRemoteDestinationResponseClass == null) ? (Device.addRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceAddRemoteDestinationResponse")) : Device.addRemoteDestinationResponseClass);
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":addRemoteDestination: (RemoteDestinationName=" + remoteDestinationName + ",RemoteDestinationNumber=" + remoteDestinationNumber + ", isActiveRD=" + activeRD + ")");
         }
         this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
         if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
            if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
               this.provider.traceModule.ctiDebugTrace(this + ":addRemoteDestination: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
            }
            this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            throw new CCNException(-1932787711, "Timed out, post-condition for addRemoteDestination not met. ");
         }
         this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":addRemoteDestination: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
         }
      }
   }
   
   /**
    * Removes each destination whose number matches and waits up to 15 seconds for each
    * confirmation. A null number, an empty list or no match throws -1932787423; a timeout throws
    * -1932787711 and stops the loop.
    */
   public final synchronized void removeRemoteDestination(final String remoteDestinationNumber) throws CCNException {
      boolean found = false;
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".removeRemoteDestination: Cannot remove on a null remoteDestinationNumber from this Device " + this.getName() + ".");
         }
      }
      else if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":removeRemoteDestination: There is no remote destination associated to this Device " + this.getName() + ", we cannot remove anything.");
         }
      }
      else {
         for (int length = remoteDestinations.length, i = 0; i < length; ++i) {
            if (remoteDestinations[i].remoteDestinationNumber != null && remoteDestinations[i].remoteDestinationNumber.equals(remoteDestinationNumber)) {
               found = true;
               if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
               }
               this.receiveResponse(this.sendRequest(new ProviderDeviceRemoveRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber)), (Device.removeRemoteDestinationResponseClass == null) ? (Device.removeRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceRemoveRemoteDestinationResponse")) : Device.removeRemoteDestinationResponseClass);
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":removeRemoteDestination: (RemoteDestinationNumber=" + remoteDestinationNumber + ")");
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
               if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ":removeRemoteDestination: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
                  }
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
                  throw new CCNException(-1932787711, "Timed out, post-condition for removeRemoteDestination not met. ");
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":removeRemoteDestination: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
               }
            }
         }
      }
      if (!found) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":removeRemoteDestination: Did not remove remote destination with RemoteDestinationNumber of " + remoteDestinationNumber + " for this Device " + this.getName() + ".");
         }
         throw new CCNException(-1932787423);
      }
   }
   
   /**
    * Sends one remove request per stored destination in order and waits for each confirmation
    * before the next. The first timeout throws -1932787711 and leaves the remaining entries
    * unrequested. An empty or null list only traces; no exception is thrown.
    */
   public final synchronized void removeAllRemoteDestinations() throws CCNException {
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":removeAllRemoteDestinations: There is no remote destination associated to this Device " + this.getName() + ", nothing to be removed.");
         }
      }
      else {
         final int length = remoteDestinations.length;
         for (int i = 0; i < length; ++i) {
            if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
            }
            // Each entry's number is sent as stored, including null.
            this.receiveResponse(this.sendRequest(new ProviderDeviceRemoveRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinations[i].remoteDestinationNumber)), (Device.removeRemoteDestinationResponseClass == null) ? (Device.removeRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceRemoveRemoteDestinationResponse")) : Device.removeRemoteDestinationResponseClass);
            if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
               this.provider.traceModule.ctiDebugTrace(this + ":removeAllRemoteDestinations: (RD" + (i + 1) + ": RemoteDestinationNumber=" + remoteDestinations[i].remoteDestinationNumber + ")");
            }
            this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
            if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":removeAllRemoteDestinations: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
               throw new CCNException(-1932787711, "Timed out, post-condition for removeAllRemoteDestinations not met. ");
            }
            this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
               this.provider.traceModule.ctiDebugTrace(this + ":removeAllRemoteDestinations: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
            }
         }
      }
   }
   
   /**
    * Renames the destination matching remoteDestinationNumber, keeping its number and active flag.
    * The wait is skipped when the new name equals the stored one. Null arguments, an empty list or
    * no match throw -1932787423. The stored name must be non-null, as equals is called on it.
    */
   public final synchronized void updateRemoteDestinationName(final String remoteDestinationNumber, final String remoteDestinationName) throws CCNException {
      boolean found = false;
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationName: Cannot update on a null remoteDestinationNumber to this Device " + this.getName() + ".");
         }
      }
      else if (remoteDestinationName == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationName: Cannot update this Device " + this.getName() + " with a null remoteDestinationName");
         }
      }
      else if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationName: There is no remote destination for this Device " + this.getName() + ".");
         }
      }
      else {
         final int length = remoteDestinations.length;
         boolean waitForEvent = true;
         for (int i = 0; i < length; ++i) {
            if (remoteDestinations[i].remoteDestinationNumber != null && remoteDestinations[i].remoteDestinationNumber.equals(remoteDestinationNumber)) {
               found = true;
               if (remoteDestinations[i].remoteDestinationName.equals(remoteDestinationName)) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationName: Updating with the same remoteDestinationName again, for this Device " + this.getName());
                  }
                  waitForEvent = false;
               }
               if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
               }
               this.receiveResponse(this.sendRequest(new ProviderDeviceUpdateRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber, remoteDestinationName, remoteDestinationNumber, remoteDestinations[i].isActiveRD)), (Device.updateRemoteDestinationResponseClass == null) ? (Device.updateRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationResponse")) : Device.updateRemoteDestinationResponseClass);
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationName: (RemoteDestinationNumber=" + remoteDestinationNumber + ",RemoteDestinationName=" + remoteDestinationName + ")");
               }
               if (waitForEvent) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
                  if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
                     if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                        this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationName: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
                     }
                     this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
                     throw new CCNException(-1932787711, "Timed out, post-condition for updateRemoteDestinationName not met. ");
                  }
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationName: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
                  }
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            }
         }
      }
      if (!found) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationName: Did not update remote destination with RemoteDestinationNumber of " + remoteDestinationNumber + " for this Device " + this.getName() + ".");
         }
         throw new CCNException(-1932787423);
      }
   }
   
   /**
    * Changes a destination's number while keeping its name and active flag. The old number
    * identifies the entry, and the new one goes in the request's new-number field. The wait is
    * skipped when both numbers are equal; failures throw as in the other update methods.
    */
   public final synchronized void updateRemoteDestinationNumber(final String remoteDestinationNumber, final String newRemoteDestinationNumber) throws CCNException {
      boolean found = false;
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationNumber: Cannot update on a null remoteDestinationNumber to this Device " + this.getName() + ".");
         }
      }
      else if (newRemoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationNumber: Cannot update this Device " + this.getName() + " with a null remoteDestinationNumber");
         }
      }
      else if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationNumber: There is no remote destination for this Device " + this.getName() + ".");
         }
      }
      else {
         final int length = remoteDestinations.length;
         boolean waitForEvent = true;
         for (int i = 0; i < length; ++i) {
            if (remoteDestinations[i].remoteDestinationNumber != null && remoteDestinations[i].remoteDestinationNumber.equals(remoteDestinationNumber)) {
               found = true;
               // The stored number already equals remoteDestinationNumber here, so this compares
               // the old number with the new one.
               if (remoteDestinations[i].remoteDestinationNumber.equals(newRemoteDestinationNumber)) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestinationNumber: Updating with the same remoteDestinationNumber again, for this Device " + this.getName());
                  }
                  waitForEvent = false;
               }
               if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
               }
               this.receiveResponse(this.sendRequest(new ProviderDeviceUpdateRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber, remoteDestinations[i].remoteDestinationName, newRemoteDestinationNumber, remoteDestinations[i].isActiveRD)), (Device.updateRemoteDestinationResponseClass == null) ? (Device.updateRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationResponse")) : Device.updateRemoteDestinationResponseClass);
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationNumber: (RemoteDestinationNumber=" + remoteDestinationNumber + ",RemoteDestinationNumber(New)=" + newRemoteDestinationNumber + ")");
               }
               if (waitForEvent) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
                  if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
                     if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                        this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationNumber: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
                     }
                     this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
                     throw new CCNException(-1932787711, "Timed out, post-condition for updateRemoteDestinationNumber not met. ");
                  }
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationNumber: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
                  }
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            }
         }
      }
      if (!found) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestinationNumber: Did not update remote destination with RemoteDestinationNumber of " + remoteDestinationNumber + " for this Device " + this.getName() + ".");
         }
         throw new CCNException(-1932787423);
      }
   }
   
   /**
    * Replaces name, number and active flag of the destination matching remoteDestinationNumber in
    * one request. The wait is skipped only when all three already match and activeRD is false.
    * Null arguments, an empty list or no match throw -1932787423; a timeout throws -1932787711.
    */
   public final synchronized void updateRemoteDestination(final String remoteDestinationNumber, final String remoteDestinationName, final String newRemoteDestinationNumber, final boolean activeRD) throws CCNException {
      boolean found = false;
      final CCNRemoteDestinationInfo[] remoteDestinations = this.remoteDestinations;
      if (remoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestination: Cannot update on a null remoteDestinationNumber to this Device " + this.getName() + ".");
         }
      }
      else if (remoteDestinationName == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestination: Cannot update this Device " + this.getName() + " with a null remoteDestinationName");
         }
      }
      else if (newRemoteDestinationNumber == null) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestination: Cannot update this Device " + this.getName() + " with a null remoteDestinationNumber");
         }
      }
      else if (remoteDestinations == null || remoteDestinations.length == 0) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestination: There is no remote destination for this Device " + this.getName() + ".");
         }
      }
      else {
         final int length = remoteDestinations.length;
         boolean waitForEvent = true;
         for (int i = 0; i < length; ++i) {
            if (remoteDestinations[i].remoteDestinationNumber != null && remoteDestinations[i].remoteDestinationNumber.equals(remoteDestinationNumber)) {
               found = true;
               if (remoteDestinations[i].remoteDestinationName.equals(remoteDestinationName) && remoteDestinations[i].remoteDestinationNumber.equals(newRemoteDestinationNumber) && remoteDestinations[i].isActiveRD == activeRD) {
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ".updateRemoteDestination: Updating with the same RD info (remoteDestinationName, remoteDestinationNumber, isActiveRD) again, for this Device " + this.getName());
                  }
                  waitForEvent = activeRD;
               }
               if (this.providerDeviceConfigurationChangedEvent_V2_Semaphore == null) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore = new Condition();
               }
               this.receiveResponse(this.sendRequest(new ProviderDeviceUpdateRemoteDestinationRequest(this.provider.getProviderId(), this.name, remoteDestinationNumber, remoteDestinationName, newRemoteDestinationNumber, activeRD)), (Device.updateRemoteDestinationResponseClass == null) ? (Device.updateRemoteDestinationResponseClass = loadClass("com.cisco.cti.protocol.ProviderDeviceUpdateRemoteDestinationResponse")) : Device.updateRemoteDestinationResponseClass);
               if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                  this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestination: (RemoteDestinationNumber=" + remoteDestinationNumber + ",RemoteDestinationName=" + remoteDestinationName + ",RemoteDestinationNumber(New)=" + newRemoteDestinationNumber + ",isActiveRD=" + activeRD + ")");
               }
               if (waitForEvent) {
                  this.providerDeviceConfigurationChangedEvent_V2_Semaphore.waitTrue(this.timeoutMillis);
                  if (!this.providerDeviceConfigurationChangedEvent_V2_Semaphore.test()) {
                     if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                        this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestination: Timed out while waiting for ProviderDeviceConfigurationChangedEvent_V2 event within " + this.timeoutMillis / 1000L + " seconds. ");
                     }
                     this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
                     throw new CCNException(-1932787711, "Timed out, post-condition for updateRemoteDestination not met. ");
                  }
                  if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
                     this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestination: Done waiting, we got ProviderDeviceConfigurationChangedEvent_V2!");
                  }
               }
               this.providerDeviceConfigurationChangedEvent_V2_Semaphore = null;
            }
         }
      }
      if (!found) {
         if (this.provider.traceModule.ctiImplDebugTraceEnabled()) {
            this.provider.traceModule.ctiDebugTrace(this + ":updateRemoteDestination: Did not update remote destination with RemoteDestinationNumber of " + remoteDestinationNumber + " for this Device " + this.getName() + ".");
         }
         throw new CCNException(-1932787423);
      }
   }
   
   /**
    * Resolves a response class by name for the lazily filled static fields. A missing class is
    * thrown as NoClassDefFoundError with the ClassNotFoundException as cause, so it surfaces as an
    * Error rather than a CCNException.
    */
   private static final Class loadClass(final String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
      }
   }
      
}
