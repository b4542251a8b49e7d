package com.cisco.jtapi;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.telephony.Connection;

/**
 * Turns call-state changes reported by the CTI layer for one call (currentCall) into JTAPI
 * connection, terminal-connection and call events. Every handler reads and changes the shared
 * per-call state below, so the order of steps inside a case is part of the behaviour.
 *
 * Applies CTI call events for currentCall to its connections, collecting JTAPI events in
 * addConnection until deliverEvents sends them.
 *
 * append assigns callControlState, callReason and callRecordingType only in the multi-party branch
 * and does not clear them otherwise.
 */
public final class CallManager
{
   ProviderImpl provider;
   CallImpl currentCall;
   final boolean callTrackingEnabled;
   /**
    * Keyed by address. processCallStateChange looks up the reporting address's connection here,
    * and the map's size is the party count used when an idle party decides whether the call is
    * dropped.
    * Holds the stored connections looked up by AddressImpl, and resolveConnectionID reads from
    * it.
    */
   Hashtable connectionsByAddress = new Hashtable();
   /**
    * When this is non-empty and the call has exactly two connections, the RINGBACK, PROCEEDING
    * and PROGRESSING handlers drop a stale connection before they add a new remote one.
    * Keys are ConnectionImpl and values are their AddressImpl; findConnectionByAddress and the
    * external state loop both rely on this layout.
    */
   Hashtable initialCauses = new Hashtable();
   /**
    * Keyed by the device name followed directly by the address name, with no separator. For
    * example, device "dev1" and address "2000" give "dev12000". Two pairs whose names join to the
    * same text share one entry.
    * Holds terminal connections looked up by device name plus address name, as built in
    * bargeCall.
    */
   private final Hashtable callTypes = new Hashtable();
   EventVector addConnection = new EventVector();
   int addElement = 136;
   boolean addPartyInfo = false;
   /**
    * This field, not the call's own transfer manager fetched inside the IDLE case, decides
    * getCanDropExternal in the default IDLE branch.
    */
   TransferManager transferManager = null;
   boolean callControlState = false;
    /**
     * While false, an IDLE with dialType 9 and cvTag 16 or 31 is ignored completely. Together with
     * addPartyInfo it also gates the redirect override of the drop decision.
     */
    boolean append = false;
   /**
    * While this is non-null, RINGBACK, PROCEEDING and PROGRESSING create no connection for a
    * remote party.
    */
   ConferenceManager conferenceManager = null;
   boolean callAttributeType = true;
   boolean callCleared = false;
   CallFactory callFactory;
   int callCode;
   boolean callId = false;
   /**
    * Queued events replace the plain call event in ACCEPTED, CONNECTED and ONHOLD only when both
    * this and callRecordingType are non-null.
    */
   AddressImpl callReason[] = null;
   int callRecordingType[] = null;
   boolean callState = true;

   CallManager(ProviderImpl provider, CallImpl callImpl)
   {
      this.provider = provider;
      currentCall = callImpl;
      callFactory = provider.getCallFactory();
      callTrackingEnabled = provider.isCallTrackingEnabled();
   }

   final CallImpl getCallImpl ()
   {
      return currentCall;
   }

   final void clearCall(ICCNCall iccnCall, int id, int statusCode, AddressImpl addressImpl,
                        String macKey, JTAPICallInfo callInfo, int flag)
   {
      // Always passes -1, so the reason comes from callInfo and the flag argument is not used.
      clearCallState(iccnCall, id, statusCode, addressImpl, deliverEvents(statusCode),
                     decodeCallInfo(statusCode), macKey, -1, callInfo, currentCall.initialCause);
   }
   
   final void clearCallWithReason(ICCNCall iccnCall, int id, int statusCode, AddressImpl addressImpl,
                                  String macKey, int flag, JTAPICallInfo callInfo)
   {
      // The given flag is used as the reason unless it is -1.
      clearCallState(iccnCall, id, statusCode, addressImpl, deliverEvents(statusCode),
                     decodeCallInfo(statusCode), macKey, flag, callInfo, currentCall.initialCause);
   }

   // A flag of -1 means the reason is taken from the call info.
   final synchronized void clearCallState(ICCNCall iccnCall, int id, int statusCode,
                                    AddressImpl addressImpl, int deliverEvents, int decodedCallInfo,
                                    String macKey, int flag, JTAPICallInfo callInfo, int initialCause)
   {
      if (provider.miscDebugTraceEnabled() && callTrackingEnabled)
      {
      }

      // With -1, callInfo must not be null, because the reason is read from it.
      if (flag == -1)
         flag = callInfo.getReason();

      int callID = getCallID(decodedCallInfo, flag);
      Event event = EventList.getEvent(id);
      Assert.checkPostcondition(currentCall.getCallID(), event != null,
                                "event != null", provider);

      applyCause(iccnCall, id, statusCode, addressImpl, deliverEvents,
                 callID, macKey, flag, callInfo, initialCause);

      // Id 1 skips the error trace.
      if (id != 1)
         errorTrace(iccnCall, callInfo, addressImpl);

      // Call types are reset only after the cause has been applied.
      resetCallTypes();
      getCall();
   }

   private final int getPartyType(JTAPICallInfo callInfo, AddressImpl addressImpl)
   {
      AddressImpl calledAddress = (AddressImpl)currentCall.getCalledAddress();
      AddressImpl callingAddress = (AddressImpl)currentCall.getCallingAddress();
      // Stays 1 when callInfo or the address is null, or the address is neither the called nor the
      // calling one.
      int partyType = 1;
      if (callInfo != null && addressImpl != null)
      {
         // Called is checked before calling, so an address that is both uses the called party's
         // flag. The result is 2 when that party's flag is set and 3 when it is not.
         if (addressImpl.equals(calledAddress))
            partyType = callInfo.getCalledPartyPi() ? 2 : 3;
         else if (addressImpl.equals(callingAddress))
            partyType = callInfo.getCallingPartyPi() ? 2 : 3;
      }
      return partyType;
   }

