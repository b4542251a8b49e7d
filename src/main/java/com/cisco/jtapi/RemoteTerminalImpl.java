/*
 * Exposes a terminal whose remote destinations are managed through the underlying device: each
 * query or change is forwarded to the device, device results become Cisco info objects, and device
 * failures become platform exceptions. Each request traces itself when JTAPI debug tracing is on.
 * Except for isRegisteredByThisApp and getRegistrationType, each request calls
 * provider.assertValidState() before it touches the device. The two query methods rebuild their
 * own cached array field on every call and share no state with the mutators. A
 * registration-failure callback clears this terminal's registration flag, posts a
 * registration-failed event and starts a separate thread that retries opening the terminal.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNRemoteDestinationInfo;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoRemoteDestinationInfo;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;

import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;

/**
 * Adds remote-destination handling to TerminalImpl; the device, provider, deviceName and
 * registeredExtendByThisJtapi members used below are not declared here, so they come from the
 * superclass.
 */
public class RemoteTerminalImpl extends TerminalImpl implements CiscoRemoteTerminal {
	/**
	 * Holds the array built by the latest getAllRemoteDestinations call, or null when the device
	 * reported none. Each call assigns a new array, so a caller keeps its earlier result
	 * unchanged.
	 */
	private CiscoRemoteDestinationInfoImpl allRemoteDestinations[]=null;
	/**
	 * Holds the array built by the latest getActiveRemoteDestinations call, or null when the
	 * device reported no active entries.
	 */
	private CiscoRemoteDestinationInfoImpl activeRemoteDestinations[]=null;

RemoteTerminalImpl 
(
	ProviderImpl prov, 
	String 		 terminalName, 
	boolean 	 isMonitored, 
	boolean 	 autoOpen
) {	
	// Every argument passes through to TerminalImpl unchanged, and 0 is supplied as the fifth
	// argument.
	super(prov,terminalName,isMonitored, autoOpen, 0);
}
/**
 * Triggers a new open attempt
 */
public final void DeviceRegistrationFailed( int cause)
{
	// Acts only when the device type equals 503 and this JTAPI still holds the registration. The
	// flag is cleared below, so further failure callbacks do nothing until something sets it true
	// again.
	if (device.getType()==503
		&& registeredExtendByThisJtapi 
		) {

		if (provider.jtapiImplDebugTraceEnabled()) {
			// Logs the cause with the device type, protocol and the three registration indicators
			// before any state changes, so the trace shows the state that led to the retry.
			provider.jtapiImplDebugTrace(provider+" RemoteTerminal \""+deviceName+"\" DeviceRegistrationFailed: "
				+"reason="+cause
				+", device type="+device.getType()
				+", protocol="+device.getProtocol()
				+", isRegistered="+device.isRegistered()
				+", isRegisteredExtendByThisApp="+device.isRegisteredExtendByThisApp()
				+", isRegisteredExtendByThisJtapi="+registeredExtendByThisJtapi
				);
		}

		// device no longer registered by this JTAPI -> try to reopen
		//
		// Update our registration indicator
		registeredExtendByThisJtapi=false;			

		// Notify the application
		VectorLight events=new VectorLight();
		// A single registration-failed event carrying the cause is built, marked as a new meta
		// event and wrapped in a one-element event set.
		TermEvImpl ev=new CiscoTermRegistrationFailedEvImpl(this,cause);
		ev.setNewMetaEvent();
		events.addElement(ev);
		// The event is posted before the retry thread is created. The reopen then runs on its own
		// thread, so this callback returns without waiting for the open attempt.
		postEvents(new JtapiTerminalEventSet(events.elements()));

		// New thread to retry open
		new TerminalImpl$OpenRequestThread(this,deviceName).start();
	}

}
/**
 * 
 * @exception javax.telephony.InvalidStateException
 * @return CiscoRemoteDestinationInfo[]
 */
public final CiscoRemoteDestinationInfo[] getAllRemoteDestinations() throws InvalidStateException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: getAllRemoteDestinations() ");

	provider.assertValidState();

	// The provider state has already been checked at this point, so the device is queried only
	// after assertValidState returns.
	CCNRemoteDestinationInfo[] remoteDestinations = device.getAllRemoteDestinations();

