package com.cisco.jtapi;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import java.util.Hashtable;

public final class CallManager {
    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    Hashtable connectionsByAddress = new Hashtable();
    /**
     * Keys are the device name followed directly by the address name, with no separator. For
     * example, device "DEV1" and address "100" give "DEV1100". Every lookup must build the key the
     * same way.
     */
    private final Hashtable TYPE = new Hashtable();
    EventVector addConnection = new EventVector();
    int addElement = 136;
    TransferManager transferManager = null;
    ConferenceManager bridgeParticipantID = null;

    /**
     * Adds the transferred party to currentCall and returns its connection. It reuses the transfer
     * manager's or control call's connection ID and then either notifies the address's observer
     * holder or queues an external event.
     */
    final ConnectionImpl bridgeParticipantID(
	ICCNCall ccnCall,
	AddressImpl address,
	int connState,
	JTAPICallInfo callInfo,
	int connCause,
	CallImpl controlCall,
	CiscoPartyInfo ciscoPartyInfo,
	CCNCallID callId,
	boolean isSilentRestore)
    {
	int connectionState = 100;
	int eventId = 212;
	int cause = 31;
	DeviceImpl device = null;
	ConnectionIDImpl connID = null;
	String displayName = new String("");
	boolean isDispNamePI = true;
	boolean isNumPI = true;
	String  calledPartyUniCodeDisplayName = null;
	String  callingPartyUniCodeDisplayName = null;
	ICCNCallInfo ccnCallInfo = callInfo.getCCNCallInfo();

	// The called side is tested first, so an address matching both parties takes the called
	// party's name. If neither side matches, displayName stays empty and both PI flags stay true.
	if(address.getName().equals(ccnCallInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition() ,ccnCallInfo.getCalledPartyDnInfo().getPartition()))
        {
          displayName = ccnCallInfo.getCalledPartyName();
          isDispNamePI = ccnCallInfo.getCalledPartyPi();
          isNumPI = ccnCallInfo.getCalledPartyPi();
	}
	else
	{
	  if(address.getName().equals(ccnCallInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition() ,ccnCallInfo.getCallingPartyDnInfo().getPartition()))
          {
	    displayName = ccnCallInfo.getCallingPartyName();
	    isDispNamePI = ccnCallInfo.getCallingPartyPi();
	    isNumPI = ccnCallInfo.getCallingPartyNamePi();
	  }
	}
	CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} "
		+ "CallManager.transferCall: Creating new connection" +
		" for transferred party");
        CiscoUrlInfoImpl ciscourlinfoimpl = null;
        CiscoPartyInfoImpl ciscoPartyInfoImpl = null;
	String callingParty = ccnCallInfo.getCallingParty();
 
	// This test checks the calling side first, the reverse of the display-name test. Party info
	// comes from currentCall's current values, not from the names in ccnCallInfo.
	if (address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition() ,ccnCallInfo.getCallingPartyDnInfo().getPartition()))
	{
	    if(ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
            {
            ciscourlinfoimpl =
      	    new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,
            ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user,
            ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,
            ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,
            ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
	    }
	    ciscoPartyInfoImpl = new CiscoPartyInfoImpl(ciscourlinfoimpl, currentCall.getCurrentCallingAddress(), 
	    						currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale() , currentCall.getCurrentCallingAddressPI(), 
	    						currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(),ccnCallInfo.getCallingPartyDnInfo().getNumberType());
	}
	else
	{
	    if(ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
            {
	    ciscourlinfoimpl =
	    new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,
                                    ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user,
                                    ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,
                                    ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,
                                    ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
	    }
	    ciscoPartyInfoImpl = new CiscoPartyInfoImpl(ciscourlinfoimpl, currentCall.getCurrentCalledAddress(), 
	    						currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCalledAddressPI(), 
	    						currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(),ccnCallInfo.getCalledPartyDnInfo().getNumberType());
	}
	ConnectionImpl conn = null;
	// A caller-supplied ciscoPartyInfo takes precedence over the one built above. The
	// remote-in-use flag is the inverse of isSilentRestore.
	conn  = getOrCreateConnection(ccnCall, address, displayName, connectionState, cause, 0, connState, !isSilentRestore, isDispNamePI,  isNumPI, ciscoPartyInfo == null ? ciscoPartyInfoImpl:ciscoPartyInfo, callId);		                                     
        // The security status is looked up by the address's display name. When present, it sets
        // the prefix code and queues an extra event before any connection ID is reassigned below.
        String sccsStatus = getCallSecurityStatus(address.getDisplayName());
        if(sccsStatus != null && conn != null)
        {
        conn.setPrefixCode(sccsStatus);
        addConnection(address, 1, ccnCall, 20, connectionState, cause, 512, connState);
        }

	// The transfer manager wins over controlCall. When one exists, the control call's connection
	// ID is never consulted, even if the manager returns null.
	if (transferManager != null)
	    {
		connID = transferManager.getTransferredConnID(address);
	    }
	else if (controlCall != null)
	    {
		ConnectionImpl controlConn = (ConnectionImpl)controlCall.findConnection(address);
		if (controlConn != null)
		    {
			connID = (ConnectionIDImpl)controlConn.getConnectionID();
		    }
	    }

	// With no ID from either source, the connection keeps the ID that getOrCreateConnection gave
	// it.
	if (connID != null)
	    {
		conn.setConnectionID(connID);
	    }
	// Only an in-use address outside a silent restore gets direct observer callbacks. Every silent
	// restore instead queues an external event with eventId 212.
	if (address.isInUse() && !isSilentRestore)
	{
		if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled() == true)
		    {
			CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+address+
					       "|Call:"+currentCall.toString(ccnCall)+
					       "} MAKEUP CallStateChanged ["+
					       	       " state="+CTITrace.callState(ccnCall.getState())+
					       	       " cause="+"CALLSTATECAUSE.NOERROR"+
						       " ]");
		    }
		// Route addresses get callCleared before callStateChanged. connID may still be null at
		// this point.
		if (address instanceof RouteAddressImpl)
		{
			((RouteAddressCallObserver)((IntraProviderAddress)address).getCallObserverHolder()).callCleared(connID, connState);
		}
		((IntraProviderAddress)address).getCallObserverHolder().callStateChanged(ccnCall, ccnCallInfo, 
			ccnCall.getState(), cause, null, currentCall.callStateContext);
	}
	else
	{
	   if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled() == true)
	   {
	    	CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+address+
		"|Call:"+currentCall.toString(ccnCall)+
		"} MAKEUP ExternalCallStateChanged ["+
		" state="+CTITrace.callState(connCause)+
		" cause="+connectionState+
		" ]");
	   }
	  addConnection(address, 1, ccnCall, connCause, connectionState, cause, eventId, connState);
	}
	return conn;
    }

    /**
     * Adds a conferenced party, reusing an existing connection for the address when one exists.
     * Returns null, queuing nothing, if no connection can be obtained.
     */
    final synchronized ConnectionImpl createConferenceConnection(
	ICCNCall ccnCall,
	AddressImpl address,
	String displayName,
	int connState,
	JTAPICallInfo callInfo,
	boolean isConnDispNamePI,
	boolean isConnNumPI,
	int connCause,
	CCNCallID callid,
	CiscoPartyInfo ciscoPartyInfo,
	AddressImpl realAddress)
    {
	int connectionState = 100;
	int eventId = 207;
	int cause = 31;
	ConnectionImpl conferencedConnection = null;
	DeviceImpl device = null;

	// Being in use is traced as an error, but processing continues regardless.
	if (address.isInUse())
	{
            errorTrace(ccnCall, callInfo, address);
	}

	CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} "
		+ "CallManager.conferenceCall: Creating new connection" +
		" for conferenced party");

	// This connection could be an original connection we have seen
	// before -- after all it is a party, now renamed, in the
	// conference.  So look for an existing one and use it, or
	// create a new one.

	conferencedConnection = this.addElement(address);

	// A new connection is created only when no existing one was found. Its remote-in-use flag
	// mirrors address.isInUse().
	if (conferencedConnection == null)
	{
	    boolean remoteInUse = false;
	    if (address.isInUse()) remoteInUse = true;
	    conferencedConnection = getOrCreateConnection(ccnCall, address, displayName,
		connectionState, cause, 0, connState, remoteInUse,
		isConnDispNamePI, isConnNumPI, ciscoPartyInfo, callid);
	}
	if (conferencedConnection == null)
	{
	    if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
	    {
		CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} "
			+ "conferencedConenction is NULL !! Returning from " +
			"method conferenceConnection().");
	    }
	    return null;
	}

	ConnectionIDImpl connID = null;
	// The conference manager may supply a merged consult connection ID. Without one, the
	// connection keeps its own ID.
	if (bridgeParticipantID != null)
	{
                connID = bridgeParticipantID.getConferencedConnID(address);
	}
	
	if (connID != null)
	{
	    if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
	    {
	    	CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} "
			+ "Merged Consult Call Connection ID "
			+ connID.intValue()
			+ " retrieved");
	    }
	    conferencedConnection.setConnectionID(connID);
	}
	else
	{
	    if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
	    {
	    	CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} " +
			"Create new externalConnection in conference call " +
                        "with Connection ID " +
			conferencedConnection.getConnectionID().intValue() +
			" retrieved");
	    }
	}
	// With no realAddress given, the conference manager's control address is used instead.
	if (realAddress == null && bridgeParticipantID != null)
	{
		realAddress = bridgeParticipantID.getControlAddress();
	}
	// An in-use realAddress must already have a connection in connectionsByAddress. Otherwise
	// getCCNCall() is invoked on null and throws NullPointerException.
	if (realAddress != null && realAddress.isInUse())
	{
		conferencedConnection.setConfCtlCCNCall(
		  ((ConnectionImpl)connectionsByAddress.get(realAddress)).getCCNCall());
	}
	conferencedConnection.setConferenceCI(callid);
	// The in-use split matches the transfer path, but the external event here uses eventId 207.
	if (address.isInUse())
	{
		if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled() == true)
		{
			CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+address+
                       "|Call:"+currentCall.toString(ccnCall)+
                       "} MAKEUP CallStateChanged ["+
                               " state="+CTITrace.callState(ccnCall.getState())+
                               " cause="+"CALLSTATECAUSE.NOERROR"+
                               " ]");
		}
		if (address instanceof RouteAddressImpl)
		{
			((RouteAddressCallObserver)((IntraProviderAddress)address).getCallObserverHolder()).callCleared(connID, connState); 
		}
		((IntraProviderAddress)address).getCallObserverHolder().callStateChanged(ccnCall, callInfo.getCCNCallInfo(), 
			ccnCall.getState(), cause, null, currentCall.callStateContext);
	}
	else
	{
        if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled() == true)
        {
            CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+address+
		    "|Call:"+currentCall.toString(ccnCall)+
		    "} MAKEUP ExternalCallStateChanged ["+
		    " state="+CTITrace.callState(connCause)+
		    " cause="+connectionState+
		    " ]");
        }
	  addConnection(address, 1, ccnCall, connCause, connectionState, cause, eventId, connState);
	}
	return conferencedConnection;
    }

   /**
    * Does nothing but getAgentConnections when no terminal connection matches the device and
    * address. Otherwise it queues a privacy event before the state update.
    */
   final void notifyPrivacyChanged(
	AddressImpl address,
	ICCNCall ccnCall,		
	String callingNum,	
	String callingName,		
	String calledNum,		
	String calledName,		
	int cause,
	boolean callDelivery,		
	boolean nameDelivery,		
	boolean booleanCallDelivery,	
	boolean booleanNameDelivery,	
	String  incomingALF,		
	String  outgoingALF,
	int privacyOn,			
        int cause1,
	String callUniCodeCallingName,	
        String callUniCodeCalledName,
	String callingLocale)
    {
	TerminalConnectionImpl terminalConnection =
	    (TerminalConnectionImpl)TYPE.get(
		ccnCall.getDeviceName() + address.getName());
	ConnectionImpl connection =
	    (ConnectionImpl)connectionsByAddress.get(address);
	// Without a terminal connection, no event is queued, but getAgentConnections still runs.
	if (terminalConnection != null)
	{
	    terminalConnection.setCCNCall(ccnCall);
	    addConnection.addElement(
		new CiscoTermConnPrivacyChangedEvImpl(terminalConnection,
	        100,
		100,
		getCallPresentable(cause)));
            boolean isPresentable = ccnCall.getCallInfo().getCallPresentable();
	    // Privacy off and presentable in state 10 gives 101 if remote in use, else 67 then 99.
	    // Other states give 100, and privacy on or not presentable gives 101.
	    if (!ccnCall.isPrivacyOn() && isPresentable == true)
	    {
	    	if (ccnCall.getState() == 10)
	    	{
		    if(ccnCall.isRemoteInUse()){
		    	ctiDebugTrace(address, ccnCall, 101, 100,
			    0, decodeCallInfo(0), connection, terminalConnection, cause);
		    }else{
			containsValue(address, ccnCall, 67, 100,
		    	    0, connection, terminalConnection, cause);

			ctiDebugTrace(address, ccnCall, 99, 100,
		    	    0, decodeCallInfo(0), connection, terminalConnection, cause);
		    }
	    	}
	    	else
	    	{
			ctiDebugTrace(address, ccnCall, 100, 100,
		    		0, decodeCallInfo(0), connection, terminalConnection, cause);
	    	}
	    }
	    else
	    {
		ctiDebugTrace(address, ccnCall, 101, 100,
		   	0, decodeCallInfo(0), connection, terminalConnection, cause);
	    }
	}
	getAgentConnections();
    }

    /**
     * Follows the same pattern as privacy changes, but select status 2 is treated like privacy on.
     */
    final void notifySelectChanged(
	AddressImpl address,
	ICCNCall ccnCall,		
	String callingNum,	
	String callingName,		
	String calledNum,		
	String calledName,		
	int cause,
	boolean callDelivery,		
	boolean nameDelivery,		
	boolean booleanCallDelivery,	
	boolean booleanNameDelivery,	
	String  incomingALF,		
	String  outgoingALF,
	int privacyOn,			
        int cause1,
	String callUniCodeCallingName,	
        String callUniCodeCalledName,
	String callingLocale)
    {
	TerminalConnectionImpl terminalConnection =
	    (TerminalConnectionImpl)TYPE.get(
		ccnCall.getDeviceName() + address.getName());
	ConnectionImpl connection =
	    (ConnectionImpl)connectionsByAddress.get(address);
	// Computed once, before the terminal-connection check, and shared by every update below.
	int callId = getCallID(100, cause);
	if (terminalConnection != null)
	{
	    terminalConnection.setCCNCall(ccnCall);
	    addConnection.addElement(new CiscoTermConnSelectChangedEvImpl(
		terminalConnection,
	        100,
		100,
		getCallPresentable(cause)));
	   boolean isPresentable = ccnCall.getCallInfo().getCallPresentable();

	   // Inside state 10 with privacy off and the call presentable, only select status 0 triggers
	   // updates. Any other status except 2 leaves the state unchanged.
	   if (ccnCall.getState() == 10) {
		if(ccnCall.getCallSelectStatus() != 2 && !ccnCall.isPrivacyOn() && isPresentable == true)
		{
			if(ccnCall.getCallSelectStatus() == 0){
			    containsValue(address, ccnCall, 67, 100,
					0, connection, terminalConnection, cause);

			    ctiDebugTrace(address, ccnCall, 99, 100,
					0, callId, connection, terminalConnection, cause);
			}
		}
		else
		{
			    containsValue(address, ccnCall, 66, 100,
					0, connection, terminalConnection, cause);

			    ctiDebugTrace(address, ccnCall, 101, 100,
					0, callId, connection, terminalConnection, cause);
		}
           } else {
                // Outside state 10, only a remote-in-use call gets an update.
                if(ccnCall.isRemoteInUse()){
                        if(ccnCall.getCallSelectStatus() != 2 && !ccnCall.isPrivacyOn() && isPresentable == true)
                        {
                                ctiDebugTrace(address, ccnCall, 100, 100,
                                        0, callId, connection, terminalConnection, cause);
                        }
                        else
                        {
                                ctiDebugTrace(address, ccnCall, 101, 100,
                                        0, callId, connection, terminalConnection, cause);
                        }
                }
	  }
	}
	getAgentConnections();
    }

    /**
     * Acts only when a terminal connection exists and the call is remote in use, always with cause
     * 12. Unlike the other notify methods, it never calls getAgentConnections.
     */
    final void notifyRemoteInUse(
	AddressImpl address,
	ICCNCall ccnCall)
    {
	TerminalConnectionImpl terminalConnection =
	    (TerminalConnectionImpl)TYPE.get(
		ccnCall.getDeviceName() + address.getName());
	ConnectionImpl connection =
	    (ConnectionImpl)connectionsByAddress.get(address);
	// getCallInfo() is dereferenced before the terminal-connection check, so ccnCall must carry
	// call info even when nothing gets updated.
	boolean isPresentable = ccnCall.getCallInfo().getCallPresentable();
	if (terminalConnection != null)
	{
	    terminalConnection.setCCNCall(ccnCall);
	    
	    if(ccnCall.isRemoteInUse())
	    {
		containsValue(address, ccnCall, 66, 100,
			0, connection, terminalConnection, 12);
		if((ccnCall.getCallSelectStatus() != 2 && !ccnCall.isPrivacyOn() && isPresentable == true))
		{
		ctiDebugTrace(address, ccnCall, 100, 100,
			0, decodeCallInfo(0), connection, terminalConnection, 12);
		}
		else
		{
		ctiDebugTrace(address, ccnCall, 101, 100,
			0, decodeCallInfo(0), connection, terminalConnection, 12);
		}
	    }

	}
    }

    /**
     * Always treats the moved connection as remote in use. It always notifies the observer holder
     * directly, never queuing an external event, whatever address.isInUse() returns.
     */
    final void moveConnection(
	ICCNCall ccnCall,
	AddressImpl address,
	int connState,
	JTAPICallInfo callInfo,
	int cause, 
	ConnectionIDImpl connID)
    {
	int connectionState = 100;
	int connCause = 31;
	DeviceImpl device = null;
	String displayName = new String("");
	boolean isDispNamePI = true;
	boolean isNumPI = true;
	int cc = JTAPIDecoder.getCallCtlCauseFromReason(connState);
	if (cc == -1) {
		int tempcause = 100;
	}
        CiscoUrlInfoImpl ciscourlinfoimpl = null;
        CiscoPartyInfoImpl   ciscoPartyInfoImpl = null;
	ICCNCallInfo ccnCallInfo= callInfo.getCCNCallInfo();

	// Partitions here come from callInfo's own getters, not from the DN info used when
	// transferring. The called side is tested first.
	if (address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition())) 
	{
        	displayName = callInfo.getCalledPartyName();
		isDispNamePI = callInfo.getCalledPartyPi();
		isNumPI = callInfo.getCalledPartyPi();
            	if(callInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
            	{
        	ciscourlinfoimpl = 
			new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,  
					ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user,         
					ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port ,  
					ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType ,
					ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
            	}
		ciscoPartyInfoImpl = new CiscoPartyInfoImpl(ciscourlinfoimpl, currentCall.getCurrentCalledAddress(), 
							currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCalledAddressPI(), 
							currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(),ccnCallInfo.getCalledPartyDnInfo().getNumberType());
	}
	else
	{
	  if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition())) 
          { 
		displayName = callInfo.getCallingPartyName();
		isDispNamePI = callInfo.getCallingPartyPi();
		isNumPI = callInfo.getCallingPartyNamePi();
            	if(callInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
            	{
        	ciscourlinfoimpl = 
		new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,  
				     ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user,
				     ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port , 
				     ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType , 
				     ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
            	}
		ciscoPartyInfoImpl = new CiscoPartyInfoImpl(ciscourlinfoimpl, currentCall.getCurrentCallingAddress(), 
							currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCallingAddressPI(), 
							currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(),ccnCallInfo.getCallingPartyDnInfo().getNumberType());
	  }
	}


	CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} "
		+ "CallManager.moveConnection: Creating new connection" +
		" for moved party");

	// When neither party matches, ciscoPartyInfoImpl stays null and displayName stays empty.
	ConnectionImpl connection = getOrCreateConnection(ccnCall, address,
		displayName, connectionState, connCause,
		0, connState, true,isDispNamePI, isNumPI, ciscoPartyInfoImpl, null);

	CLEAR_SEMAPHORE.jtapiDebugTrace(" moveConnecton::ConnectionID Retreival = " + connID);

	if (connID != null)
	{
		connection.setConnectionID(connID);
	}
	if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled() == true)
	{
		CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+address+
		       "|Call:"+currentCall.toString(ccnCall)+
		       "} MAKEUP CallStateChanged ["+
		       	       " state="+CTITrace.callState(ccnCall.getState())+
		       	       " cause="+"CALLSTATECAUSE.NOERROR"+
			       " ]");
        }
	if (address instanceof RouteAddressImpl)
	{
		((RouteAddressCallObserver)((IntraProviderAddress)address).getCallObserverHolder()).callCleared(connID, connState); 
	}
	((IntraProviderAddress)address).getCallObserverHolder().callStateChanged(ccnCall, callInfo.getCCNCallInfo(), 
			ccnCall.getState(), connCause, null, currentCall.callStateContext);
    }

    /**
     * A missing TYPE entry gives a null term. The event is queued with it regardless.
     */
    final void notifyHeldReversion(
	ICCNCall ccnCall,
	AddressImpl address,
	int callId, 
	int cause, 
	int connState)
    {
	TerminalConnectionImpl term = (TerminalConnectionImpl)TYPE.get(
					ccnCall.getDeviceName() + address.getName());
        // cause feeds both the event cause and deliverEvents, while connState feeds
        // getCallPresentable.
        addConnection.addElement(new CiscoCallCtlTermConnHeldReversionEvImpl(term,
		callId,
		cause,
		currentCall.getCallingAddress(),
		currentCall.getCallingTerminal(),
		currentCall.getCalledAddress(),
		currentCall.getLastRedirectedAddress(),
		deliverEvents(cause),
		getCallPresentable(connState)));

	getAgentConnections();
    }

}
