/*
 * Registers a media terminal with the device layer using caller-supplied IPv4/IPv6 media
 * addresses, a port, codec capabilities and algorithm IDs, and undoes that registration. register
 * validates and traces the input, takes the terminal lock and then the shared-line or device lock,
 * and hands off to termRegister. termRegister closes an open device, calls RegisterDevice and only
 * then records the settings. Registration failures and unregister clear the stored settings and
 * then call tryOpen or start an open-request thread. The registered flag also follows the device's
 * in-service and out-of-service callbacks, while registeredByApp changes only on this terminal's
 * own register, unregister or failure paths.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNMediaCapability;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoBaseMediaTerminal;
import com.cisco.jtapi.extensions.CiscoG723MediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoRTPHandle;
import com.cisco.jtapi.extensions.CiscoRTPParams;
import com.cisco.jtapi.extensions.CiscoRegistrationException;
import com.cisco.jtapi.extensions.CiscoUnregistrationException;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.PrivilegeViolationException;

public
class    BaseMediaTerminalImpl
extends     TerminalImpl
implements  CiscoBaseMediaTerminal
{

  /**
   * IPv4 media address and port from the last successful termRegister; they are reset to null and
   * 0 when registration fails or is released.
   */
  InetAddress               ipv4Address      ;
  int               		registeredPort   ;
  /**
   * Capabilities exactly as the caller passed them to register; termRegister stores this array,
   * not the converted CCNMediaCapability entries.
   */
  CiscoMediaCapability[]    mediaCapabilities;
  /**
   * Set only by a successful termRegister.
   */
  int[]						algorithmIds     ;
  /**
   * Monitor held by register around the shared-line or device lock; the field initializer leaves
   * it null, so the constructor and register create it when missing.
   */
  Object                    lock             = null;
  //Tells whether the terminal is registered
  boolean                   registered       = false   ;
  //Tells whether the registration was done by the application
  boolean 					registeredByApp = false;
  /**
   * Registration type of the current registration, or -1 when there is none; termRegister writes
   * it before validating, and every reset path puts -1 back.
   */
  int registrationState = -1;
  int								ipMode; // 0 = IPv4 only, 1 = IPv6 only, 2 = IPv4 and IPv6
  /**
   * IPv6 counterpart of ipv4Address, stored alongside it on success and cleared with it.
   */
  InetAddress                               ipv6Address;

  /**
   * Passes the provider, name and both flags to TerminalImpl with a fixed final argument of 0,
   * then creates the lock object.
   */
  BaseMediaTerminalImpl(ProviderImpl impl,String s,boolean flag,boolean flag1)
  {
    super(impl,s,flag,flag1,0);
    if(lock==null)
    	lock = new Object();
  }

  /**
   * Tracks device state: true after DeviceInService or a successful termRegister, false after
   * DeviceOutOfService or any reset, whether or not this app made the registration.
   */
  public boolean isRegistered()
  {
    return registered;
  }

  /**
   * True only between this terminal's successful termRegister and the next unregister or failure
   * reset.
   */
  public boolean isRegisteredByThisApp()
  {
    return isRegisteredByApp();
  }

 /**
  * True only for registrationState 2 or 7; every other value, including -1 when unregistered,
  * gives false.
  */
 private final boolean isActiveState()
  {
	
    if ((registrationState == 2 ))
      return true ;
     else if (registrationState == 7)
    	return true;
    else
      return false;
  }
 
  private boolean isRegisteredByApp() {
	  return registeredByApp;
}
  /*
   * A terminal can be released only when it is not registered.
   */
  final boolean isReleasable()
  {
	// The terminal is kept while either the device reports it registered or this app registered
	// it; only when both flags are false does TerminalImpl's own check decide.
	if (isRegistered()||isRegisteredByApp()) {
		return false;
	}
	else 
		return super.isReleasable();
  }


  /**
   * Clears registered before the superclass handles the event, so anything the base class triggers
   * already sees the terminal as unregistered; registeredByApp is left unchanged.
   */
  public void DeviceOutOfService(ICCNDevice iccndevice, int i){
    registered = false;
    super.DeviceOutOfService(iccndevice, i);
  }

  /**
   * Sets registered before delegating, mirroring DeviceOutOfService; registeredByApp and the
   * stored media settings are not touched.
   */
  public void DeviceInService(ICCNDevice iccndevice, int i1, int j, boolean flag, int k)
  {
    registered = true;
    super.DeviceInService(iccndevice,i1,j,flag,k);
  }

  /**
   * Acts only when this app made the registration; otherwise the callback does nothing. State is
   * cleared first, then the failure is published and the reopen started, so listeners already see
   * an unregistered terminal.
   */
  public final void DeviceRegistrationFailed(int exceptionNum)
  {
 	  if(registeredByApp){
		  registered = false;
		  registeredByApp = false;
		  ipv4Address     = null;
		  registeredPort  = 0;
		  mediaCapabilities   = null;
		  this.ipv6Address = null;
		  this.registrationState = -1;
		  
		  // Wraps the single failure event, which carries exceptionNum and is flagged as a new
		  // meta event, in a terminal event set and dispatches it.
		  VectorLight vectorlight = new VectorLight();
		  TermEvImpl termevimpl = new CiscoTermRegistrationFailedEvImpl(this,exceptionNum);
		  termevimpl.setNewMetaEvent();
		  vectorlight.addElement(termevimpl);
		  JtapiTerminalEventSet newEvent  = new JtapiTerminalEventSet(vectorlight.elements());
		  dispatchEvents( newEvent);
		  // Starts a TerminalImpl$OpenRequestThread for deviceName, so this callback returns
		  // without waiting for it.
		  TerminalImpl$OpenRequestThread  OpenRequestThread1 = new TerminalImpl$OpenRequestThread(this,deviceName);
		  OpenRequestThread1.start();
	  }
  }
  /*
   * Registers the terminal with the given media settings.
   */
  public void register(InetAddress ipv4Address, int i, CiscoMediaCapability[] acisco, int registrationType, int[] algorithmIDs, InetAddress ipv6Address, int ipMode)
  	throws CiscoRegistrationException
  {
	  // Used only as the initial capacity of algorithmIDsBuf.
	  int maxcapability = 32;
	  CCNMediaCapability[] acc = null;	
	  char doublequote = '"';

	  StringBuffer algorithmIDsBuf = new StringBuffer(maxcapability);
	  
	  // Type 0 only traces the capability array reference and leaves acc null for termRegister;
	  // every other type validates capabilities and algorithm IDs and builds a readable trace.
	  if (registrationType == 0)
	  {
		  if (provider.jtapiDebugTraceEnabled())
			  provider.traceRequest(new StringBuffer().append("[").append(this). append ("]Request: register( ").append("capabilities: ") .append(acisco). append (", registrationType") .append (registrationType).append (")")  .toString()); 
	  }
	  else {
		  // A null or empty capability array is reported as a CiscoRegistrationExceptionImpl
		  // through the provider's exception handler.
		  if(acisco == null || acisco.length == 0)
		  {
			  provider.getExHandler().report(this,
					  new CiscoRegistrationExceptionImpl("At least one media capability must be specified"));
		  }
		  /* Check Algorithm IDs */
		  if(algorithmIDs != null){
			  // A non-null array must hold only IDs 1 to 6; a valid one is rendered for the trace,
			  // so {1, 3} becomes the text {1, 3}, while a null array is traced as null and passed
			  // on.
			  if(this.isValidAlgorithmIDsArray(algorithmIDs) ==false){
				  provider.getExHandler().report(this, new CiscoRegistrationExceptionImpl("Invalid AlgorithmIDs"));
			  }else{
				  algorithmIDsBuf.append("{");
				  for ( int i1 = 0; i1 <algorithmIDs.length; i1++) {
					  algorithmIDsBuf.append (algorithmIDs[i1]);
					  if ( i1 <  algorithmIDs.length -1) algorithmIDsBuf.append (", ");
				  }  
				  algorithmIDsBuf.append("}");
			  } 
		  }else
			  algorithmIDsBuf.append("null");

		  // Counts the capabilities whose isSupported() returns false.
		  int supportedCap = 0;
		  String spaceandcomma = ", ";
		  StringBuffer capBuf = new StringBuffer();
		  // One converted entry per caller capability, index for index.
		  acc = new CCNMediaCapability [acisco.length];

		  for(int i1 = 0; i1 < acisco.length; i1++)
		  {
			  CiscoMediaCapability cisco = acisco[i1];

			  if (cisco == null) {
				  provider.getExHandler().report(this, new CiscoRegistrationExceptionImpl("null media capability cannot be specified")); 
			  }
			  if (cisco.isSupported() == false) supportedCap++;
			  capBuf. append (doublequote);
			  capBuf. append (cisco) ;
			  capBuf. append (doublequote);
			  capBuf.append (spaceandcomma);

			  // G.723 capabilities pass their own bit rate as the third value; all others pass 1.
			  if (cisco instanceof CiscoG723MediaCapability){
				  acc[i1] = new CCNMediaCapability (cisco.getPayloadType(),
						  cisco.getMaxFramesPerPacket(),
						  ((CiscoG723MediaCapability) cisco) .getBitRate());
			  }
			  else{
				  acc[i1] = new CCNMediaCapability (cisco.getPayloadType(),
						  cisco.getMaxFramesPerPacket(),
						  1);  
			  }
		  }
		  // Reported only when every capability is unsupported: with three entries all returning
		  // false the count is 3 and equals the length, while one supported entry leaves 2 and
		  // passes.
		  if ( supportedCap == acisco.length)    
			  provider.getExHandler().report(this, 
					  new CiscoRegistrationExceptionImpl("Unsupported Capabilities"));

		  // Drops the last separator, so the trace text "x", "y", becomes "x", "y".
		  capBuf .setLength(capBuf.length() - spaceandcomma.length());

		  if (provider.jtapiDebugTraceEnabled())
			  provider.traceRequest(new StringBuffer().append("[").append(this). append ("]Request: register( ").append (ipv4Address) . append (", ").append (i).append (", capabilities: ").append (capBuf.toString()).append(", algorithmIDs: ") .append (algorithmIDsBuf.toString()).append(", IPv6 address: "). append(ipv6Address).append (")") .toString());
	  }

	  // Provider state is checked after the input checks, so input errors are reported first.
	  try {
		  provider.assertValidState();
	  } catch (InvalidStateException e) {
		  provider.getExHandler().report(this,
				  new CiscoRegistrationExceptionImpl("Caught "+e.getMessage()));
	  }
	  // Lock order is this.lock first, then the provider's shared-line lock when the terminal has
	  // shared lines, otherwise the device lock; unregister takes the method monitor and the
	  // shared-line lock instead.
	  if(this.lock == null)
		  lock = new Object();
	  synchronized(this.lock)
	  {
		  //checking If the terminal already registered by this app (in-bound/outbound)
		  if ( isRegisteredByApp()){
			  // Checked under this.lock, where any earlier register call has already finished
			  // termRegister and, on success, set registeredByApp.
			  provider.getExHandler().report(this,
					  new CiscoRegistrationExceptionImpl(" Terminal Already registered by this application "));	  
		  }
		  if (hasSharedLines())
			  synchronized (provider.getCCNProvider().getSharedlineLock()) {
				  termRegister(ipv4Address, i, acc, registrationType, acisco, algorithmIDs,ipv6Address, ipMode);  // go ahead and acquire sharedline mutex
			}
		  else
			  synchronized (device.getDeviceLock()) {  // just in-case no sharedlines, don't acquire the sharedline mutex
				  termRegister(ipv4Address, i, acc, registrationType, acisco, algorithmIDs,ipv6Address, ipMode);
			  }
		  
	  }
  }

  /* Internal register method 
   */
  public final void termRegister(InetAddress ip, int i, CCNMediaCapability[] acc, int registrationType, CiscoMediaCapability[] acisco, int[] algorithmIDs, InetAddress ipv6Address, int ipMode) throws CiscoRegistrationException 
  {
	  // A CiscoRegistrationException raised anywhere up to notifyRegistry reaches the handler
	  // below, which resets the state, calls tryOpen and rethrows it.
	  try{
		  
	      String strv4IPAddr = null;
	      String strv6IPAddr = null;
		  // Written before validation, so the new type is in place during the RegisterDevice call;
		  // the failure handler puts -1 back.
		  this.registrationState = registrationType;
	
	      // Addresses are checked and converted only for types 1 and 6; for other types both
	      // address strings stay null.
	      if (registrationType == 1 || registrationType == 6)
	      {
	         
	    	   	// With ipMode 2 both blocks run and both addresses are required; ipMode 0 needs
	    	   	// only an Inet4Address and ipMode 1 only an Inet6Address, and a wrong address
	    	   	// family is reported as a mode mismatch.
	    	   	if(ipMode == 0 || ipMode == 2)
	    	   	{
		    		if (ip == null)
			    	    provider.getExHandler().report(this,
			    	    		new CiscoRegistrationExceptionImpl("InetAddress for inbound IPv4 RTP stream cannot be null"));
		    		else if(ip instanceof Inet4Address)
		    			strv4IPAddr = ip.getHostAddress();
			    	else
				   		provider.getExHandler().report(this,
						    new CiscoRegistrationExceptionImpl("CTIERR_IPADDRMODE_MISMATCH", -1932787469));
	    	   	}
	    	   	
	    	   	if(ipMode == 1 || ipMode == 2)
	    	   	{
	    	   		if(ipv6Address == null)
	    	   			provider.getExHandler().report(this,
				    	    		new CiscoRegistrationExceptionImpl("InetAddress for inbound IPv6 RTP stream cannot be null"));
	    	   		else if(ipv6Address instanceof Inet6Address)
	    	   			strv6IPAddr = ipv6Address.getHostAddress();
		    	    else
		    	    	provider.getExHandler().report(this,
				    	    	new CiscoRegistrationExceptionImpl("CTIERR_IPADDRMODE_MISMATCH", -1932787469));
	    	   	}
	      }
		  try{
		      // An open device is closed before RegisterDevice; the failure handler and
		      // releaseDevice reopen it with tryOpen.
		      if (isDeviceOpen()) {
			      closeDevice();
		      }
		      
		      // The port is narrowed to short: 5000 is sent unchanged, while 40000 is sent as
		      // -25536, which has the same 16 bits.
		      provider.getCCNDevice(deviceName).RegisterDevice(
		    		  this, strv4IPAddr, (short) i, acc, registrationType, 0, algorithmIDs, strv6IPAddr, ipMode);
		      
		      // Fields are written only after RegisterDevice returns, so a throwing call never
		      // records the new settings.
		      this.ipv4Address     = ip;
	          this.registeredPort  = i;
	          this.mediaCapabilities   = acisco;
	          this.registrationState = registrationType;
	          this.algorithmIds = algorithmIDs;
	          this.ipMode = ipMode;
	          this.ipv6Address = ipv6Address;
	          registered = true;
	          registeredByApp = true;
	        	
		   }
		  catch(Exception ccne) {
		       
		       // A CCNException's HResult is turned into text by JTAPIDecoder and kept as the
		       // error code; any other exception is wrapped with its own text.
		       if (ccne instanceof CCNException) {
			       int ctierr = ((CCNException)ccne).getHResult();
			       
			       provider.getExHandler().report(this,
			       new CiscoRegistrationExceptionImpl(JTAPIDecoder.getErrorDescription(ctierr),
			       ctierr));
		       }
		       else {
			       provider.getExHandler().report(this,
			       new CiscoRegistrationExceptionImpl("Caught "+ccne));
		       }
		    }
	  
	  // Runs only after a registration that raised no CiscoRegistrationException.
	  notifyRegistry(device);  
	  }
	 catch(CiscoRegistrationException e){
			  // Resets to the unregistered state and reopens; a failure in tryOpen is only traced,
			  // so the registration exception is the one rethrown.
			  try{
				  this.registered = false;
				  this.registeredByApp = false ;
				  this.ipv4Address= null;
				  this.registeredPort = 0;
			       this.mediaCapabilities = null;
			       this.ipv6Address=null;
			       this.registrationState = -1;
			       this.tryOpen();
			      } 
			  catch(Exception e1){
				  if(provider.jtapiDebugTraceEnabled())
					  provider.traceRequest(new StringBuffer().append("exception in tryOpen in Base media terminal ") .append(e1).toString()); 
			  }
			  throw e;
	  }
  }

  /**
   * Sends the RTP byte address and port from the params to the media device for the call ID behind
   * the handle, after tracing and checking provider state.
   */
  public  void  setRTPParams(CiscoRTPHandle ciscortphandle, CiscoRTPParams inCiscoRTPParams)
  throws InvalidStateException, InvalidArgumentException, PrivilegeViolationException {
	if (provider.jtapiDebugTraceEnabled()) 
    provider.traceRequest(
        new StringBuffer().append("[").append(this). append ("]Request: setRTPParams(").append (inCiscoRTPParams).append (")"). toString() );

    provider.assertValidState();

    // Either argument being null is reported as an InvalidArgumentExceptionImpl before the cast
    // below.
    if ( inCiscoRTPParams ==  null || ciscortphandle == null )
    	provider.getExHandler().report(this,
    			new InvalidArgumentExceptionImpl(
    			new StringBuffer().append( this ). append ("invalid rtpParams or handle").toString(), -1932787630));

    // The handle must be an RTPHandleImpl; any other CiscoRTPHandle implementation throws
    // ClassCastException here, outside the try.
    RTPHandleImpl rtphandleimpl = (RTPHandleImpl) ciscortphandle;
    try {
		this.getMediaDevice().SetRTPParams (rtphandleimpl.getCallID(),
		    inCiscoRTPParams.getRTPByteAddress (),
		    inCiscoRTPParams.getRTPPort());
	} catch (Exception exception) {
  	    int errno = 0;
	    if ( exception instanceof CCNException ) {
	      CCNException ccnexception = (CCNException) exception;
	        errno = ccnexception.getHResult();
	        // Every HResult takes the default branch, so each CCN error becomes a
	        // PlatformExceptionImpl with its decoded description.
	        switch (errno) {
	          default:
	            provider.getExHandler().report(this,
	            		new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(errno), errno ));
	        }
	    } 
	    else
	    	provider.getExHandler().report(this, new PlatformExceptionImpl(new StringBuffer().append(" Exception other than CCNException ").append(exception).toString()));
	}
	
  }

 /* Un-registration of a terminal
  */
  public synchronized void unregister()throws CiscoUnregistrationException
  {
	// Traces, checks provider state, rejects terminals this app did not register, then releases
	// under the shared-line lock when the terminal has shared lines.
	if (provider.jtapiDebugTraceEnabled()) 
      	provider.traceRequest(
      			new StringBuffer().append("[").append(this)
      			.append ("]Request: unregister()").toString() );

        try {
            provider.assertValidState();
        } catch (InvalidStateException e) {
          provider.getExHandler().report(this,
        		  new CiscoUnregistrationExceptionImpl("Caught "+e.getMessage()));
        }
  	  
  	    // Only a registration made through register on this terminal can be undone; one seen only
  	    // through DeviceInService is reported.
  	    if(!isRegisteredByApp())
  	    	provider.getExHandler().report(this,
  	    			new CiscoUnregistrationExceptionImpl( "terminal not registered by this App"));
		  if (hasSharedLines())
			  synchronized (provider.getCCNProvider().getSharedlineLock()) { 
				  releaseDevice();
			  }
		  else {
			  releaseDevice();
		  }
		   			
  }

  /* handles releasing of a device
   */
  private final void releaseDevice() {
	  // registeredByApp is cleared before closeDevice, then the rest of the state is reset and the
	  // device reopened with tryOpen; a tryOpen failure is only traced, so unregister does not
	  // fail on it.
	  registeredByApp = false;
	  this.closeDevice();
	  this.registered = false;
	  this.registrationState = -1;
	  this.ipv4Address= null;
      this.registeredPort = 0;
      this.mediaCapabilities = null;
      this.ipv6Address = null;
      try{
		  this.tryOpen();
	  	}catch(Exception e)
		  {
			provider.jtapiImplDebugTrace("Exception in unRegisterDevice"+e);
		  }
		  //clean up is done
  }
  /*
   * Check for valid Algorithm Ids
   */	
  public final boolean isValidAlgorithmIDsArray(int[] algorithmIDs){
	  // Null gives false, an empty array gives true, and otherwise every entry must be 1 to 6: {1,
	  // 6} passes, {1, 7} fails at the second entry.
	  if(algorithmIDs != null){
		  for(int i =0;i<algorithmIDs.length;i++){
			  switch(algorithmIDs[i]){
			  case 1:
			  case 2:
			  case 3:
			  case 4:
			  case 5:
			  case 6:break;
			  default: return false;
			  }
		  }
	  }else
		  return false;
	  return true;
  }
  
	public boolean getOpenLogicalChannelEnabled() 
	{
		// Same rule as isActiveState: true only for registrationState 2 or 7.
		return isActiveState();
	}

	public int getRegistrationType()  
	{
		// Read from the device rather than from the registrationState field.
		return device.getRegistrationType();
	}

	public boolean getDeviceOpenMediaPortForCallEnabled()
	{
		// True for registrationState 6 or 7, a different pair from the 2 or 7 that isActiveState
		// accepts.
		if(registrationState == 7 || registrationState == 6)
			return true;
		else
			return false;
	}
}
