package com.cisco.jtapi;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import java.util.Hashtable;

public final class CallManager  {

    /**
     * Returns the connection ID of the connection already stored for this address in
     * connectionsByAddress. A connection must be stored there, because the result is read from it
     * without a null check.
     */
    final ConnectionIDImpl resolveConnectionID(ICCNCall line, AddressImpl address, int cause, JTAPICallInfo callinfo) {
        AddressImpl holdAddr = null;
        ConnectionImpl connection = (ConnectionImpl)(connectionsByAddress.get(address));
     // The made-up connection is built only when both the call info and its CCN info are present.
     // Otherwise the method only does the lookup.
     if(callinfo != null) 
         if (callinfo.getCCNCallInfo() != null)  
    	{
        	ICCNCallInfo info = callinfo.getCCNCallInfo() ;
        	if (callStateChanged(info.getCalledPartyName())) {
        	// Make up a connection on the default address; the returned ID still comes from the stored connection
        	holdAddr = getDefaultAddress(0);
    		CiscoPartyInfoImpl PartyInfo=null;
    		CiscoUrlInfoImpl URLinfo=null;
    		// The calling side is used only when the address name matches the calling party and
    		// getCallPtyInfoChg accepts the two partitions. Every other case, including no match
    		// at all, falls to the called side.
    		if(address.getName().equals(info.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), info.getCallingPartyDnInfo().getPartition()))
    		{
    			// The URL info stays null when the DN info or its unmodified SIP URL is absent.
    			// The party info is still built with a null URL.
    			if( info!=null)
    				if(info.getCallingPartyDnInfo()!=null)
    					if(info.getCallingPartyDnInfo().unModifiedsipUrl!=null)
    				URLinfo=new CiscoUrlInfoImpl(info.getCallingPartyDnInfo().unModifiedsipUrl.host,info.getCallingPartyDnInfo().unModifiedsipUrl.user,info.getCallingPartyDnInfo().unModifiedsipUrl.port,info.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,info.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
         	
				// Numbers, display names and presentation flags come from currentCall's current
				// calling party. The URL, voice mailbox and number type come from the
				// notification's DN info.
				PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCallingAddress(),currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCallingAddressPI(),currentCall.getCurrentCallingDisplayNamePI(),info.getCallingPartyDnInfo().getVoiceMailBox()
    					,info.getCallingPartyDnInfo().getNumberType());

    		}
    		else
    		{
    			if( info!=null)
    				if(info.getCalledPartyDnInfo()!=null)
    					if(info.getCalledPartyDnInfo().unModifiedsipUrl!=null)
    				URLinfo=new CiscoUrlInfoImpl(info.getCalledPartyDnInfo().unModifiedsipUrl.host,info.getCalledPartyDnInfo().unModifiedsipUrl.user,info.getCalledPartyDnInfo().unModifiedsipUrl.port,info.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,info.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
         	
    			PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCalledAddress(),currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCalledAddressPI(),currentCall.getCurrentCalledDisplayNamePI(),info.getCalledPartyDnInfo().getVoiceMailBox()
    					,info.getCalledPartyDnInfo().getNumberType());
    		}
        	
       		// The connection returned here is not kept. This step only creates the connection on
       		// the default address, and the next line adds it.
       		getOrCreateConnection( line, holdAddr, "", 100, 31, 0, 10, false, true, true,PartyInfo, null);
       		addConnection( holdAddr, 1, line , 8, 100, 31, 100, cause);
        
    	}
    	}
    		
