package com.cisco.jtapi;

import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.LinkedList;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import java.net.InetAddress;
import java.util.Hashtable;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.ConnEv;
import javax.telephony.events.TermConnEv;

/**
 * Tracks one call's meta-event state and turns its current connections into snapshot events.
 * Transfer and conference flags override both the call control cause and the meta code.
 */
public final class CallManager {
  ProviderImpl CLEAR_SEMAPHORE;
  CallImpl currentCall;
  private final Hashtable TYPE = new Hashtable();
  Hashtable connectionsByAddress = new Hashtable();
  /**
   * Meta code for the next ordinary delivery. The first delivery uses 128 and then sets this to
   * 129. After a one-shot code of 130, 131, 132 or 136 is used, it returns to 129.
   */
  int addElement = 136;
  boolean addPartyInfo = false;
  TransferManager transferManager = null;
  boolean callControlState = false;
  boolean append = false;
  ConferenceManager bridgeParticipantID = null;
  /**
   * Pending events for the next delivery. A fresh vector replaces it after every delivery.
   */
  EventVector addConnection = new EventVector();
  /**
   * True only until the first delivery, which always uses meta code 128.
   */
  boolean callAttributeType = true;
  
	/**
	 * The flag makes getCallID and snapshotCall report cause 212, and makes getAgentConnections
	 * use meta code 134.
	 */
	final void setTransferManager(boolean addPartyInfo, TransferManager transferManager){
		this.addPartyInfo = addPartyInfo;
		this.transferManager = transferManager;
	}

	/**
	 * The flag makes getCallID and snapshotCall report cause 207, and makes getAgentConnections
	 * use meta code 133.
	 */
	final void setConferenceManager(boolean append, ConferenceManager bridgeParticipantID){
		this.append = append;
		this.bridgeParticipantID = bridgeParticipantID;
	}

    final void setCallControlState(boolean callControlState){
		this.callControlState = callControlState;
	}

  final boolean getCallControlState() {
	return callControlState;
  }

	/**
	 * The connection takes the call whenever it is present. A terminal connection needs a non-null
	 * call, because the call's state is read.
	 */
	final void getCallCtlCauseFromReason(IntraProviderAddress address, ConnectionImpl  connection, TerminalConnectionImpl terminalConnection, ICCNCall call){
		if (connection != null)
        	connection.setCCNCall(call);
        if (terminalConnection != null) {
        	// In state 2 the call is attached only when the address has exactly one call filter.
        	// States above 2 update the call instead, and states below 2 leave the terminal
        	// connection untouched.
        	if(call.getState() == 2) {
				if(address.getCallFilterSize() == 1)
                	terminalConnection.attachCCNCall(call);
    		} else if (call.getState() > 2) {
        		terminalConnection.updateCCNCall(call);
			}
    	}
	}

	/**
	 * The decoded cause replaces the passed one unless the decoder returns -1. Reason 9 counts
	 * only while the conference flag is set, and reason 2 only while the transfer flag is set.
	 */
	final int getCallID(int cause, int reason) {
		int ccCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
		// For example, reason 9 with no conference in progress keeps the passed cause, even when
		// the decoder maps it.
		if (ccCause != -1 && (reason != 9 || getAvailableTerminal()) && (reason != 2 || getCCNCallInfo())) {
			cause = ccCause;
		}
		// The conference check comes first, so 207 wins when both flags are set.
		if (getAvailableTerminal()) {
			cause = 207;
		}
		else if (getCCNCallInfo()) {
			cause = 212;
		}
		return cause;
	}

	final boolean getAvailableTerminal() { return append; }

	final boolean getCCNCallInfo() { return addPartyInfo; }

  /**
   * Returns null for an address with no mapped connection.
   */
  public final ConnectionImpl getInternalConnection(AddressImpl address) {
    return (ConnectionImpl)connectionsByAddress.get(address);
  }
  