    /**
     * Dispatches on the CTI state code. The trace text names each handled state. ccnCall, address
     * and currentCall must be non-null, because the preamble dereferences all three before any
     * check. Codes that have no case still get the preamble updates.
     */
    private final void processCallStateChange(ICCNCall ccnCall, int state, int cvTag, AddressImpl address, int callCtlCause, int cause, String fwdDestination, int dialType, JTAPICallInfo minor, int callID) {
        // Calling and called addresses are read once here. RINGBACK and PROCEEDING may resolve the
        // called address later and keep that result only in the local.
        AddressImpl calledAddress = (AddressImpl)this.currentCall.getCalledAddress();
        AddressImpl callingAddress = (AddressImpl)this.currentCall.getCallingAddress();
        // Both lookups run before updateConnectionInfo, so they return the connection and terminal
        // connection that existed before this update.
        ConnectionImpl connectionImpl = (ConnectionImpl)this.connectionsByAddress.get(address);
        TerminalConnectionImpl tcImpl = (TerminalConnectionImpl)this.callTypes.get(new StringBuffer().append(ccnCall.getDeviceName()).append(address.getName()).toString());
        int partyType = this.getPartyType(minor, address);
        // The id is stored before any event is posted, so every event built below belongs to this
        // state change.
        this.currentCall.stateChangeId = callID;
        this.updateConnectionInfo((IntraProviderAddress)address, connectionImpl, tcImpl, ccnCall);
        // calledSide chooses the called-party (Cdpn) or calling-party (Cgpn) hunt fields in
        // CONNECTED, and the partition handling when a new called address is looked up.
        boolean calledSide = this.matchesCallParties(address, ccnCall, minor);
        switch (state) {
            case 1: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_IDLE for ").append(address.toPrintString()).toString());
                boolean dropExternal = true;
                boolean postActiveEvent = false;
                // The return comes before the transfer and conference idle counters, so an ignored
                // idle changes neither count.
                if (!this.append && dialType == 9 && (cvTag == 16 || cvTag == 31))
                    return;
                TransferManager transferManager = this.currentCall.getTransferManager();
                ConferenceManager conferenceManager = this.currentCall.getConferenceManager();
                // Each idle counter is advanced only when the CTI call's own state is also 1, not
                // just the reported state.
                if (transferManager != null && ccnCall != null && ccnCall.getState() == 1) {
                    if (this.provider.jtapiImplDebugTraceEnabled())
                        this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager. calling handleIdleEventForTxCount").toString());
                    transferManager.handleIdleEventForTxCount(ccnCall);
                }
                if (conferenceManager != null && ccnCall != null && ccnCall.getState() == 1) {
                    if (this.provider.jtapiImplDebugTraceEnabled())
                        this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager. calling handleIdleEventForConfCount").toString());
                    conferenceManager.handleIdleEventForConfCount(ccnCall);
                }
                // cvTag 1 posts the disconnect-style events first, then the idle ones further
                // down. cause is overwritten with callCtlCause, so both call-control events carry
                // the same value. The drop decision stays true here.
                if (1 == cvTag) {
                    cause = callCtlCause;
                    this.postConnectionEvent(ccnCall, address, partyType, 53, callCtlCause, cvTag, connectionImpl, dialType);
                    this.postCallCtlConnectionEvent(ccnCall, address, 90, callCtlCause, cvTag, cause, connectionImpl, dialType);
                } else if (200 != cvTag && 5 != dialType && 13 != dialType && 3 != dialType && 7 != dialType && 6 != dialType && 21 != dialType) {
                    if (this.transferManager != null)
                        dropExternal = this.transferManager.getCanDropExternal(this.currentCall, ccnCall);
                    else if (dialType == 10 && this.connectionsByAddress.size() > 1)
                        dropExternal = false;
                } else {
                    // Reached for cvTag 200 or dialType 5, 13, 3, 7, 6 or 21. An unresolved
                    // forward destination falls back to a placeholder in the forward partition.
                    AddressImpl fwdAddress = this.getAddressByName(fwdDestination, minor.getfwdDestinationPartyPartition(), 1);
                    if (fwdAddress == null)
                        fwdAddress = this.getPlaceholderAddress(minor.getfwdDestinationPartyPartition(), 0);
                    // In this branch the call is kept unless the checks after the scan prove that
                    // only an idle external party remains.
                    dropExternal = false;
                    AddressImpl externalAddress = null;
                    AddressImpl[] partyAddresses = this.currentCall.getPartyAddresses();
                    boolean localConnectionFound = false;
                    if (partyAddresses != null) {
	                    // Skips the idle address itself. The scan stops at the first other party
	                    // that is in use and still has a live connection on this call. Every
	                    // address not in use is remembered as the external one, and the last such
	                    // address wins.
	                    int k = 0, l = partyAddresses.length;
	                    while (k < l) {
	                        if (!partyAddresses[k].equals(address)) {
	                            if (partyAddresses[k] != null && partyAddresses[k].isInUse()) {
	                                Connection connections[] = partyAddresses[k].getConnections();
	                                // Only connections that belong to currentCall and are not
	                                // disconnected keep the call local.
	                                for (int j = 0; j < connections.length; j++)
	                                    if (connections[j].getCall().equals(this.currentCall) && !((ConnectionImpl)connections[j]).isDisconnected()) {
	                                        localConnectionFound = true;
	                                        break;
	                                    }
	
	                                if (localConnectionFound)
	                                    break;
	                            } else {
	                                externalAddress = partyAddresses[k];
	                            }
	                        }
	                        k++;
	                    }
                    }
                    
                    boolean forwardTarget = false;
                    // The forward destination is removed whether or not it was listed, so each
                    // entry is consumed by one idle event at most.
                    if (this.currentCall.forwardDestinations != null) {
                        if (this.currentCall.forwardDestinations.contains(fwdAddress))
                            forwardTarget = true;
                        this.currentCall.forwardDestinations.removeElement(fwdAddress);
                    }
                    // The call is dropped only when no local party remains, the external party is
                    // idle, and the forward target is ignored by the provider, not in use, or was
                    // a recorded forward destination. Otherwise, if the idle address is itself the
                    // forward destination in the same partition, the waiting forward thread is
                    // interrupted.
                    if (!localConnectionFound && externalAddress != null && !externalAddress.isInUse() && (this.provider.getIgnoreFwdDestination() || !fwdAddress.isInUse() || forwardTarget))
                        dropExternal = true;
                    else if (address.getName().equals(fwdDestination) && this.isSamePartition(address.getPartition(), minor.getfwdDestinationPartyPartition()) && this.currentCall.forwardWaiter != null)
                        this.currentCall.forwardWaiter.interrupt();
                }
                // This runs after all the branches above and overrides them: during a redirect the
                // call is dropped only when one connection or fewer remains.
                if (!this.append && !this.addPartyInfo && this.isRedirectInProgress())
                    if (this.connectionsByAddress.size() <= 1)
                        dropExternal = true;
                    else
                        dropExternal = false;
                ConnectionImpl addressConnection = (ConnectionImpl)this.currentCall.findConnection(address);
                // For a call cleared by a hunt list, the causes are replaced (callCtlCause 100,
                // cvTag and cause 210) before any idle event is built, so every event below
                // carries them. A routed DN that resolves to an in-use address keeps the call.
                if (ccnCall.getCallInfo().isCallClearedByHuntList()) {
                    callCtlCause = 100;
                    cvTag = 210;
                    cause = 210;
                    if (ccnCall.getCallInfo().getRoutedDn() != null) {
                        AddressImpl routedAddress = this.getAddressByName(ccnCall.getCallInfo().getRoutedDn(), ccnCall.getCallInfo().getRoutedPartiton(), 1);
                        if (routedAddress != null && routedAddress.isInUse())
                            dropExternal = false;
                    }
                }
                // Call-level event 1 goes out before the terminal-connection and connection idle
                // events, and only for a connection that reports itself droppable.
                if (dropExternal && addressConnection != null && addressConnection.isDroppable())
                    this.postCallEvent(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                // A missing terminal connection skips only the terminal events. The connection
                // events further down are still posted.
                if (tcImpl != null) {
                    this.postTerminalConnectionEvent(address, ccnCall, 68, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 102, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // A connection with no terminal connections that belongs to a hunt connection
                // posts event 1 on the hunt address, but only when the hunt connection has exactly
                // one agent and the call was not cleared by the hunt list.
                if (addressConnection != null && addressConnection.getTerminalConnections() == null) {
                    CiscoHuntConnection huntConnection = addressConnection.getCiscoHuntConnection();
                    if (huntConnection != null) {
                        CiscoConnection agentConnections[] = huntConnection.getAgentConnections();
                        if (agentConnections != null && agentConnections.length == 1 && !ccnCall.getCallInfo().isCallClearedByHuntList())
                            this.postCallEvent((AddressImpl)huntConnection.getAddress(), 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                        else
                            postActiveEvent = false;
                    }
                }
                // The connection is marked idle before checkForCallEnd runs, so the end check no
                // longer counts this party.
                this.postConnectionEvent(ccnCall, address, partyType, 52, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 89, callCtlCause, cvTag, cause, connectionImpl, dialType);
                this.checkForCallEnd();
                if (postActiveEvent)
                    this.postCallEvent(null, 1, ccnCall, 3, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 2: {
                // Redirect information is captured only once, while no redirected address has been
                // recorded yet.
                if (this.currentCall.getLastRedirectedAddress() == null)
                    this.updateRedirectInfo(minor);
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_OFFERING for ").append(address.toPrintString()).toString());
                // A repeated OFFERING for a connection already in state 50 on the same CTI call id
                // posts nothing. connectionImpl must exist here because it is dereferenced without
                // a check.
                if (connectionImpl.getState() == 50 && connectionImpl.getCcnCall().getCallID().equals(ccnCall.getCallID()))
                    break;
                this.postConnectionEvent(ccnCall, address, partyType, 49, callCtlCause, cvTag, connectionImpl, dialType);
                // The lookup result is not used. Only the effect of getAddressByName on the
                // address tables matters.
                if (dialType == 6)
                    this.getAddressByName(minor.getOriginalParty(), minor.getCalledPartyPartition(), 0);
                this.postCallCtlConnectionEvent(ccnCall, address, 81, callCtlCause, cvTag, cause, connectionImpl, dialType);
                if (tcImpl != null) {
                    this.postTerminalConnectionEvent(address, ccnCall, 69, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 103, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // Destination type 3 wins over the check of whether the caller is in use. Event 9
                // is posted for a caller that is not in use or for destination type 2.
                if (callingAddress != null)
                    if (ccnCall.getDestinationType() == 3)
                        this.postCallEvent(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                    else if (!callingAddress.isInUse() || ccnCall.getDestinationType() == 2)
                        this.postCallEvent(null, 1, ccnCall, 9, callCtlCause, cvTag, cause, dialType);
                // A redirecting party that is not in use is told its call ended (event 1) when
                // dialType is 3 or cvTag is 200.
                if ((dialType == 3 || cvTag == 200) && this.currentCall.redirectingAddress != null && !((AddressImpl)this.currentCall.redirectingAddress).isInUse())
                    this.postCallEvent((AddressImpl)this.currentCall.redirectingAddress, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 3: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_ACCEPTED for ").append(address.toPrintString()).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 50, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 83, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Shared rule for the active states: a local, presentable call gets events 65/97
                // here (67/98 in the other states). Otherwise it gets 66, plus 100 only when
                // privacy is off, the select status is not 2 and the call is presentable, and 101
                // in every other case.
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 65, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 97, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // Destination type 3 takes precedence over queued events, and queued events take
                // precedence over plain event 6.
                if (ccnCall.getDestinationType() == 3)
                    this.postCallEvent(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                else if (this.callReason != null && this.callRecordingType != null)
                    this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                else
                    this.postCallEvent(null, 1, ccnCall, 6, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 4: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_DIALTONE for ").append(address.toPrintString()).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 84, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Same local-or-remote terminal rule as ACCEPTED, but the local events are 67/98.
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                break;
            }
            case 5: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_DIALING for ").append(address.toPrintString()).toString());
                // DIALING posts no core connection event, only the call-control one.
                this.postCallCtlConnectionEvent(ccnCall, address, 85, callCtlCause, cvTag, cause, connectionImpl, dialType);
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                break;
            }
            case 6: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange: Handling STATE_RINGBACK for ").append(address.toPrintString()).append(" Cause: ").append(JTAPIDecoder.getCallCtlCause(callCtlCause)).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                boolean selfIsCalled = false;
                // The remote party is added only while no conference manager exists. The self-call
                // check at the end of this case runs either way.
                if (this.conferenceManager == null) {
                    String calledParty = minor.getCalledParty();
                    String calledPartyName = minor.getCalledPartyName();
                    String callingParty = minor.getCallingParty();
                    String calledPartyPartition = minor.getCalledPartyPartition();
                    String callingPartyPartition = minor.getCallingPartyPartition();
                    if (calledAddress == null)
                        calledAddress = this.resolveCalledAddress(calledParty, ccnCall.getDestinationType(), calledPartyPartition, minor);
                    boolean addressPi = true;
                    boolean namePi = true;
                    AddressImpl remoteAddress;
                    // With a called number there are three lookups. Pattern usage 4 uses
                    // findAddressOrHunt. The other paths use findAddressByName with the
                    // destination type.
                    if (calledParty != null && calledParty.length() > 0) {
                        if (ccnCall.getCallInfo().getCdpnPatternUsage() != 4) {
                            // When the reporting address is itself the called party, the remote
                            // side is the caller, and presentation flags come from the
                            // calling-party fields.
                            if (address.getName().equals(calledParty) && this.isSamePartition(address.getPartition(), calledPartyPartition)) {
                                selfIsCalled = true;
                                remoteAddress = this.findAddressByName(callingParty, callingPartyPartition, ccnCall.getDestinationType(), minor.getCallingPartyName());
                                addressPi = minor.getCallingPartyPi();
                                namePi = minor.getCallingPartyNamePi();
                            } else if (minor.getCCNCallInfo().getCdpnPatternUsage() == 3) {
                                remoteAddress = this.findAddressByName(calledParty, calledPartyPartition, 1, calledParty);
                            } else {
                                remoteAddress = this.findAddressByName(calledParty, calledPartyPartition, ccnCall.getDestinationType(), minor.getCalledPartyName());
                                addressPi = minor.getCalledPartyPi();
                                namePi = minor.getCalledPartyNamePi();
                            }
                        } else if (address.getName().equals(calledParty) && this.isSamePartition(address.getPartition(), calledPartyPartition)) {
                            selfIsCalled = true;
                            remoteAddress = this.findAddressOrHunt(callingParty, callingPartyPartition);
                            addressPi = minor.getCallingPartyPi();
                            namePi = minor.getCallingPartyNamePi();
                        } else {
                            remoteAddress = this.findAddressOrHunt(calledParty, calledPartyPartition);
                            addressPi = minor.getCalledPartyPi();
                            namePi = minor.getCalledPartyNamePi();
                        }
                    } else {
                        // Without a called number, the default address for the destination type
                        // stands in. The resolved called address is not kept in this path.
                        remoteAddress = this.getDefaultAddress(ccnCall.getDestinationType());
                        if (calledAddress == null)
                            this.resolveCalledAddress(remoteAddress.getName(), ccnCall.getDestinationType(), remoteAddress.getPartition(), minor);
                    }
                    // Only a remote address that is not in use gets events here. It gets a new
                    // connection only if none exists for it yet.
                    if (remoteAddress != null && !remoteAddress.isInUse()) {
                        if (this.lookupConnection(remoteAddress) == null) {
                            // With two connections and recorded initial causes, the stale
                            // connection is dropped and event 1 is posted. A called-party name
                            // containing "barge " (with the trailing space) or "conference", in
                            // any case, skips both. calledPartyName must be non-null on this path.
                            if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                                ConnectionImpl staleConnection = this.findStaleConnection();
                                if (calledPartyName.toLowerCase().indexOf("barge ") == -1 && calledPartyName.toLowerCase().indexOf("conference") == -1) {
                                    if (staleConnection != null)
                                        this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                                    this.postCallEvent(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                                }
                            }
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            CiscoPartyInfoImpl partyInfo = null;
                            // Party info comes from the calling side when the reporting address is
                            // the caller, and from the called side otherwise. The SIP URL part is
                            // optional, but party info is always built.
                            if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                                if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                            } else {
                                if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                            }
                            ConnectionImpl newConnection = this.getOrCreateConnection(ccnCall, remoteAddress, calledPartyName, callCtlCause, cvTag, 0, dialType, false, addressPi, namePi, partyInfo, null);
                            // A thread waiting for the connect is interrupted with the control
                            // cause as soon as the remote connection exists.
                            if (this.currentCall.connectSignal != null && newConnection != null)
                                this.currentCall.connectSignal.interrupt(callCtlCause);
                        }
                        // Event 8 when this party is the one called, event 3 otherwise. This is
                        // posted even when the remote connection already existed.
                        if (selfIsCalled)
                            this.postCallEvent(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                        else
                            this.postCallEvent(null, 1, ccnCall, 3, callCtlCause, cvTag, cause, dialType);
                    }
                }
                // A call to oneself (same name and partition) releases the connect signal. Unlike
                // PROCEEDING, this assumes both addresses are non-null.
                if (this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.isSamePartition(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
                    if (this.currentCall.connectSignal != null)
                        this.currentCall.connectSignal.set();
                break;
            }
            case 8: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling CONNECTED for ").append(address.toPrintString()).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Same local-or-remote terminal rule as the other active states.
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // For a local call the connection's party info is refreshed from the names and
                // flags in this message, not from the call's current values.
                if (!ccnCall.isRemoteInUse()) {
                    CiscoUrlInfoImpl urlInfo = null;
                    CiscoPartyInfoImpl partyInfo = null;
                    String callingParty = minor.getCallingParty();
                    ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                    if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                        if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                            urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                        partyInfo = new CiscoPartyInfoImpl(urlInfo, address, minor.getCallingPartyName(), minor.getCurrentCallingPartyUnicodeDisplayName(), minor.getCurrentCallingPartyUnicodeDisplayNamelocale(), minor.getCallingPartyPi(), minor.getCallingPartyNamePi(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                    } else {
                        if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                            urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                        partyInfo = new CiscoPartyInfoImpl(urlInfo, address, minor.getCalledPartyName(), minor.getCurrentCalledPartyUnicodeDisplayName(), minor.getCurrentCalledPartyUnicodeDisplayNamelocale(), minor.getCalledPartyPi(), minor.getCalledPartyNamePi(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                    }
                    connectionImpl.updatePartyInfo(partyInfo, ccnCall.getCallID());
                }
                String calledParty = minor.getCalledParty();
                String calledPartyName = minor.getCalledPartyName();
                boolean calledPartyPi = minor.getCalledPartyPi();
                boolean calledPartyNamePi = minor.getCalledPartyNamePi();
                String calledPartyPartition = minor.getCalledPartyPartition();
                String huntMemberDN;
                String huntMemberPartition;
                int huntPatternUsage;
                boolean huntMemberPi;
                boolean huntMemberNamePi;
                // The called side reads the called-party hunt member fields and the calling side
                // reads the calling-party fields. Both pass calledPartyName to the member
                // connection.
                if (calledSide) {
                    huntMemberDN = minor.getCCNCallInfo().getCdpnHuntMemberDN();
                    huntMemberPartition = minor.getCCNCallInfo().getCdpnHuntMemberPartition();
                    huntPatternUsage = minor.getCCNCallInfo().getCdpnPatternUsage();
                    minor.getCalledPartyName();
                    huntMemberPi = minor.getCalledPartyPi();
                    huntMemberNamePi = minor.getCalledPartyNamePi();
                } else {
                    huntMemberDN = minor.getCCNCallInfo().getCgpnHuntMemberDN();
                    huntMemberPartition = minor.getCCNCallInfo().getCgpnHuntMemberPartition();
                    huntPatternUsage = minor.getCCNCallInfo().getCgpnPatternUsage();
                    minor.getCallingPartyName();
                    huntMemberPi = minor.getCallingPartyPi();
                    huntMemberNamePi = minor.getCallingPartyNamePi();
                }
                // A hunt-member connection is added only for pattern usage 4 with hunt lists
                // enabled, and only when the member is not in use and has no connection anywhere.
                if (huntPatternUsage == 4 && this.provider.getJTAPIProperties().getHuntListEnabled()) {
                    AddressImpl huntMemberAddress = this.getAddressByName(huntMemberDN, huntMemberPartition, 1);
                    if (huntMemberAddress != null && !huntMemberAddress.isInUse()) {
                        ConnectionImpl existingConnection = this.lookupConnection(huntMemberAddress);
                        Connection callConnection = this.currentCall.findConnection(huntMemberAddress);
                        if (existingConnection == null && callConnection == null) {
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            String callingParty = minor.getCallingParty();
                            CiscoPartyInfoImpl partyInfo;
                            if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                                if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                            } else {
                                if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                            }
                            // dialType is passed as 99 for the member connection, whatever was
                            // reported.
                            ConnectionImpl memberConnection = this.getOrCreateConnection(ccnCall, huntMemberAddress, calledPartyName, callCtlCause, cvTag, 0, 99, false, huntMemberPi, huntMemberNamePi, partyInfo, null);
                            CiscoHuntConnectionImpl huntConnection = (CiscoHuntConnectionImpl)this.findHuntConnection(ccnCall);
                            // The member is linked to the hunt connection in both directions when
                            // both exist. Event 8 on the member is posted even without a hunt
                            // connection.
                            if (huntConnection != null)
                                huntConnection.addAgentConnection(memberConnection);
                            if (memberConnection != null)
                                memberConnection.setCiscoHuntConnection(huntConnection);
                            this.postCallEvent(huntMemberAddress, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                        }
                    }
                }
                AddressImpl currentCalledAddress = (AddressImpl)this.currentCall.getCurrentCalledAddress();
                AddressImpl newCalledAddress = null;
                if (calledParty != null && calledParty.length() > 0 && !this.isRedirectInProgress() && !this.isTransferInProgress() && !this.isConferenceInProgress() && currentCalledAddress != null && !calledParty.equals(currentCalledAddress.getName()) && calledParty.equals(currentCalledAddress.getName()) && !this.isSamePartition(calledPartyPartition, currentCalledAddress.getPartition())) {
                    if (calledSide)
                        newCalledAddress = this.findAddressByName(calledParty, calledPartyPartition, ccnCall.getDestinationType(), calledPartyName);
                    else
                        newCalledAddress = this.findAddressByName(calledParty, calledPartyPartition, 1, calledPartyName);
                    if (newCalledAddress != null && (!newCalledAddress.isInUse() || ccnCall.getDestinationType() == 2 || ccnCall.getDestinationType() == 3)) {
                        ConnectionImpl existingConnection = this.lookupConnection(newCalledAddress);
                        Connection callConnection = this.currentCall.findConnection(newCalledAddress);
                        if (existingConnection == null && callConnection == null) {
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            String callingParty = minor.getCallingParty();
                            CiscoPartyInfoImpl partyInfo;
                            if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                                if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                            } else {
                                if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                                partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                            }
                            this.getOrCreateConnection(ccnCall, newCalledAddress, calledPartyName, callCtlCause, cvTag, 0, 99, false, calledPartyPi, calledPartyNamePi, partyInfo, null);
                        }
                    }
                    if (!currentCalledAddress.isInUse())
                        this.postCallEvent(currentCalledAddress, 1, ccnCall, 1, callCtlCause, cvTag, dialType == 13 ? 210 : cause, dialType);
                }
                // No call event is posted while a conference is in progress.
                if (!this.isConferenceInProgress())
                    if (ccnCall.getDestinationType() == 3)
                        this.postCallEvent(newCalledAddress, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                    else if (this.callReason != null && this.callRecordingType != null)
                        this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                    else
                        this.postCallEvent(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 9: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_PROCEEDING for ").append(address.toPrintString()).toString());
                // A failure while updating parties is traced and swallowed, so the PROCEEDING
                // events below are still posted.
                try {
                    this.updateCallParties(minor, minor.getCallingParty(), minor.getCallingPartyName(), minor.getCalledParty(), minor.getCalledPartyName(), minor.getModifiedCallingParty(), minor.getModifiedCalledParty(), address, ccnCall.getDestinationType(), minor.getCallingPartyPartition(), minor.getCalledPartyPartition(), minor.getCallingPartyPartition(), minor.getCalledPartyPartition(), minor.getGlobalizedCallingParty(), calledSide);
                } catch (Exception e) {
                    this.provider.jtapiDebugTrace(new StringBuffer().append("CallManager.processCallStateChanged: handling STATE_PROCEEDING: Exception caught").append(e).toString());
                }
                // The called address is resolved before the events, so listeners see it.
                if (calledAddress == null)
                    calledAddress = this.resolveCalledAddress(minor.getCalledParty(), ccnCall.getDestinationType(), minor.getCalledPartyPartition(), minor);
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Same local-or-remote terminal rule as the other active states.
                if (!ccnCall.isRemoteInUse() && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable())
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // The remote party is added only for called pattern usage 4 and only without a
                // conference manager. Event 2 is posted whenever this block runs.
                if (minor.getCCNCallInfo().getCdpnPatternUsage() == 4 && this.conferenceManager == null) {
                    String calledParty = minor.getCalledParty();
                    String calledPartyName = minor.getCalledPartyName();
                    if (calledAddress == null)
                        calledAddress = this.resolveCalledAddress(calledParty, ccnCall.getDestinationType(), minor.getCalledPartyPartition(), minor);
                    boolean providerAddressInUse = false;
                    String calledPartyPartition = minor.getCalledPartyPartition();
                    AddressImpl remoteAddress;
                    if (calledParty != null && calledParty.length() > 0) {
                        if (minor.getCCNCallInfo().getCdpnPatternUsage() == 4)
                            remoteAddress = this.findAddressOrHunt(calledParty, calledPartyPartition);
                        else {
                            remoteAddress = this.findAddressByName(calledParty, calledPartyPartition, ccnCall.getDestinationType(), minor.getCalledPartyName());
                            IntraProviderAddress providerAddress = this.provider.getIntraProviderAddress(calledParty, calledPartyPartition);
                            providerAddressInUse = (providerAddress != null && providerAddress.isInUse());
                        }
                    } else {
                        // Without a called number, a placeholder in the called partition stands
                        // in.
                        remoteAddress = this.getPlaceholderAddress(calledPartyPartition, ccnCall.getDestinationType());
                        if (calledAddress == null)
                            this.resolveCalledAddress(remoteAddress.getName(), ccnCall.getDestinationType(), remoteAddress.getPartition(), minor);
                    }
                    boolean calledPartyPi = minor.getCalledPartyPi();
                    boolean calledPartyNamePi = minor.getCalledPartyNamePi();
                    if (remoteAddress != null && !remoteAddress.isInUse() && !providerAddressInUse && this.lookupConnection(remoteAddress) == null) {
                        // Unlike RINGBACK, the stale connection is dropped here whatever the name
                        // says. Only event 1 is skipped for "barge " or "conference" names.
                        if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                            ConnectionImpl staleConnection = this.findStaleConnection();
                            if (staleConnection != null)
                                this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                            if (calledPartyName.toLowerCase().indexOf("barge ") == -1 && calledPartyName.toLowerCase().indexOf("conference") == -1)
                                this.postCallEvent(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                        }
                        ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                        CiscoUrlInfoImpl urlInfo = null;
                        CiscoPartyInfoImpl partyInfo = null;
                        String callingParty = minor.getCallingParty();
                        if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                            if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                                urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                            partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                        } else {
                            if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                                urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                            partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                        }
                        // dialType 6 is passed through. Every other dial type becomes 99.
                        this.getOrCreateConnection(ccnCall, remoteAddress, calledPartyName, callCtlCause, cvTag, 0, dialType != 6 ? 99 : dialType, false, calledPartyPi, calledPartyNamePi, partyInfo, null);
                    }
                    this.postCallEvent(null, 1, ccnCall, 2, callCtlCause, cvTag, cause, dialType);
                }
                // This self-call check guards both addresses against null before comparing them.
                if (this.currentCall.getCallingAddress() != null && this.currentCall.getCalledAddress() != null && this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.isSamePartition(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
                    if (this.currentCall.connectSignal != null)
                        this.currentCall.connectSignal.set();
                break;
            }
            case 10: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_ONHOLD for ").append(address.toPrintString()).toString());
                // In ONHOLD the call event is posted before the connection events, which is the
                // reverse of ACCEPTED.
                if (ccnCall.getDestinationType() == 3)
                    this.postCallEvent(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                else if (this.callReason != null && this.callRecordingType != null)
                    this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                else
                    this.postCallEvent(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Hold ignores whether the call is remote in use. A visible hold gets 67/99, and
                // anything else gets 66/101.
                if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && minor.getCallPresentable()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 99, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                // Hold state is recomputed after this party's events are posted.
                this.updateHoldState();
                break;
            }
            case 14: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange: Handling STATE_DISCONNECTED for ").append(address.toPrintString()).append(" Cause: ").append(JTAPIDecoder.getCallCtlCause(callCtlCause)).toString());
                // A disconnect for a connection whose control state is already 88 with dialType 2
                // is ignored.
                if (connectionImpl.getCallControlState() == 88 && dialType == 2)
                    break;
                // For cvTag 16 or 0 the connection events are skipped, but call event 1 is still
                // posted.
                if (cvTag != 16 && cvTag != 0) {
                    this.postConnectionEvent(ccnCall, address, partyType, 53, callCtlCause, cvTag, connectionImpl, dialType);
                    this.postCallCtlConnectionEvent(ccnCall, address, 90, callCtlCause, cvTag, cause, connectionImpl, dialType);
                }
                this.postCallEvent(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 15: {
                // Posts the same terminal events (69/103) that OFFERING uses, alongside connection
                // events 54/91.
                this.postConnectionEvent(ccnCall, address, partyType, 54, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 91, callCtlCause, cvTag, cause, connectionImpl, dialType);
                this.postTerminalConnectionEvent(address, ccnCall, 69, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                this.postCallCtlTerminalConnectionEvent(address, ccnCall, 103, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                break;
            }
            case 16: {
                // Always uses the remote terminal events 66/100, with no privacy or presentability
                // check.
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                break;
            }
            case 17: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange: Handling STATE_PROGRESSING for ").append(address.toPrintString()).append(" Cause: ").append(JTAPIDecoder.getCallCtlCause(callCtlCause)).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Here the test runs the other way round and ignores presentability. Remote in use
                // gives 66 with 100 or 101. A local call gives 67/98.
                if (ccnCall.isRemoteInUse()) {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    if (!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2)
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                    else
                        this.postCallCtlTerminalConnectionEvent(address, ccnCall, 101, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                if (this.conferenceManager == null) {
                    String calledParty = minor.getCalledParty();
                    String calledPartyName = minor.getCalledPartyName();
                    AddressImpl remoteAddress;
                    if (calledParty != null && calledParty.length() > 0)
                        remoteAddress = this.findAddressByName(calledParty, minor.getCalledPartyPartition(), ccnCall.getDestinationType(), calledPartyName);
                    else
                        remoteAddress = this.getDefaultAddress(ccnCall.getDestinationType());
                    boolean calledPartyPi = minor.getCalledPartyPi();
                    boolean calledPartyNamePi = minor.getCalledPartyNamePi();
                    if (remoteAddress != null && !remoteAddress.isInUse() && this.lookupConnection(remoteAddress) == null) {
                        // The stale connection is dropped and event 1 posted with no barge or
                        // conference name check.
                        if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                            ConnectionImpl staleConnection = this.findStaleConnection();
                            if (staleConnection != null)
                                this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                            this.postCallEvent(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                        }
                        ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                        CiscoUrlInfoImpl urlInfo = null;
                        CiscoPartyInfoImpl partyInfo = null;
                        String callingParty = minor.getCallingParty();
                        if (address.getName().equals(callingParty) && this.isSamePartition(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
                            if (ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                                urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                            partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                        } else {
                            if (ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                                urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                            partyInfo = new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                        }
                        // The reported dialType is passed unchanged, unlike PROCEEDING.
                        this.getOrCreateConnection(ccnCall, remoteAddress, calledPartyName, callCtlCause, cvTag, 0, dialType, false, calledPartyPi, calledPartyNamePi, partyInfo, null);
                    }
                }
                // Event 17 is posted on every PROGRESSING, whether or not a party was added.
                this.postCallEvent(null, 1, ccnCall, 17, callCtlCause, cvTag, cause, dialType);
                if (this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.isSamePartition(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
                    if (this.currentCall.connectSignal != null)
                        this.currentCall.connectSignal.set();
                break;
            }
            case 18: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling CALLSTATE.WHISPER for ").append(address.toPrintString()).toString());
                this.postConnectionEvent(ccnCall, address, partyType, 51, callCtlCause, cvTag, connectionImpl, dialType);
                this.postCallCtlConnectionEvent(ccnCall, address, 88, callCtlCause, cvTag, cause, connectionImpl, dialType);
                // Bit value 2 of the CTI call type selects the remote events. For example, type 6
                // (binary 110) takes this branch and type 5 (binary 101) does not.
                if (2 == (ccnCall.getCtiCallType() & 2)) {
                    this.postTerminalConnectionEvent(address, ccnCall, 66, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 100, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                } else {
                    this.postTerminalConnectionEvent(address, ccnCall, 67, callCtlCause, cvTag, connectionImpl, tcImpl, dialType);
                    this.postCallCtlTerminalConnectionEvent(address, ccnCall, 98, callCtlCause, cvTag, cause, connectionImpl, tcImpl, dialType);
                }
                this.postCallEvent(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                break;
            }
            // Other codes post nothing, but stateChangeId and connection info were already
            // updated.
            default:
                break;
        }
    }

  /**
   * This only delivers queued events, and every call site uses it as a flush point.
   */
  private final void updateAgentConnections()
  {
      deliverEvents();
  }

  final void onExternalCallStateChanged(AddressImpl address, int connectionState, ICCNCall ccnCall, int state, int cause,
                           int statusCode, int reason, int csqCallStatus) {
    ConnectionImpl localConn;

    AddressImpl addressTmp = null;
    if (initialCauses.isEmpty()) {
      return;
    }

    // Flushes events already queued so they go out ahead of those this change produces.
    updateAgentConnections();

    if (provider.ctiDebugTraceEnabled()) {
      provider.ctiDebugTrace("{ALL EXTERNAL ADDRESSES|Call:" + currentCall + "} ExternalCallStateChanged" +
                             " [ state=" + CTITrace.callState(state) + " cause=" + cause
                             + " processEvent=" + " reason =" + reason + " ]");
    }

    // The state must map to an event in EventList, and this is checked before any connection is
    // updated.
    Event evt = EventList.getEvent(state);
    Assert.checkPostcondition(currentCall.getCallID(),
                              evt != null,
                              "event != null", provider);

    // handle for all addresses on the call
    Enumeration e = initialCauses.keys();
    while (e.hasMoreElements()) {
      localConn = null;
      addressTmp = null;
      // get the connection for the specified address
      if (address != null) {
        localConn = findConnectionByAddress(address);
        addressTmp = address;
      }
      else {
        localConn = (ConnectionImpl) (e.nextElement());
        addressTmp = (AddressImpl) (localConn.getAddress());
      }

      if (localConn != null) {
        localConn.setCcnCall(ccnCall);
      }

      /* Conference Bridge address is not supported */
      if (addressTmp.getName().equals("ConferenceBridge")) {
        // A conference bridge address is skipped without any state update; with a given address
        // the handler stops here.
        if (address != null)
          break;
        continue;
      }

      switch (state) {

        case 1:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_IDLE for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 52, 89, cause, statusCode, csqCallStatus, localConn, reason);
            addElement = 131;
            break;
          }

        case 2:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_OFFERING for " +
                                         addressTmp.toPrintString());
            // Address types other than these and 2 get no update for an offering call.
            if ((addressTmp.getType() == 5) ||
                (addressTmp.getType() == 1) ||
                (addressTmp.getType() == 4) ||
                (addressTmp.getType() == 6)) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 49, 81, cause, statusCode, csqCallStatus, localConn, reason);
            }
            else if (2 == addressTmp.getType()) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
            }
            break;
          }

        case 3:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_ACCEPTED for " +
                                         addressTmp.toPrintString());
            // Only types 5, 1 and 6 take this pair here; any type other than 2, including 4, gets
            // no update in this state.
            if ((addressTmp.getType() == 5) ||
                (addressTmp.getType() == 1) ||
                (addressTmp.getType() == 6)) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 50, 83, cause, statusCode, csqCallStatus, localConn, reason);
            }
            else if (2 == addressTmp.getType()) {
              clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
              // This connection sends a second control state as well
              updateCallControlState(ccnCall, addressTmp, 87,
                       cause, statusCode, csqCallStatus, localConn,reason);
            }
            break;
          }

        case 6:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_RINGBACK for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 8:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_CONNECTED for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 9:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_PROCEEDING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 10:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_ONHOLD for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 14:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_DISCONNECTED for " +  addressTmp.toPrintString() + " Cause: " + JTAPIDecoder.getCallCtlCause(cause));
            clearAndUpdate(ccnCall, addressTmp, connectionState, 53, 90, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 15:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_WAITING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 54, 91, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 17:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_PRORESSING for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 86, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 18:
          {
            if (provider.jtapiImplDebugTraceEnabled())
              provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_WHISPER for " +  addressTmp.toPrintString());
            clearAndUpdate(ccnCall, addressTmp, connectionState, 51, 88, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        case 20:
          {
            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace("{" + currentCall + "} Handling External STATE_QUEUED for " +  addressTmp.toPrintString());
            }
            clearAndUpdate(ccnCall, addressTmp, connectionState, 49, 82, cause, statusCode, csqCallStatus, localConn, reason);
            break;
          }

        // Unlisted states change nothing, but events are still delivered and connection states
        // checked below.
        default:
          break;
      }

      // For cause 110, queued events are delivered once after every address is handled rather than
      // after each one.
      if (cause != 110) {
        updateAgentConnections();
      }
      checkConnectionStates();
      // When an address is given, the enumeration is never advanced. This break, and the one for
      // the conference bridge, is what ends the loop after that single address.
      if (address != null)
        break;
    }

    if (cause == 110) {
      updateAgentConnections();
    }
    return;
  }

  // Clears the connection's waiting state, then moves its call control state on
  private final void clearAndUpdate(ICCNCall ccnCall, AddressImpl addressTmp, int connectionState,
                                    int connState, int controlState, int cause, int statusCode,
                                    int csqCallStatus, ConnectionImpl localConn, int reason) {
    // Connection state always goes first, then call control state, for every switch branch that
    // calls this.
    updateConnectionState(ccnCall, addressTmp, connectionState, connState, cause, statusCode, localConn, reason);
    updateCallControlState(ccnCall, addressTmp, controlState, cause, statusCode, csqCallStatus, localConn, reason);
  }

  private final ConnectionImpl findConnectionByAddress(AddressImpl addr) {
    ConnectionImpl conn = null;
    Enumeration e = null;

    // Hashtable.contains searches values, so this only checks that the address is mapped at all.
    // Connections are the keys, which is why the scan below walks keys and compares each
    // connection's address.
    if (initialCauses.contains(addr)) {
      e = initialCauses.keys();
      while (e.hasMoreElements()) {
        conn = (ConnectionImpl) (e.nextElement());
        if (addr.equals(conn.getAddress())) {
          return conn;
        }
      }
    }
    return null;
  }

  /**
   * Hashtable order is unspecified, so this returns any one connection, not the earliest added;
   * null when the map is empty.
   */
  private final ConnectionImpl firstConnection()
  {
        Enumeration keys;

        if (true != initialCauses.isEmpty())
        {
                keys = initialCauses.keys();
                if (keys.hasMoreElements()) {
                  return (ConnectionImpl) keys.nextElement();
                }
          }

          return null;
  }

  final synchronized void onNewCall (ICCNCall callID, AddressImpl address,
                                     JTAPICallInfo info, int state, byte[] facility, int facilityType, int facilityLen, int cause)
  {
        int processEvent = JTAPIMapper.getMappedErrorCode(info.getOrigin());
        updateCallInfo(callID, address, info, state, facility, facilityLen, processEvent, null, false, cause, null,null,null);
        // addElement is set to 130 only once callAttributeType is false (after the first delivery); otherwise it keeps its previous
        // value.
        if (!callAttributeType) {
          addElement = 130;
        }

        updateAgentConnections();
        if ((currentCall != null) && (callID != null) && (info != null)) {
          if (currentCall.dvoSemaphore != null) {
            if (callID.getCtiCallType() == 8192) {
              // A call of type 8192 with a missing or blank calling party releases whoever waits
              // on dvoSemaphore once its connection exists.
              if ( (info.getCallingParty() == null) ||
                  info.getCallingParty().trim().equals("")) {
                if (provider.jtapiImplDebugTraceEnabled())
                  provider.jtapiImplDebugTrace("NewCall: {Address:" + address.toPrintString() + " Call:" + currentCall +
                                             "} This is a DVO call, clear condition on connection creation");
                currentCall.dvoSemaphore.set();
              }
            }
          }

          if (callID.getCtiCallType() == 16384) {
            currentCall.ctiTypeFlag = true;
          }
        }
  }

  final void onPlayDtmfCompleted(ICCNCall ccnCall, int dtmfRequestId, int dtmfReason)
  {
          if (provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("{"+currentCall+"} Handling playDTMFCompleted event");
          if (currentCall.dtmfSemaphore != null)
          {
                // A reason of 0 releases the waiter normally; any other reason is handed to it as
                // an interruption.
                if (0 == dtmfReason)
                  currentCall.dtmfSemaphore.set();
                else
                  currentCall.dtmfSemaphore.interrupt(dtmfReason);
          }
          else
          {
                // With no semaphore there is no waiter, so the completion is only traced and
                // dropped.
                if (provider.jtapiImplDebugTraceEnabled())
                      provider.jtapiImplDebugTrace("{"+currentCall+"} DTMFSemaphore not set - ignoring DTMFCompleteEvent");
          }
  }

  final void onCallSecurityChanged(AddressImpl address, ICCNCall ccnCall, int callSecStatus){

          // An event is queued only when the status actually changes, so repeated reports of the
          // same status stay silent.
          if( callSecStatus != currentCall.getCallSecurityStatus()){
              currentCall.securityStatus = callSecStatus;
              this.addConnection.addElement(new CiscoCallSecurityStatusChangedEvImpl(currentCall,
                                callSecStatus, 100, 12));
              deliverEvents();
          }

  }

  final void onMakeupCallStateChanged(ICCNCall callID, AddressImpl address,
                                      JTAPICallInfo info, int state, byte[] facility, int facilityType, int facilityLen,
                                      int cause, JTAPICCNParticipantInfo[] participantsInfo, boolean redirectonNoAnswer,
                                      String destAliasH323, String srcAliasH323,boolean autoConfCompleted, int callSecurityStatus, String locusID) {
        int processEvent = JTAPIMapper.getMappedErrorCode(info.getOrigin());
        updateCallInfo(callID, address, info, state, facility, facilityLen, processEvent, participantsInfo, true,
               info.getReason(), destAliasH323, srcAliasH323,locusID);

        if (provider.ctiDebugTraceEnabled())
          provider.ctiDebugTrace("{Address:" + address.toPrintString() + " Call:" + currentCall + "}" +
                                 " MAKEUP CallStateChanged [ state=" + CTITrace.callState(state) +
                                 " cause=" + CTITrace.callStateCause(cause) + CTITrace.decodeCallInfo(info.getCCNCallInfo())  + " ]");

        // Any participant info marks the call as a conference; a null or empty array leaves the
        // flag as it was.
        if( participantsInfo!=null && participantsInfo.length > 0){
                currentCall.setConference(true);
        }

        if ( (callID != null) && (currentCall != null)) {
              if (callID.getCtiCallType() == 16384) {
                currentCall.ctiTypeFlag = true;
              }
          }

        // This runs with the security status held before this event; the new status is stored and
        // its event queued only afterwards.
        handleCallStateChanged(callID, state, cause, address, 110,
                      110, null, 12, info, currentCall.securityStatus);

        // Cleared after handling so pending addresses and states do not carry over into the next
        // state change.
        pendingAddresses = null;
        callRecordingType = null;

        if (redirectonNoAnswer == true) {
          notifyHeldReversion(callID, address, 110, 110, info.getReason());
        }

        // Fireoff Security Event if we have a change in state.
        if( callSecurityStatus != currentCall.getCallSecurityStatus()){
            currentCall.securityStatus = callSecurityStatus;
            this.addConnection.addElement(new CiscoCallSecurityStatusChangedEvImpl(currentCall,
                                callSecurityStatus, 110, 12));
            deliverEvents();
        }
  }

    /**
     * Builds this address's connection for a call: party info, local connection, far end or
     * conference parties, per-state events, then any external and hunt connections.
     */
    final void append(ICCNCall ccnCall, AddressImpl address, JTAPICallInfo callInfo, int initialState, byte[] callData, int endpointType, int metaCode, JTAPICCNParticipantInfo[] participants, 
            boolean isConference, int reasonCode, String bridgeId, String bridgeName, String bridgePartition)
    {
        errorTrace(ccnCall, callInfo, address);
        // Multimedia capability is merged into the call only when present, so existing info
        // survives a missing report.
        if(callInfo.getCallingPartyMultiMediaCapabilityInfo() != null)
            currentCall.setCallingTerminalMultiMediaCapabilityInfo(callAttributeType(callInfo.getCallingPartyMultiMediaBitMask(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getVideoCapability(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), callInfo.getCallingPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCallingTerminalMultiMediaCapabilityInfo()));
        if(callInfo.getCalledPartyMultiMediaCapabilityInfo() != null)
            currentCall.setCalledTerminalMultiMediaCapabilityInfo(callAttributeType(callInfo.getCalledPartyMultiMediaBitMask(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getVideoCapability(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), callInfo.getCalledPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCalledTerminalMultiMediaCapabilityInfo()));
        AddressImpl otherAddress = null;
        String otherName = new String("");
        boolean otherNumberPI = true;
        boolean otherNamePI = true;
        JTAPICCNParticipantInfo[] otherParticipants = null;
        boolean addLocalConnection = true;
        boolean createExternal = false;
        boolean isPark = false;
        boolean isMultiParty = false;
        
        String callingParty = callInfo.getCallingParty();
        callInfo.getCallingPartyName();
        String calledParty = callInfo.getCalledParty();
        String calledPartyName = callInfo.getCalledPartyName();
        int origin = callInfo.getOrigin();
        String huntPartyName = null;
        int reason = callInfo.getReason();
        // partiesMatch steers several later choices: the endpoint type used for the calling
        // lookup, which side counts as the far end for hunt lists, and which hunt connection gets
        // linked.
        boolean partiesMatch = matchesCallParties(address, ccnCall, callInfo);
        // The call type is recorded only for types 64 and 128, and only when the call is not
        // remotely in use.
        if(!ccnCall.isRemoteInUse() && (ccnCall.getCtiCallType() == 64 || ccnCall.getCtiCallType() == 128))
            currentCall.setCFwdAllKeyPressIndicator(ccnCall.getCtiCallType());
        AddressImpl callingAddress;
        // A match or calling pattern usage 3 forces endpoint type 1 for the lookup. Otherwise the
        // caller's endpointType is used.
        if(partiesMatch)
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), 1, callInfo.getCallingPartyName());
        else
        if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 3)
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), 1, callInfo.getCallingPartyName());
        else
            callingAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), endpointType, callInfo.getCallingPartyName());
        // A default address keeps callingAddress non-null for the isInUse checks in the offering
        // case. Index 0 is used when parties match.
        if(callingAddress == null)
            if(partiesMatch)
                callingAddress = getDefaultAddress(0);
            else
                callingAddress = getDefaultAddress(endpointType);
        CiscoUrlInfoImpl urlInfo = null;
        CiscoPartyInfoImpl partyInfo = null;
        // With two or more participants, party info comes from the first participant whose number
        // and partition match this address. If none match, partyInfo stays null.
        if(participants != null && participants.length >= 2)
        {
            for(int n = 0; n < participants.length; n++)
            {
                String number = participants[n].number;
                if(address.getName().equals(number) && getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                {
                    if(participants[n] != null && participants[n].partyDnInfo != null && participants[n].partyDnInfo.unModifiedsipUrl != null)
                        urlInfo = new CiscoUrlInfoImpl(participants[n].partyDnInfo.unModifiedsipUrl.host, participants[n].partyDnInfo.unModifiedsipUrl.user, participants[n].partyDnInfo.unModifiedsipUrl.port, participants[n].partyDnInfo.unModifiedsipUrl.transPortType, participants[n].partyDnInfo.unModifiedsipUrl.urlType);
                    partyInfo = new CiscoPartyInfoImpl(urlInfo, address, participants[n].name, participants[n].extraString, participants[n].extraCode, participants[n].numberPI, participants[n].namePI, participants[n].partyDnInfo.getVoiceMailBox(), participants[n].partyDnInfo.getNumberType(), participants[n].bridgeParticipantID);
                    break;
                }
            }

        } else
        {
            // With fewer than two participants, party info comes from the calling side when this
            // address is the calling party. Any other case takes the called side.
            ICCNCallInfo ccnCallInfo = callInfo.getCCNCallInfo();
            if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition()))
            {
                if(ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                partyInfo = new CiscoPartyInfoImpl(urlInfo, address, callInfo.getCallingPartyName(), callInfo.getCurrentCallingPartyUnicodeDisplayName(), callInfo.getCurrentCallingPartyUnicodeDisplayNamelocale(), callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
            } else
            {
                if(ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                    urlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                partyInfo = new CiscoPartyInfoImpl(urlInfo, address, callInfo.getCalledPartyName(), callInfo.getCurrentCalledPartyUnicodeDisplayName(), callInfo.getCurrentCalledPartyUnicodeDisplayNamelocale(), callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
            }
        }
        // A conference uses cause 110 and records the bridge on the call before the connection
        // lookup. A plain call uses cause 100.
        int cause;
        if(!isConference)
        {
            cause = 100;
        } else
        {
            currentCall.setLocalConferenceBridgeId(bridgeId, bridgeName, bridgePartition);
            cause = 110;
        }
        // An address that already has a connection is only refreshed: its initialCauses entry is
        // dropped and it is re-indexed by address. The method then returns, so no state handling
        // and no external connection happen on a repeat.
        ConnectionImpl connection = addElement(address);
        if(connection != null)
        {
            connection.updateCallInfo(ccnCall, partyInfo);
            initialCauses.remove(connection);
            connectionsByAddress.put(address, connection);
            getCallInfo(ccnCall, address, origin);
            return;
        }
        int savedCause = cause;
        String localName = new String("");
        boolean localNumberPI = true;
        boolean localNamePI = true;
        if(addLocalConnection)
        {
            // The called-party check runs after the calling-party check. When this address matches
            // both sides, the called side's name and presentation flags are the ones kept.
            if(address.getName().equals(callInfo.getCallingParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition()))
            {
                localNumberPI = callInfo.getCallingPartyPi();
                localNamePI = callInfo.getCallingPartyNamePi();
                localName = callInfo.getCallingPartyName();
            }
            if(address.getName().equals(callInfo.getCalledParty()) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition()))
            {
                localNumberPI = callInfo.getCalledPartyPi();
                localNamePI = callInfo.getCalledPartyNamePi();
                localName = callInfo.getCalledPartyName();
            }
            connection = getOrCreateConnection(ccnCall, address, localName, cause, metaCode, origin, reasonCode, true, localNumberPI, localNamePI, partyInfo, null);
        }
        if(isConference && participants != null)
        {
            // In a conference with fewer than two participants, the first participant that is not
            // this address becomes the single far end. If there is none, otherAddress stays null
            // and the fallback below applies.
            if(participants.length < 2)
            {
                int n = 0;
                do
                {
                    if(n >= participants.length)
                        break;
                    String number = participants[n].number;
                    // A participant counts as another party when its number differs, or when the
                    // number is equal but getCallPtyInfoChg rejects the partition pair.
                    if(!address.getName().equals(number) || address.getName().equals(number) && !getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                    {
                        otherAddress = findAddressByName(number, participants[n].partition, participants[n].endpointType, participants[n].name);
                        otherName = participants[n].name;
                        otherNumberPI = participants[n].numberPI;
                        otherNamePI = participants[n].namePI;
                        break;
                    }
                    n++;
                } while(true);
            } else
            {
                // Conference with several parties: collect every participant other than this address
                isMultiParty = true;
                callControlState = true;
                createExternal = true;
                // These arrays are sized to the full participant list, but only the first count
                // slots are filled. Example: with 4 participants, one of which is this address,
                // count ends at 3 and slot 3 stays null. The loops below stop at the first null
                // slot.
                callReason = new AddressImpl[participants.length];
                otherParticipants = new JTAPICCNParticipantInfo[participants.length];
                callRecordingType = new int[participants.length];
                int count = 0;
                for(int n = 0; n < participants.length; n++)
                {
                    String number = participants[n].number;
                    if(!address.getName().equals(number) || address.getName().equals(number) && !getCallPtyInfoChg(participants[n].partition, address.getPartition()))
                    {
                        callRecordingType[count] = participants[n].state;
                        // otherParticipants stores the same objects as participants, so the field
                        // writes below also change the caller's participant entries. Clearing the
                        // hunt fields on the plain path clears them in the caller's array too.
                        otherParticipants[count] = participants[n];
                        // A participant without a number is resolved by partition and endpoint
                        // type. One with a hunt member is resolved through findAddressOrHunt,
                        // keeping the member for the connection linking below.
                        if(number == null || number.length() == 0)
                        {
                            callReason[count] = getCallSelectStatus(participants[n].partition, participants[n].endpointType);
                            otherParticipants[count].name = participants[n].name;
                            otherParticipants[count].numberPI = participants[n].numberPI;
                            otherParticipants[count++].namePI = participants[n].namePI;
                        } else
                        if(participants[n].huntMemberDn != null && participants[n].huntMemberDn.length() != 0)
                        {
                            callReason[count] = findAddressOrHunt(participants[n].number, participants[n].partition);
                            otherParticipants[count].huntMemberDn = participants[n].huntMemberDn;
                            otherParticipants[count++].huntMemberPartition = participants[n].huntMemberPartition;
                        } else
                        {
                            // If this lookup yields null, that slot ends both later loops early.
                            // Participants after it then get no connection or party info.
                            callReason[count] = findAddressByName(number, participants[n].partition, participants[n].endpointType, participants[n].name);
                            otherParticipants[count].huntMemberDn = null;
                            otherParticipants[count++].huntMemberPartition = null;
                        }
                    }
                }

            }
        } else
        {
            String otherNumber = null;
            String otherPartition = null;
            // In a two-party call, the far end is the side opposite this address. The called-side
            // match is tested second and wins if both sides match.
            if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition()))
            {
                otherNumber = calledParty;
                otherName = callInfo.getCalledPartyName();
                otherNumberPI = callInfo.getCalledPartyPi();
                otherNamePI = callInfo.getCalledPartyNamePi();
                otherPartition = callInfo.getCalledPartyPartition();
            }
            if(address.getName().equals(calledParty) && getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition()))
            {
                otherNumber = callingParty;
                otherName = callInfo.getCallingPartyName();
                otherNumberPI = callInfo.getCallingPartyPi();
                otherNamePI = callInfo.getCallingPartyNamePi();
                otherPartition = callInfo.getCallingPartyPartition();
            }
            // With hunt lists enabled and pattern usage 4 on either side, this replaces the other
            // party chosen above. partiesMatch picks which side is the far end, and huntPartyName
            // takes the name of the opposite side for the hunt connections made later.
            if(provider.getJTAPIProperties().getHuntListEnabled() && (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4 || callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4))
                if(partiesMatch)
                {
                    otherNumber = calledParty;
                    otherName = callInfo.getCalledPartyName();
                    otherNumberPI = callInfo.getCalledPartyPi();
                    otherNamePI = callInfo.getCalledPartyNamePi();
                    otherPartition = callInfo.getCalledPartyPartition();
                    huntPartyName = callInfo.getCallingPartyName();
                } else
                {
                    otherNumber = callingParty;
                    otherName = callInfo.getCallingPartyName();
                    otherNumberPI = callInfo.getCallingPartyPi();
                    otherNamePI = callInfo.getCallingPartyNamePi();
                    otherPartition = callInfo.getCallingPartyPartition();
                    huntPartyName = callInfo.getCalledPartyName();
                }
            // The far end is looked up only when a non-empty number was found and no address is
            // set yet. Usage 4 on the far side goes through findAddressOrHunt: the called side
            // when partiesMatch is set, the calling side otherwise.
            if(otherNumber != null && otherNumber.length() > 0 && otherAddress == null)
                if(partiesMatch)
                {
                    if(callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
                        otherAddress = findAddressOrHunt(otherNumber, otherPartition);
                    else
                        otherAddress = findAddressByName(otherNumber, otherPartition, endpointType, otherName);
                } else
                if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
                    otherAddress = findAddressOrHunt(otherNumber, otherPartition);
                else
                    otherAddress = findAddressByName(otherNumber, otherPartition, endpointType, otherName);
        }
        // Park is detected from the literal display name "Park Number" on the called party or on
        // the far-end address. Park suppresses the external connection in the CONNECTED and
        // WHISPER states.
        if(calledPartyName.equals("Park Number"))
            isPark = true;
        // With no far end resolved, the call's current called or calling address is used, picked
        // by whether this address is the calling party. Both presentation flags are then reset to
        // true.
        if(otherAddress == null)
        {
            if(address.getName().equals(callingParty))
                otherAddress = (AddressImpl)currentCall.getCurrentCalledAddress();
            else
                otherAddress = (AddressImpl)currentCall.getCurrentCallingAddress();
            otherNumberPI = true;
            otherNamePI = true;
        } else
        if(otherAddress.getName().equals("Park Number") || calledPartyName.equals("Park Number"))
        {
            otherAddress.setAddElement(true);
            isPark = true;
            otherNumberPI = true;
            otherNamePI = true;
        }
        // callID is derived from the cause before any state handling, and feeds the trace text and
        // the event calls in each state.
        int callID = getCallID(savedCause, reason);
        // Each case's trace names the state. Unlisted states are traced with no enabled check and
        // change nothing else.
        switch(initialState)
        {
        case 2:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to OFFERING for ").append(address.toPrintString()).append(" Cause=").append(JTAPIDecoder.getCallCtlCause(callID)).append(" Reason= ").append(reason).toString());
            // For reason 11, the pickup condition is set on the terminal of the call's line
            // device. A failure there is only traced, and processing continues.
            if(reason == 11)
            {
                try
                {
                    ((TerminalImpl)provider.getTerminal(ccnCall.getLine().getDevice().getName())).setPickupCondition();
                }
                catch(Exception e)
                {
                    provider.errorTrace((new StringBuffer()).append("Caught Exception = ").append(e).toString());
                }
            }
            // A connection already in state 50 for this same call id skips the rest of the
            // offering handling. The break leaves only the switch, so the steps after it still
            // run.
            if(connection.getState() == 50 && connection.getCCNCall().getCallID().equals(ccnCall.getCallID()))
                break;
            // For reasons 3, 5, 6 and 7, a calling address without a connection may need an
            // external one. A cause address that is free and already has a connection also gets an
            // addConnection event.
            if(reason == 6 || reason == 7 || reason == 5 || reason == 3)
            {
                if((!callingAddress.isInUse() || endpointType == 2 || endpointType == 3) && addElement(callingAddress) == null)
                    createExternal = true;
                AddressImpl causeAddress = callStateCause(callInfo.getCallingParty(), callInfo.getCalledParty(), endpointType, callInfo.getCallingPartyPartition(), callInfo.getCalledPartyPartition());
                if(causeAddress != null && !causeAddress.isInUse() && addElement(causeAddress) != null)
                    addConnection(null, 1, ccnCall, 1, cause, metaCode, 210, reasonCode);
            }
            // An external connection is wanted here when the calling side is free or of endpoint
            // type 2 or 3. It also requires either a conference, or reason other than 6 with both
            // addPartyInfo and append false.
            if((!callingAddress.isInUse() || endpointType == 2 || endpointType == 3) && (isConference || reason != 6 && !addPartyInfo && !append))
                createExternal = true;
            // This block runs only for non-conference calls when offering is not deferred by the
            // provider property. An existing connection on the far end cancels the external one.
            if(!isConference && !provider.getJTAPIProperties().getProcessOfferingAfterNewcallevent())
            {
                if(addElement(otherAddress) != null)
                    createExternal = false;
                // The second test excludes 6, so only reasons 3, 4 and 5 set addElement to 129.
                if((reason == 6 || reason == 5 || reason == 3 || reason == 4) && reason != 6)
                    addElement = 129;
                clearWaitingSemaphores(ccnCall, address, localNumberPI ? 2 : 3, 49, cause, metaCode, connection, reasonCode);
                contains(ccnCall, address, 81, cause, metaCode, callID, connection, reasonCode);
            }
            break;

        case 3:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to ACCEPTED for ").append(address.toPrintString()).toString());
            // In this and the similar cases, multi-party calls are skipped because their far ends
            // are handled by the participant loops.
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 4:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DIALTONE for ").append(address.toPrintString()).toString());
            // Dial-tone events are issued only outside conferences. Which terminal-connection path
            // runs depends on remote use, presentability, privacy and select status.
            if(!isConference)
            {
                clearWaitingSemaphores(ccnCall, address, localNumberPI ? 2 : 3, 51, cause, metaCode, connection, reasonCode);
                contains(ccnCall, address, 84, cause, metaCode, callID, connection, reasonCode);
                if(!ccnCall.isRemoteInUse() && callInfo.getCallPresentable())
                {
                    ctiDebugTrace(address, ccnCall, 98, cause, metaCode, callID, connection, containsValue(address, ccnCall, 67, cause, metaCode, connection, null, reasonCode), reasonCode);
                } else
                {
                    TerminalConnectionImpl terminalConnection = containsValue(address, ccnCall, 66, cause, metaCode, connection, null, reasonCode);
                    if(!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && callInfo.getCallPresentable())
                        ctiDebugTrace(address, ccnCall, 100, cause, metaCode, callID, connection, terminalConnection, reasonCode);
                    else
                        ctiDebugTrace(address, ccnCall, 101, cause, metaCode, callID, connection, terminalConnection, reasonCode);
                }
            }
            break;

        case 5:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DIALING for ").append(address.toPrintString()).toString());
            break;

        case 6:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to RINGBACK for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 8:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to CONNECTED for ").append(address.toPrintString()).toString());
            if(!isMultiParty && !isPark && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 9:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to PROCEEDING for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 10:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to ONHOLD for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        case 14:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to DISCONNECTED for ").append(address.toPrintString()).toString());
            break;

        case 17:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to PROGRESSING for ").append(address.toPrintString()).toString());
            if(!isMultiParty && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2))
                createExternal = true;
            break;

        case 18:
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Initializing to WHISPER for ").append(address.toPrintString()).toString());
            if(!isMultiParty && !isPark && (!otherAddress.isInUse() || ccnCall.getDestinationType() == 2 || endpointType == 3))
                createExternal = true;
            break;

        default:
            provider.jtapiImplDebugTrace((new StringBuffer()).append("{").append(currentCall).append("} Unsupported initial state ").append(initialState).append(" for ").append(address.toPrintString()).toString());
            break;
        }
        // Pattern usage 4 on either side forces an external connection whatever the state switch
        // decided, including the park cases that suppressed it.
        if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4 || callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
            createExternal = true;
        // This runs after the pattern-usage override, so call type 8192 with a blank or null
        // calling party always ends with no external connection.
        if(ccnCall.getCtiCallType() == 8192 && (callInfo.getCallingParty() == null || callInfo.getCallingParty().trim().equals("")))
        {
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace((new StringBuffer()).append("initializeCallState: {Address:").append(address.toPrintString()).append(" Call:").append(currentCall).append("} This is a DVO call, do not create extra external connection for Unknown CallingParty").toString());
            createExternal = false;
        }
        ConnectionImpl otherConnection = null;
        // When append is true, no far-end connection is created even if createExternal was set.
        if(createExternal && !append)
            if(isMultiParty && callReason != null)
            {
                // The first pass creates connections for participants that are free and have none
                // yet. A type-6 address with a hunt member also gets a member connection linked
                // both ways; the casts assume a type-6 address yields a hunt connection.
                for(int n = 0; n < callReason.length; n++)
                {
                    if(callReason[n] == null)
                        break;
                    if(!callReason[n].isInUse() && addElement(callReason[n]) == null)
                    {
                        CiscoUrlInfoImpl participantUrlInfo = null;
                        if(otherParticipants[n] != null && otherParticipants[n].partyDnInfo != null && otherParticipants[n].partyDnInfo.unModifiedsipUrl != null)
                            participantUrlInfo = new CiscoUrlInfoImpl(otherParticipants[n].partyDnInfo.unModifiedsipUrl.host, otherParticipants[n].partyDnInfo.unModifiedsipUrl.user, otherParticipants[n].partyDnInfo.unModifiedsipUrl.port, otherParticipants[n].partyDnInfo.unModifiedsipUrl.transPortType, otherParticipants[n].partyDnInfo.unModifiedsipUrl.urlType);
                        CiscoPartyInfoImpl participantPartyInfo = new CiscoPartyInfoImpl(participantUrlInfo, callReason[n], otherParticipants[n].name, otherParticipants[n].extraString, otherParticipants[n].extraCode, otherParticipants[n].numberPI, otherParticipants[n].namePI, otherParticipants[n].partyDnInfo.getVoiceMailBox(), otherParticipants[n].partyDnInfo.getNumberType(), otherParticipants[n].bridgeParticipantID);
                        ConnectionImpl participantConnection = getOrCreateConnection(ccnCall, callReason[n], otherParticipants[n].name, cause, metaCode, origin, reason, false, otherParticipants[n].numberPI, otherParticipants[n].namePI, participantPartyInfo, otherParticipants[n].callId);
                        if(callReason[n].getType() == 6 && otherParticipants[n].huntMemberDn != null && otherParticipants[n].huntMemberDn.length() != 0)
                        {
                            AddressImpl huntMemberAddress = getAddressByName(otherParticipants[n].huntMemberDn, otherParticipants[n].huntMemberPartition, 1);
                            if(huntMemberAddress != null && !huntMemberAddress.isInUse())
                            {
                                ConnectionImpl huntMemberConnection = getOrCreateConnection(ccnCall, huntMemberAddress, "", cause, metaCode, origin, reason, false, otherParticipants[n].numberPI, otherParticipants[n].namePI, participantPartyInfo, otherParticipants[n].callId);
                                if(huntMemberConnection != null)
                                    huntMemberConnection.setCiscoHuntConnection((CiscoHuntConnection)participantConnection);
                                if(participantConnection != null)
                                    ((CiscoHuntConnectionImpl)participantConnection).setMemberConnection(huntMemberConnection);
                            }
                        }
                        if(participantConnection != null)
                        {
                            participantConnection.setConferenceCI(otherParticipants[n].callId);
                            // A non-null prefix code derived from the participant name is stored
                            // on the connection and announced with event 20.
                            String prefixCode = getCallSecurityStatus(otherParticipants[n].name);
                            if(prefixCode != null)
                            {
                                participantConnection.setPrefixCode(prefixCode);
                                addConnection(callReason[n], 1, ccnCall, 20, cause, metaCode, metaCode, reasonCode);
                            }
                        }
                    }
                }

                // The second pass also sees connections made in the first. It adds party info only
                // when the participant's callId is not already recorded, so one participant is not
                // added twice.
                for(int n = 0; n < otherParticipants.length; n++)
                {
                    if(callReason[n] == null)
                        break;
                    if(!callReason[n].isInUse())
                    {
                        ConnectionImpl participantConnection = addElement(callReason[n]);
                        if(participantConnection != null && !participantConnection.partyCallIds.containsValue(otherParticipants[n].callId))
                        {
                            CiscoUrlInfoImpl participantUrlInfo = null;
                            if(otherParticipants[n] != null && otherParticipants[n].partyDnInfo != null && otherParticipants[n].partyDnInfo.unModifiedsipUrl != null)
                            {
                                participantUrlInfo = new CiscoUrlInfoImpl(otherParticipants[n].partyDnInfo.unModifiedsipUrl.host, otherParticipants[n].partyDnInfo.unModifiedsipUrl.user, otherParticipants[n].partyDnInfo.unModifiedsipUrl.port, otherParticipants[n].partyDnInfo.unModifiedsipUrl.transPortType, otherParticipants[n].partyDnInfo.unModifiedsipUrl.urlType);
                            }
                            CiscoPartyInfoImpl participantPartyInfo = new CiscoPartyInfoImpl(participantUrlInfo, callReason[n], otherParticipants[n].name, otherParticipants[n].extraString, otherParticipants[n].extraCode, otherParticipants[n].numberPI, otherParticipants[n].namePI, otherParticipants[n].partyDnInfo.getVoiceMailBox(), otherParticipants[n].partyDnInfo.getNumberType(), otherParticipants[n].bridgeParticipantID);
                            participantConnection.addPartyInfo(participantPartyInfo, otherParticipants[n].callId);
                        }
                    }
                }

            } else
            {
                // For a two-party far end, party info comes from the call's current calling or
                // called address, on the same side as this address.
                ICCNCallInfo ccnCallInfo = callInfo.getCCNCallInfo();
                CiscoUrlInfoImpl otherUrlInfo = null;
                CiscoPartyInfoImpl otherPartyInfo = null;
                if(address.getName().equals(callingParty) && getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition()))
                {
                    if(ccnCallInfo != null && ccnCallInfo.getCallingPartyDnInfo() != null && ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl != null)
                        otherUrlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                    otherPartyInfo = new CiscoPartyInfoImpl(otherUrlInfo, currentCall.getCurrentCallingAddress(), currentCall.getCurrentCallingPartyDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayName(), currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCallingAddressPI(), currentCall.getCurrentCallingDisplayNamePI(), ccnCallInfo.getCallingPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCallingPartyDnInfo().getNumberType());
                } else
                {
                    if(ccnCallInfo != null && ccnCallInfo.getCalledPartyDnInfo() != null && ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl != null)
                        otherUrlInfo = new CiscoUrlInfoImpl(ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.host, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.port, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, ccnCallInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                    otherPartyInfo = new CiscoPartyInfoImpl(otherUrlInfo, currentCall.getCurrentCalledAddress(), currentCall.getCurrentCalledPartyDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayName(), currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), currentCall.getCurrentCalledAddressPI(), currentCall.getCurrentCalledDisplayNamePI(), ccnCallInfo.getCalledPartyDnInfo().getVoiceMailBox(), ccnCallInfo.getCalledPartyDnInfo().getNumberType());
                }
                // The far-end connection is created only when no internal connection exists for
                // it, the address is free, and the call type is not 2048.
                if(getInternalConnection(otherAddress) == null && otherAddress != null && !otherAddress.isInUse() && ccnCall.getCtiCallType() != 2048)
                    otherConnection = getOrCreateConnection(ccnCall, otherAddress, otherName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                // Hunt linking: when partiesMatch is set, the calling hunt connection is tied to
                // the far end. Otherwise the called hunt connection is tied to the local
                // connection, and an existing hunt connection on the call is used when none was
                // created here.
                if(provider.getJTAPIProperties().getHuntListEnabled())
                {
                    AddressImpl calledHuntAddress = null;
                    AddressImpl callingHuntAddress = null;
                    ConnectionImpl calledHuntConnection = null;
                    ConnectionImpl callingHuntConnection = null;
                    if(callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
                        calledHuntAddress = findAddressOrHunt(callInfo.getCCNCallInfo().getUnModifiedCalledParty(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getPartition());
                    if(callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
                        callingHuntAddress = findAddressOrHunt(callInfo.getCCNCallInfo().getUnModifiedCallingParty(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getPartition());
                    if(calledHuntAddress != null && addElement(calledHuntAddress) == null)
                        calledHuntConnection = getOrCreateConnection(ccnCall, calledHuntAddress, huntPartyName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                    if(callingHuntAddress != null && addElement(callingHuntAddress) == null)
                        callingHuntConnection = getOrCreateConnection(ccnCall, callingHuntAddress, huntPartyName, cause, metaCode, origin, reason, false, otherNumberPI, otherNamePI, otherPartyInfo, null);
                    if(partiesMatch)
                    {
                        if(otherConnection != null)
                            otherConnection.setCiscoHuntConnection((CiscoHuntConnection)callingHuntConnection);
                        if(callingHuntConnection != null)
                            ((CiscoHuntConnectionImpl)callingHuntConnection).setMemberConnection(otherConnection);
                    } else
                    {
                        if(connection != null)
                            connection.setCiscoHuntConnection((CiscoHuntConnection)calledHuntConnection);
                        if(calledHuntConnection != null)
                            ((CiscoHuntConnectionImpl)calledHuntConnection).setMemberConnection(connection);
                        else
                        {
                            CiscoHuntConnectionImpl huntConnection = (CiscoHuntConnectionImpl)findHuntConnection(ccnCall);
                            if(huntConnection != null)
                            {
                                // The member link is set only when the found hunt connection
                                // belongs to the called hunt address, but the local connection is
                                // linked to it either way.
                                if(huntConnection.getAddress().equals(calledHuntAddress))
                                    huntConnection.setMemberConnection(connection);
                                connection.setCiscoHuntConnection(huntConnection);
                            }
                        }
                    }
                }
                // The far end gets a prefix code and an event 20 only when one is derived from its
                // name.
                if(otherConnection != null)
                {
                    String prefixCode = getCallSecurityStatus(otherName);
                    if(prefixCode != null)
                    {
                        otherConnection.setPrefixCode(prefixCode);
                        addConnection(otherAddress, 1, ccnCall, 20, cause, metaCode, metaCode, reasonCode);
                    }
                }
            }
    }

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
        CallImpl call = callFactory.findCall(gcid);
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
        if (provider.ctiDebugTraceEnabled()) {
          provider.ctiDebugTrace("{Address:"+ address  + ":" + address.getPartition() + "|Call:" + currentCall.toString(line) + 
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
            if (provider.ctiDebugTraceEnabled()) {
              provider.ctiDebugTrace("{remoteaddress:"+ address +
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
        provider.jtapiImplDebugTrace("{"+currentCall+" DeviceName="+line.getDeviceName()+"} CallManager.bargeConnection:Creating connection for barged party BargeConnection =" +connection);
          
        // Only addresses already in use get the state change, so it has a matching offer
        if (address.isInUse()) {
            if (provider.ctiDebugTraceEnabled()) {
              provider.ctiDebugTrace("{Barged Address:"+ address +
                  "|Call:" + currentCall.toString(line) + "} MAKEUP CallStateChanged [" +
                  " state=" + CTITrace.callState(line.getState()) +
                  " cause=" + cause + 
                " ]");
            }
            CLEAR_SEMAPHORE(line,  8, 0, address, state,
                       cause, null, scnCause, callinfo, currentCall.callFlags);

            // The key is the device name followed directly by the address name. For example,
            // device "SEP1" and address "1000" give "SEP11000".
            tc = (TerminalConnectionImpl)callTypes.get(line.getDeviceName()+(address.getName()));
            // A missing terminal connection is only traced. The barge flag is then left unset and
            // no exception is raised.
            if(tc!= null)
                tc.setBarged(true);
            else
            {
                provider.jtapiImplDebugTrace("{"+currentCall+"} CallManager.BargedCall: Error TerminalConnection in final call is null");
            }
        }
    }

    final ConnectionImpl createConnection(ICCNCall line, AddressImpl address, int scnCause, JTAPICallInfo callinfo, int cause ,  CallImpl call,CiscoPartyInfo info, CCNCallID CallID)
	{
			// The final argument is always false on this path.
			return bridgeParticipantID(line,address, scnCause,callinfo,cause,call,info,CallID,false);
	}

}