	// A null result and an empty result are handled the same way: the field becomes null and null
	// is returned, never an empty array.
	if ((remoteDestinations == null ) ||  (remoteDestinations.length <= 0)) {
		allRemoteDestinations=null;
	}
	else {
		allRemoteDestinations = new CiscoRemoteDestinationInfoImpl[remoteDestinations.length];
		if (provider.miscDebugTraceEnabled())
		  provider.miscDebugTrace("getAllRemoteDestinations(): "+this+" has "+remoteDestinations.length+" RD(s)") ;
		for(int i=0; i<remoteDestinations.length; i++) {
			// Each device entry is copied at the same index into a CiscoRemoteDestinationInfoImpl
			// with its name, number and active flag. For example, two device entries give a
			// two-element array whose index 1 mirrors remoteDestinations[1].
			allRemoteDestinations[i] = new CiscoRemoteDestinationInfoImpl(remoteDestinations[i].getRemoteDestinationName(),        
                                	  remoteDestinations[i].getRemoteDestinationNumber(), remoteDestinations[i].getIsActiveRD());
			
			if (provider.miscDebugTraceEnabled())
		  	  provider.miscDebugTrace("getAllRemoteDestinations(): remoteDestinations["+i+"]: "
				+"Name=" + allRemoteDestinations[i].getRemoteDestinationName()
				+", Number=" + allRemoteDestinations[i].getRemoteDestinationNumber() 
				+", isActiveRD=" + allRemoteDestinations[i].getIsActiveRD()) ;
			}
	}
	// allRemoteDestinations is null here only on the empty path above, so this trace marks that
	// case.
	if (provider.miscDebugTraceEnabled() && allRemoteDestinations==null)
	  provider.miscDebugTrace(this+" getAllRemoteDestinations(): No Remote Destination") ;

	// Returns the field itself, so the caller gets the same array this terminal holds until the
	// next call replaces it.
	return allRemoteDestinations;
}
/**
 * 
 * @exception javax.telephony.InvalidStateException
 * @return CiscoRemoteDestinationInfo[]
 */
public final CiscoRemoteDestinationInfo[] getActiveRemoteDestinations() throws InvalidStateException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: getActiveRemoteDestinations() ");

	provider.assertValidState();

	// Uses the same conversion as getAllRemoteDestinations, but reads the device's active list.
	// The isActiveRD flag is copied as reported and is not forced to true.
	CCNRemoteDestinationInfo[] remoteDestinations = device.getActiveRemoteDestinations();

	// Null or empty input again yields null, not an empty array.
	if ((remoteDestinations == null ) ||  (remoteDestinations.length <= 0)) {
		activeRemoteDestinations=null;
	}
	else {
		activeRemoteDestinations = new CiscoRemoteDestinationInfoImpl[remoteDestinations.length];
		if (provider.miscDebugTraceEnabled())
	  	  provider.miscDebugTrace("getActiveRemoteDestinations(): "+this+" has "+remoteDestinations.length+" Active RD(s)") ;
		for(int i=0; i<remoteDestinations.length; i++) {
			activeRemoteDestinations[i] = new CiscoRemoteDestinationInfoImpl(remoteDestinations[i].getRemoteDestinationName(),        
                                	  remoteDestinations[i].getRemoteDestinationNumber(), remoteDestinations[i].getIsActiveRD());
			
			if (provider.miscDebugTraceEnabled())
		  	  provider.miscDebugTrace("getActiveRemoteDestinations(): activeRemoteDestinations["+i+"]: "
				+"Name=" + activeRemoteDestinations[i].getRemoteDestinationName()
				+", Number=" + activeRemoteDestinations[i].getRemoteDestinationNumber() 
				+", isActiveRD=" + activeRemoteDestinations[i].getIsActiveRD() ) ;
			}
	}

	if (provider.miscDebugTraceEnabled() && activeRemoteDestinations==null)
	  provider.miscDebugTrace(this+" getActiveRemoteDestinations(): No Active Remote Destination") ;

	return activeRemoteDestinations;
}
/**
 * 
 * @param remoteDestNumber java.lang.String
 * @param tellSwitch boolean
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void setActiveRemoteDestination(String remoteDestNumber, boolean tellSwitch ) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: setActiveRemoteDestination("+remoteDestNumber+","+tellSwitch+") " );

	provider.assertValidState();

	// A null number goes to the provider's exception handler as an InvalidArgumentExceptionImpl.
	// The device call below is reached only if that handler returns.
	if (remoteDestNumber == null) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number (setActiveRemoteDestination parameter). ",  
			-1932787630));
	}

	try {
		// tellSwitch goes to the device unchanged together with the number.
		device.setActiveRemoteDestination(remoteDestNumber, tellSwitch);
	} catch (Exception e) {
			 
			// A CCNException becomes a PlatformExceptionImpl carrying its HResult code and the
			// JTAPIDecoder description of that code. Any other exception becomes a
			// PlatformExceptionImpl whose message includes the exception's text. Both are passed
			// to the provider's exception handler rather than being thrown here.
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	       }

}
/**
 * 
 * @param remoteDestName java.lang.String
 * @param remoteDestNumber java.lang.String
 * @param remoteDestType boolean
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void addRemoteDestination(String remoteDestName, String remoteDestNumber, boolean remoteDestType ) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: addRemoteDestination("+remoteDestName+","+remoteDestNumber+","+remoteDestType+") " );

	provider.assertValidState();

	// Both name and number must be non-null. remoteDestType is a primitive boolean, so it needs no
	// check.
	if (remoteDestNumber == null || remoteDestName == null) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number/Name (addRemoteDestination parameter). ",  
			-1932787630));
	}

	try {
		device.addRemoteDestination(remoteDestName, remoteDestNumber, remoteDestType);
	} 
	catch (Exception e) {
			 
			// Device failures are converted exactly as in setActiveRemoteDestination.
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @param remoteDestNumber java.lang.String
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void removeRemoteDestination(String remoteDestNumber ) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: removeRemoteDestination("+remoteDestNumber+") " );

	provider.assertValidState();

	// Only the number is supplied, so only the number is checked for null.
	if (remoteDestNumber == null ) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number (removeRemoteDestination parameter). ",  
			-1932787630));
	}

	try {
		device.removeRemoteDestination(remoteDestNumber);
	} 
	catch (Exception e) {
			 
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @exception javax.telephony.InvalidStateException
 */