	/**
	 * Returns the last redirected address, or null when the call info has no number and the call
	 * has none stored.
	 */
	private final AddressImpl firstElement(JTAPICallInfo jtapiCallInfo) {
		AddressImpl lastRedirectedAddress = null;
		String lastRedirectedNum = jtapiCallInfo.getLastRedirectedParty();
		boolean lastRedirectingPartyPi =
		  jtapiCallInfo.getLastRedirectingPartyPi();
		boolean lastRedirectingPartyNamePi =
		  jtapiCallInfo.getLastRedirectingPartyNamePi();
		// A null or empty number falls back to the address already stored on the call. The stored
		// value is then left unchanged.
		if ((lastRedirectedNum == null || lastRedirectedNum.length() == 0)
			&& currentCall.getLastRedirectedAddress() != null) {
			lastRedirectedAddress = (AddressImpl)currentCall.getLastRedirectedAddress();
			return lastRedirectedAddress;
		} else if (lastRedirectedNum != null && lastRedirectedNum.length() > 0) {
			lastRedirectedAddress = findAddressByName(lastRedirectedNum,
			  jtapiCallInfo.getLastRedirectedPartyPartition(), 
			  0,
			  jtapiCallInfo.getLastRedirectedPartyName());
			// This must run before building the party info, which reads the address back from the
			// call.
			currentCall.setLastRedirectedAddress(lastRedirectedAddress,lastRedirectingPartyPi,lastRedirectingPartyNamePi);
			// Party info is rebuilt only when the redirecting party's DN info carries an
			// unmodified SIP URL.
			if(jtapiCallInfo != null && jtapiCallInfo.getCCNCallInfo() != null &&
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo() != null &&
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl != null ){
			CiscoUrlInfoImpl sipCallingAddrInfo = new CiscoUrlInfoImpl(jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl.host,
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl.user,
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl.port,
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl.transPortType,
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().unModifiedsipUrl.urlType);
			currentCall.setLastRedirectingPartyInfo(new CiscoPartyInfoImpl(sipCallingAddrInfo,
			currentCall.getLastRedirectedAddress(),
			jtapiCallInfo.getCCNCallInfo().getLastRedirectedPartyName(), 
			jtapiCallInfo.getCCNCallInfo().getUnicodeUnModifiedLastRedirectedPartyDisplayName(),
			jtapiCallInfo.getCCNCallInfo().getLastRedirectingPartyLocale(),
			jtapiCallInfo.getCCNCallInfo().getLastRedirectingPartyPi(),
			jtapiCallInfo.getCCNCallInfo().getLastRedirectingPartyNamePi(),
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().getVoiceMailBox(),
			jtapiCallInfo.getCCNCallInfo().getlastRedirectingPartyDnInfo().getNumberType()));
			}
		}
		return lastRedirectedAddress;
	} 