        return (ConnectionIDImpl)connection.getConnectionID();
    }

    /**
     * Makes up a connection for this address on the call found by gcid and gives it currentCall's
     * connection ID when there is one. It then delivers the state change and records scnCause on
     * the call. The call info and its CCN info must be non-null, and gcid must resolve to a call,
     * since its reason tracker is used at the end.
     */
    final void makeupCall(ICCNCall line, AddressImpl address, int scnCause, JTAPICallInfo callinfo, CCNGlobalCallID gcid) {
        final int state = 100;

        int connectionCause = JTAPIDecoder.getCallCtlCauseFromReason(scnCause);
        int connectorType         = 16;
        CallImpl call = callID.findCall(gcid);
        // These stay true, and the name stays empty, when the address matches neither party.
        boolean pi1 =true , pi2 = true;
        String callingPartyName = new String("");

        //Make-up connection for the party if the notification is for the party
        ICCNCallInfo callInfo = callinfo.getCCNCallInfo();
        // The called side is tested first, so an address matching both parties takes the called
        // party's name and flags. Both flags come from getCalledPartyPi for the called side. The
        // calling side gives separate number and name flags.
        if(address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCalledPartyName();
        	pi1                 = callInfo.getCalledPartyPi();
        	pi2                 = callInfo.getCalledPartyPi();
        } else if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCallingPartyName();
        	pi1                 = callInfo.getCallingPartyPi();
        	pi2                 = callInfo.getCallingPartyNamePi();
        }
        int connectorAssignment = 0;
        CiscoUrlInfoImpl URLinfo = null;
        CiscoPartyInfoImpl PartyInfo=null;
        String CallingNumberSending = callInfo.getCallingParty();
        // This choice tests only the calling side. An address matching both parties therefore gets
        // the called name above but calling-side party info here.
        if(address.getName().equals(CallingNumberSending) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition()))
		{
        	if(callInfo != null)
        		if(callInfo.getCallingPartyDnInfo() != null)
        			if(callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
        				URLinfo = new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
        	PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCallingAddress(),currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCallingAddressPI(),currentCall.getCurrentCallingDisplayNamePI(),callInfo.getCallingPartyDnInfo().getVoiceMailBox(),callInfo.getCallingPartyDnInfo().getNumberType());
		}
		else
		{
  			if(callInfo != null)
  				if(callInfo.getCalledPartyDnInfo() != null)
  					if(callInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
    				URLinfo = new CiscoUrlInfoImpl(callInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.user,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
  			PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCalledAddress(),currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCalledAddressPI(),currentCall.getCurrentCalledDisplayNamePI(),callInfo.getCalledPartyDnInfo().getVoiceMailBox(),callInfo.getCalledPartyDnInfo().getNumberType());
		}     	
        ConnectionImpl connection = getOrCreateConnection(line, address, callingPartyName , state, connectorType, connectorAssignment, scnCause, true ,pi1, pi2 ,PartyInfo, null);

        //Get ConnID for all the connections
        ConnectionIDImpl id=currentCall.getConnectionID();
        
        // A null ID leaves the connection with whatever ID getOrCreateConnection gave it.
        if(id != null)
        {
            connection.setConnectionID(id);
        }
        
        // The trace string is built only when debug tracing is on. The logged cause is fixed text,
        // not connectionCause.
        if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled()) {
          CLEAR_SEMAPHORE.ctiDebugTrace("{Address:"+ address  + ":" + address.getPartition() + "|Call:" + currentCall.toString(line) + 
            "} MAKEUP CallStateChanged [" +
            " state=" + CTITrace.callState(line.getState()) +
            " cause=" + "CALLSTATECAUSE.NOERROR"
            + " ]");
        }

        // This runs after the connection ID is copied, so the ID is already in place when the
        // state change is delivered.
        CLEAR_SEMAPHORE(line, line.getState(), 0, address, state,  
                       connectionCause, null, scnCause, callinfo, currentCall.callFlags);

        // This needs the call from findCall. A gcid with no matching call fails here, after the
        // state change has gone out.
        call.reasonTracker.setReason(scnCause);
    }

    /**
     * Same party and URL selection as makeupCall, but with a fixed connection cause and no
     * connection ID copy. The caller's cause is used only for the state change.
     */
    final void makeupRemoteCall(ICCNCall line, AddressImpl address, int scnCause, JTAPICallInfo callinfo, int cause) {
        final int state = 100;

        int connectionCause = 31;

        String callingPartyName = new String("");
        boolean pi1 =true , pi2 = true;
        //Make-up connection for the party if the notification is for the party
        ICCNCallInfo callInfo = callinfo.getCCNCallInfo();
        if(address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCalledPartyName();
        	pi1                 = callInfo.getCalledPartyPi();
        	pi2                 = callInfo.getCalledPartyPi();
        } else if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCallingPartyName();
        	pi1                 = callInfo.getCallingPartyPi();
        	pi2                 = callInfo.getCallingPartyNamePi();
        }
        int connectorAssignment = 0;
        CiscoUrlInfoImpl URLinfo = null;
        CiscoPartyInfoImpl PartyInfo=null;
        String CallingNumberSending = callInfo.getCallingParty();
        if(address.getName().equals(CallingNumberSending) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition()))
		{
        	if(callInfo != null)
        		if(callInfo.getCallingPartyDnInfo() != null)
        			if(callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
        				URLinfo= new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
        	PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCallingAddress(),currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCallingAddressPI(),currentCall.getCurrentCallingDisplayNamePI(),callInfo.getCallingPartyDnInfo().getVoiceMailBox(),callInfo.getCallingPartyDnInfo().getNumberType());
      	
		}
		else
		{
			if(callInfo != null)
				if(callInfo.getCalledPartyDnInfo() != null)
					if(callInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
			URLinfo= new CiscoUrlInfoImpl(callInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.user,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
			
			PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCalledAddress(),currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCalledAddressPI(),currentCall.getCurrentCalledDisplayNamePI(),callInfo.getCalledPartyDnInfo().getVoiceMailBox(),callInfo.getCalledPartyDnInfo().getNumberType());
		}
	    getOrCreateConnection(line, address, callingPartyName, state, connectionCause, connectorAssignment, scnCause, false, pi1, pi2,PartyInfo, null);

        // An address that is not in use still gets its connection, but no state change is
        // delivered for it.
        if (address.isInUse()) {
            if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled()) {
              CLEAR_SEMAPHORE.ctiDebugTrace("{remoteaddress:"+ address +
                  "|Call:" + currentCall.toString(line) + "} MAKEUP CallStateChanged [" +
                  " state=" + CTITrace.callState(line.getState()) +
                  " cause=" + "CALLSTATECAUSE.NOERROR"
                + " ]");
            }
            CLEAR_SEMAPHORE(line, line.getState(), 0, address, state,
                       cause, null, scnCause, callinfo, currentCall.callFlags);
        }
    }

    /**
     * Like makeupRemoteCall, but the state change passes a fixed line state of 8 instead of the
     * line's current state. Afterwards the terminal connection is marked as barged.
     */
    final void bargeCall(ICCNCall line, AddressImpl address, int scnCause, JTAPICallInfo callinfo, int cause) {
        final int state = 100;

        int connectionCause = 31;
        TerminalConnectionImpl tc = null;
        boolean pi1 =true , pi2 = true;
        String callingPartyName = new String("");
        //Make-up connection for the party if the notification is for the party
        ICCNCallInfo callInfo = callinfo.getCCNCallInfo();
        if(address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCalledPartyName();
        	pi1                 = callInfo.getCalledPartyPi();
        	pi2                 = callInfo.getCalledPartyPi();
        } else if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
        	callingPartyName    = callInfo.getCallingPartyName();
        	pi1                 = callInfo.getCallingPartyPi();
        	pi2                 = callInfo.getCallingPartyNamePi();
        }
        int connectorAssignment = 0;
        CiscoUrlInfoImpl URLinfo = null;
        CiscoPartyInfoImpl PartyInfo=null;
        String CallingNumberSending = callInfo.getCallingParty();
        if(address.getName().equals(CallingNumberSending) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyDnInfo().getPartition()))
		{
        	if(callInfo != null)
        		if(callInfo.getCallingPartyDnInfo() != null)
        			if(callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
        		URLinfo= new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
		PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCallingAddress(),currentCall.getCurrentCallingPartyDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayName(),currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCallingAddressPI(),currentCall.getCurrentCallingDisplayNamePI(),callInfo.getCallingPartyDnInfo().getVoiceMailBox(),callInfo.getCallingPartyDnInfo().getNumberType());
       	
		}
		else
		{
			if(callInfo != null)
				if(callInfo.getCalledPartyDnInfo() != null)
					if(callInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
			URLinfo= new CiscoUrlInfoImpl(callInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.user,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,callInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
			PartyInfo = new CiscoPartyInfoImpl(URLinfo,currentCall.getCurrentCalledAddress(),currentCall.getCurrentCalledPartyDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayName(),currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),currentCall.getCurrentCalledAddressPI(),currentCall.getCurrentCalledDisplayNamePI(),callInfo.getCalledPartyDnInfo().getVoiceMailBox(),callInfo.getCalledPartyDnInfo().getNumberType());
		}
        ConnectionImpl connection = getOrCreateConnection(line, address, callingPartyName, state, connectionCause, connectorAssignment, scnCause, false, pi1, pi2,PartyInfo, null);
        CLEAR_SEMAPHORE.jtapiImplDebugTrace("{"+currentCall+" DeviceName="+line.getDeviceName()+"} CallManager.bargeConnection:Creating connection for barged party BargeConnection =" +connection);
          
        // Only addresses already in use get the state change, so it has a matching offer
        if (address.isInUse()) {
            if (CLEAR_SEMAPHORE.ctiDebugTraceEnabled()) {
              CLEAR_SEMAPHORE.ctiDebugTrace("{Barged Address:"+ address +
                  "|Call:" + currentCall.toString(line) + "} MAKEUP CallStateChanged [" +
                  " state=" + CTITrace.callState(line.getState()) +
                  " cause=" + cause + 
                " ]");
            }
            CLEAR_SEMAPHORE(line,  8, 0, address, state,
                       cause, null, scnCause, callinfo, currentCall.callFlags);

            // The key is the device name followed directly by the address name. For example,
            // device "SEP1" and address "1000" give "SEP11000".
            tc = (TerminalConnectionImpl)TYPE.get(line.getDeviceName()+(address.getName()));
            // A missing terminal connection is only traced. The barge flag is then left unset and
            // no exception is raised.
            if(tc!= null)
                tc.setBarged(true);
            else
            {
                CLEAR_SEMAPHORE.jtapiImplDebugTrace("{"+currentCall+"} CallManager.BargedCall: Error TerminalConnection in final call is null");
            }
        }
    }

    final ConnectionImpl createConnection(ICCNCall line, AddressImpl address, int scnCause, JTAPICallInfo callinfo, int cause ,  CallImpl call,CiscoPartyInfo info, CCNCallID CallID)
	{
			// The final argument is always false on this path.
			return bridgeParticipantID(line,address, scnCause,callinfo,cause,call,info,CallID,false);
	}

    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    /**
     * Holds the stored connections looked up by AddressImpl, and resolveConnectionID reads from
     * it.
     */
    Hashtable connectionsByAddress = new Hashtable();
    /**
     * Holds terminal connections looked up by device name plus address name, as built in
     * bargeCall.
     */
    private final Hashtable TYPE = new Hashtable();
    EventVector addConnection = new EventVector();
    ConferenceManager bridgeParticipantID = null;
    CallFactory callID;
}