public final void removeAllRemoteDestinations() throws InvalidStateException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: removeAllRemoteDestinations() ");

	// There is no argument to validate, so after the state check the request goes straight to the
	// device.
	provider.assertValidState();

	try {
		device.removeAllRemoteDestinations();
	} 
	catch (Exception e) {
			 
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @param remoteDestNumber java.lang.String
 * @param remoteDestName java.lang.String
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void updateRemoteDestinationName(String remoteDestNumber, String remoteDestName ) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: updateRemoteDestinationName("+ remoteDestNumber +"," + remoteDestName +") " );

	provider.assertValidState();

	// Both the number and the new name must be non-null before the device is asked to rename.
	if (remoteDestNumber == null || remoteDestName == null) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number/Name (updateRemoteDestinationName parameter). ",  
			-1932787630));
	}

	try {
		device.updateRemoteDestinationName(remoteDestNumber, remoteDestName);
	} 
	catch (Exception e) {
			 
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @param oldRemoteDestNumber java.lang.String
 * @param newRemoteDestNumber java.lang.String
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void updateRemoteDestinationNumber(String oldRemoteDestNumber, String newRemoteDestNumber) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: updateRemoteDestinationNumber("+ oldRemoteDestNumber +"," + newRemoteDestNumber +") " );

	provider.assertValidState();

	// Both the old and the new number must be non-null.
	if (oldRemoteDestNumber == null || newRemoteDestNumber == null) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number (updateRemoteDestinationNumber parameter). ",  
			-1932787630));
	}

	try {
		device.updateRemoteDestinationNumber(oldRemoteDestNumber, newRemoteDestNumber);
	} 
	catch (Exception e) {
			 
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @param oldRemoteDestNumber java.lang.String
 * @param newRemoteDestName java.lang.String
 * @param newRemoteDestNumber java.lang.String
 * @param remoteDestType boolean
 * @exception javax.telephony.InvalidStateException
 * @exception javax.telephony.InvalidArgumentException
 */
public final void updateRemoteDestination(String oldRemoteDestNumber, String newRemoteDestName, String newRemoteDestNumber, boolean remoteDestType) throws InvalidStateException, InvalidArgumentException	{
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: updateRemoteDestination("+ oldRemoteDestNumber +"," + newRemoteDestName +"," + newRemoteDestNumber +"," + remoteDestType +") " );

	provider.assertValidState();

	// The old number, the new name and the new number must all be non-null. The boolean type is
	// sent as given.
	if (oldRemoteDestNumber == null || newRemoteDestNumber == null || newRemoteDestName == null) {
		provider.getExHandler().handleException(this, new InvalidArgumentExceptionImpl (
			this+ " Invalid Remote Destination Number/Name (updateRemoteDestination parameter). ",  
			-1932787630));
	}

	try {
		device.updateRemoteDestination(oldRemoteDestNumber, newRemoteDestName, newRemoteDestNumber, remoteDestType);
	} 
	catch (Exception e) {
			 
			if (e instanceof CCNException)	{
				int errorCode = ((CCNException) e).getHResult();
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					JTAPIDecoder.getErrorDescription(errorCode), errorCode ));
			}
			else		
				provider.getExHandler().handleException(this, new PlatformExceptionImpl(
					" Caught Exception other than CCNException: "+ e));
	      	}
}
/**
 * 
 * @return boolean
 */
public final boolean isRegisteredByThisApp() {
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: isRegisteredByThisApp() = "+ device.isRegisteredExtendByThisApp());

	// When tracing is on, the trace reads this flag through a separate device call, so the device
	// is asked twice.
	return device.isRegisteredExtendByThisApp();
}
/**
 * 
 * @return int
 */
public final int getRegistrationType() {
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: getRegistrationType() = "+ device.getRegistrationType());

	// No provider state check is made here, unlike the mutators; the value comes straight from the
	// device.
	return device.getRegistrationType();
}
/**
 * 
 * @exception javax.telephony.InvalidStateException
 * @return boolean
 */
public final boolean isMyAppLastToSetActiveRD() throws InvalidStateException {
        // trace
        if ( provider.jtapiDebugTraceEnabled() )
            provider.traceRequest("[" + this + "]" + "Request: isMyAppLastToSetActiveRD() = "+ device.isMyAppLastToSetActiveRD());

	// The trace above already queries the device before this state check runs, so with tracing on
	// the device is consulted even before the provider state is confirmed.
	provider.assertValidState();

	return device.isMyAppLastToSetActiveRD();
}
}