  /**
   * The list order is fixed: call active first. Each connection then contributes created, state,
   * call control and optional conference-chain events, followed by each terminal connection's
   * created, state and call control events.
   */
  final LinkedList snapshotCall(int cause, int reason,
    int metaEventCause, int callingCause, int presentationType) {
    
    LinkedList result = new LinkedList();
    Connection[] connections = currentCall.getConnections();
	// transfer and conference in progress override the call control cause
	if (getAvailableTerminal()) 
		callingCause =  207 ;
	else if (getCCNCallInfo()) 
		callingCause =   212;


    // When the call has no connections, the list stays empty.
    if (connections != null) {
      result.addElement(new CallActiveEvImpl(
		currentCall, cause, reason, getCallPresentable(presentationType)));

      for (int i = 0; i < connections.length; i++) {
		if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
			CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} " + 
				"CallManager.snapshotCall: " + connections.length + " connections.");

	// Addresses of type 6 get the hunt variant, so such a connection must be a
	// CiscoHuntConnection.
	if (((CiscoAddress)connections[i].getAddress()).getType() == 6) {
		result.addElement(new CiscoHuntConnCreatedEvImpl((CiscoHuntConnection)connections[i], cause, reason,
				getCallPresentable(presentationType)) );
	}
	else {
		result.addElement(new ConnCreatedEvImpl(connections[i],cause,reason,
				getCallPresentable(presentationType)));
	}
	// The next two helpers return null for any state they do not list, and that null is added as
	// is.
	result.addElement(forkingClusterID( (ConnectionImpl)connections[i], cause, reason, presentationType));
		result.addElement(forkingDeviceName( (ConnectionImpl)connections[i], cause, reason, callingCause, presentationType));
		
	// A conference chain event is added only for addresses that callStateChanged accepts by name.
	if (callStateChanged(connections[i].getAddress().getName())) {
		CiscoConferenceChainImpl cc = CLEAR_SEMAPHORE.getConferenceChainFactory().createConferenceChain(
		(ConnectionImpl)connections[i]);
		result.addElement(new CiscoConferenceChainAddedEvImpl(
			cc, connections[i], cause,	reason	));
		}

        TerminalConnection[] tcs     = connections[i].getTerminalConnections();
        if (tcs != null) {
          for (int j = 0; j < tcs.length; j++) {
            result.addElement(new TermConnCreatedEvImpl(tcs[j], cause, 
			reason, getCallPresentable(presentationType)));
			result.addElement(forkingDeviceType( (TerminalConnectionImpl)tcs[j], cause, reason, presentationType));
			result.addElement(get( (TerminalConnectionImpl)tcs[j], cause, reason, callingCause, presentationType));

          }
        }
      } 
    } 

    deviceName(result.head(), metaEventCause);
    return result;
  } 

	final ConnEvImpl forkingClusterID(ConnectionImpl parent, int cause, int reason, int presentationType){
		switch(parent.getState()) {
			case 49:   {
				return new ConnInProgressEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}
			case 50:   {
				return new ConnAlertingEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}

			case 51:   {
				return new ConnConnectedEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}
			case 52:   {
				return new ConnDisconnectedEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}

			case 53:   {
				return new ConnFailedEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}

			case 54:   {
				return new ConnUnknownEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}
		} 

		return null;
	} 

	/**
	 * Every call control connection event carries the same calling, called and last redirected
	 * parties, read once from the call.
	 */
	final ConnEv forkingDeviceName(ConnectionImpl parent, int cause, int reason, int callingCause, int presentationType){
		Address        callingAddress       = currentCall.getCallingAddress();
    Address        calledAddress        = currentCall.getCalledAddress();
    Terminal       callingTerminal      = currentCall.getCallingTerminal();
    Address        lastRedirectedAddress = currentCall.getLastRedirectedAddress();

		
		switch(parent.getCallControlState()) 
		{

			case 84:   {
			return new CallCtlConnInitiatedEvImpl(parent, cause, reason, callingAddress, callingTerminal, calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
			}

			case 85:   {
					String accessCode = parent.getAccessCode();
								return new CallCtlConnDialingEvImpl(
													parent, cause, reason, callingAddress, 
													callingTerminal, calledAddress, 
													lastRedirectedAddress, accessCode, callingCause, getCallPresentable(presentationType));

				}
			case 86:   {
					  return new CallCtlConnNetworkReachedEvImpl(
										parent, cause, reason, callingAddress, 
										callingTerminal, calledAddress, 
										lastRedirectedAddress, callingCause, getCallPresentable(presentationType));

							}
			case 87:   {
							return new CallCtlConnNetworkAlertingEvImpl(
								parent, cause, reason, callingAddress, callingTerminal, 
								calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
							}
			case 88:   {
							return new CallCtlConnEstablishedEvImpl(
												parent, cause, reason, callingAddress, callingTerminal, 
												calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
								 		}
			case 89:   {
								return new CallCtlConnDisconnectedEvImpl(
								 	parent, cause, reason, callingAddress, callingTerminal, 
								 	calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
									}

			case 90:   {
							 return new CallCtlConnFailedEvImpl(
								 parent, cause, reason, callingAddress, callingTerminal, 
								 calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
								}
			case 91:   {
							 return new CallCtlConnUnknownEvImpl(
								 parent, cause, reason, callingAddress, callingTerminal, 
								 calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
							}	

	
			case 82:   {
						return new CallCtlConnQueuedEvImpl(
									parent, cause, reason, callingAddress, callingTerminal, 
									calledAddress, lastRedirectedAddress, 0, callingCause, 
									getCallPresentable(presentationType));
								}
			case 83:   {
						return new CallCtlConnAlertingEvImpl(
											parent, cause, reason, callingAddress, callingTerminal, 
											calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
								}
			
			// The offered event is still produced when the IP lookups fail.
			case 81:   {
						InetAddress callingPartyIpAddr = null;
						InetAddress callingPartyIpAddr_v6 = null;
						// An exception only traces and leaves the addresses not yet read as null.
						// If only the IPv6 lookup throws, the IPv4 address is kept.
						try{
						callingPartyIpAddr = (parent.getCCNCall() == null) ? null : parent.getCCNCall().getCallInfo().getCallingPartyIpAddr();
						callingPartyIpAddr_v6 = (parent.getCCNCall() == null) ? null : parent.getCCNCall().getCallInfo().getCallingPartyIpAddr_v6();
						}catch(Exception e){
						CLEAR_SEMAPHORE.jtapiImplDebugTrace("Exception caught while getting calling party IP Address : " + e);
						}
                                                return new CallCtlConnOfferedEvImpl(
																		parent, cause, reason, callingAddress, callingTerminal,
																		calledAddress, lastRedirectedAddress, callingCause,
																		getCallPresentable(presentationType), callingPartyIpAddr, callingPartyIpAddr_v6);
																		}
			}
				return null;
	}

	/**
	 * Any other terminal connection state yields null.
	 */
	final TermConnEv forkingDeviceType(TerminalConnectionImpl parent, int cause, int reason, int presentationType){
	switch(parent.getState()) 
		{
		case 65:   {
						return new TermConnRingingEvImpl(parent, cause, reason, getCallPresentable(presentationType));
					}
		case 66:   {
							return new TermConnPassiveEvImpl(parent, cause, reason, getCallPresentable(presentationType));
					}
		case 68:   {
						  return new TermConnDroppedEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}
		case 67:   {
						return new TermConnActiveEvImpl(parent, cause, reason, getCallPresentable(presentationType));
					}
		case 69:   {
						return new TermConnUnknownEvImpl(parent, cause, reason, getCallPresentable(presentationType));
				}
		} 

		return null;
	}

	/**
	 * Any other call control state yields null.
	 */
	final TermConnEv get(TerminalConnectionImpl parent, int cause, int reason, int callingCause, int presentationType){
		Address        callingAddress       = currentCall.getCallingAddress();
    Address        calledAddress        = currentCall.getCalledAddress();
    Terminal       callingTerminal      = currentCall.getCallingTerminal();
    Address        lastRedirectedAddress = currentCall.getLastRedirectedAddress();

		switch(parent.getCallControlState()) 
		{
			case 97:   {
			return new CallCtlTermConnRingingEvImpl(
							parent, cause, reason, callingAddress, callingTerminal, 
							calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 98:   {
						return new CallCtlTermConnTalkingEvImpl(
												parent, cause, reason, callingAddress, callingTerminal, 
												calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 100:	{
									return new CallCtlTermConnBridgedEvImpl(
											parent, cause, reason, callingAddress, callingTerminal, 
											calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 101: {
									return new CallCtlTermConnInUseEvImpl(
											parent, cause, reason, callingAddress, callingTerminal, 
											calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 102: {
									return new CallCtlTermConnDroppedEvImpl(
											parent, cause, reason, callingAddress, callingTerminal, calledAddress, 
											lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 103:   {
						return new CallCtlTermConnUnknownEvImpl(
												parent, cause, reason, callingAddress, callingTerminal, 
												calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
			case 99:	   {
								return new CallCtlTermConnHeldEvImpl(
											parent, cause, reason, callingAddress, callingTerminal, 
											calledAddress, lastRedirectedAddress, callingCause, getCallPresentable(presentationType));
		}
		}
return null;
}
  
  /**
   * Nothing is delivered for an empty vector. The meta code applies to the whole set, and the
   * first event marks the start of a new meta event.
   */
  final void getAddress(EventVector events, int metaType) {
  
    synchronized (events) {
    
      if (!events.isEmpty()) {
        if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) {
          CLEAR_SEMAPHORE.jtapiImplDebugTrace(currentCall +"CallManager.deliverEvents: " +
            "deliver " + events.size() + " events with METACODE " + metaType);
        }
        
        events.setMetaCode(metaType);
        ((EvImpl)events.firstElement()).setNewMetaEvent();

        currentCall.deliverEvents(new JtapiCallEventSet(events.elements()));
      } 
    } 
  } 
  
  /**
   * Precedence is first delivery (128), then transfer (134), then conference (133), then the
   * stored code.
   */
  final void getAgentConnections() {
  
    synchronized (addConnection) {
    
      try {
      
        if (callAttributeType) {
          getAddress(addConnection, 128);
		  
          // The early return still runs the finally block, so the delivered events are never sent
          // again.
          callAttributeType = false;
          addElement = 129;

          return;
        } 
        else if (addPartyInfo) {
          getAddress(addConnection, 134);
		} else if (append) {
		  getAddress(addConnection, 133);
        } else {
          getAddress(addConnection, addElement);
          
          // These codes apply to a single delivery only.
          if (addElement == 130 || addElement == 136 || addElement == 131 || addElement == 132) {
            addElement = 129;
          } 
        } 
      } finally {
      
        addConnection = new EventVector();
      } 
    } 
  } 
  
  /**
   * Turns the flag on once the call has more than two connections. It turns the flag off only when
   * the call has no conference chain and fewer than three connections. For example, 3 connections
   * set the flag, and dropping to 2 clears it unless a chain exists.
   */
  final void getCall() {
  
    if (!getCallControlState()) {
    
      if (currentCall.getConnections() == null || 
          currentCall.getConnections().length <= 2) {
        return;
      } 

      setCallControlState(true);
    } else {
    
      if (currentCall == null || currentCall.getConferenceChain() != null || 
          (currentCall.getConnections() != null && 
            currentCall.getConnections().length >= 3) ) {
        return;
      } 

      setCallControlState(false);
    } 
  } 
  
  /**
   * Picks 132 when both tables are empty and 131 otherwise. The code is used by the next ordinary
   * delivery and then reset to 129.
   */
  final void getCallCtlCause() {
  
    if (TYPE.size() < 1 && connectionsByAddress.size() < 1) {
      addElement = 132;
    } else {
      addElement = 131;
    } 
  }
}
