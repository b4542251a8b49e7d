package com.cisco.jtapi;
import com.cisco.cti.client.CCNCallAttributeInfo;
import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.LinkedList;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoMultiMediaCapabilityInfo;
import com.cisco.jtapi.extensions.CiscoPartyInfo;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.ConnEv;
import javax.telephony.events.TermConnEv;

/**
 * Turns call-state changes reported by the CTI layer for one call (currentCall) into JTAPI
 * connection, terminal-connection and call events. Every handler reads and changes the shared
 * per-call state below, so the order of steps inside a case is part of the behaviour.
 *
 * Applies CTI call events for currentCall to its connections, collecting JTAPI events in
 * addConnection until getAgentConnections sends them.
 *
 * updateCallInfo assigns callControlState, callReason and callRecordingType only in the multi-party
 * branch and does not clear them otherwise.
 *
 * Holds the call being processed (currentCall) and the queue of pending events (the addConnection
 * field). It builds connections and events for a party the CTI layer reports.
 *
 * Keeps currentCall in line with reports from the CTI Manager, turning each report into connection
 * changes and ending each handler with getAgentConnections().
 *
 * Per-call state: the current call, connections by address, and terminal connections keyed by
 * device name plus address name. Call-control notifications from the call manager are turned into
 * connection and terminal-connection events here.
 *
 * Per-call bookkeeping of connections and terminal connections. Events produced while handling CTI
 * input are collected in addConnection.
 *
 * Maps party numbers, names, partitions and presentation flags from a JTAPICallInfo onto
 * currentCall's calling, called and modified addresses and their party-info objects.
 *
 * Tracks one call's meta-event state and turns its current connections into snapshot events.
 * Transfer and conference flags override both the call control cause and the meta code.
 *
 * Per-call state holder. provider is the ProviderImpl used here for tracing and address
 * lookups, and currentCall is the call whose semaphores, connections and events this class works
 * on.
 */
public final class CallManager
{
   ProviderImpl provider;
   CallImpl currentCall;
   final boolean callTrackingEnabled;
   /**
    * Keyed by address. applyCause looks up the reporting address's connection here,
    * and the map's size is the party count used when an idle party decides whether the call is
    * dropped.
    * Holds the stored connections looked up by AddressImpl, and resolveConnectionID reads from
    * it.
    * the connections of this call, keyed by address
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
    * Keys are the device name followed directly by the address name, with no separator. For
    * example, device "DEV1" and address "100" give "DEV1100". Every lookup must build the key the
    * same way.
    * Keyed by device name concatenated with address name. getTerminalConnection (lookup, put) and
    * postCallCtlTerminalConnectionEvent (remove) must build the key the same way, or lookups and
    * removals miss.
    */
   private final Hashtable callTypes = new Hashtable();
   /**
    * Event vector that the send methods append to.
    * Pending events for the next delivery. A fresh vector replaces it after every delivery.
    */
   EventVector addConnection = new EventVector();
   /**
    * Meta code for the next ordinary delivery. The first delivery uses 128 and then sets this to
    * 129. After a one-shot code of 130, 131, 132 or 136 is used, it returns to 129.
    */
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
   /**
    * True only until the first delivery, which always uses meta code 128.
    */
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
                     decodeCallInfo(statusCode), macKey, -1, callInfo, currentCall.stateChangeId);
   }
   
   final void clearCallWithReason(ICCNCall iccnCall, int id, int statusCode, AddressImpl addressImpl,
                                  String macKey, int flag, JTAPICallInfo callInfo)
   {
      // The given flag is used as the reason unless it is -1.
      clearCallState(iccnCall, id, statusCode, addressImpl, deliverEvents(statusCode),
                     decodeCallInfo(statusCode), macKey, flag, callInfo, currentCall.stateChangeId);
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

      // Queued events are delivered only after the cause has been applied.
      getAgentConnections();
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
    private final void applyCause(ICCNCall ccnCall, int state, int cvTag, AddressImpl address, int callCtlCause, int cause, String fwdDestination, int dialType, JTAPICallInfo minor, int callID) {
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
                        fwdAddress = this.getCallSelectStatus(minor.getfwdDestinationPartyPartition(), 0);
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
                    else if (address.getName().equals(fwdDestination) && this.getCallPtyInfoChg(address.getPartition(), minor.getfwdDestinationPartyPartition()) && this.currentCall.forwardWaiter != null)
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
                    this.addConnection(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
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
                            this.addConnection((AddressImpl)huntConnection.getAddress(), 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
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
                    this.addConnection(null, 1, ccnCall, 3, callCtlCause, cvTag, cause, dialType);
                break;
            }
            case 2: {
                // Redirect information is captured only once, while no redirected address has been
                // recorded yet.
                if (this.currentCall.getLastRedirectedAddress() == null)
                    this.existing(minor);
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_OFFERING for ").append(address.toPrintString()).toString());
                // A repeated OFFERING for a connection already in state 50 on the same CTI call id
                // posts nothing. connectionImpl must exist here because it is dereferenced without
                // a check.
                if (connectionImpl.getState() == 50 && connectionImpl.getCCNCall().getCallID().equals(ccnCall.getCallID()))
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
                        this.addConnection(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                    else if (!callingAddress.isInUse() || ccnCall.getDestinationType() == 2)
                        this.addConnection(null, 1, ccnCall, 9, callCtlCause, cvTag, cause, dialType);
                // A redirecting party that is not in use is told its call ended (event 1) when
                // dialType is 3 or cvTag is 200.
                if ((dialType == 3 || cvTag == 200) && this.currentCall.redirectingAddress != null && !((AddressImpl)this.currentCall.redirectingAddress).isInUse())
                    this.addConnection((AddressImpl)this.currentCall.redirectingAddress, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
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
                    this.addConnection(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                else if (this.callReason != null && this.callRecordingType != null)
                    this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                else
                    this.addConnection(null, 1, ccnCall, 6, callCtlCause, cvTag, cause, dialType);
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
                            if (address.getName().equals(calledParty) && this.getCallPtyInfoChg(address.getPartition(), calledPartyPartition)) {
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
                        } else if (address.getName().equals(calledParty) && this.getCallPtyInfoChg(address.getPartition(), calledPartyPartition)) {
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
                        if (this.addElement(remoteAddress) == null) {
                            // With two connections and recorded initial causes, the stale
                            // connection is dropped and event 1 is posted. A called-party name
                            // containing "barge " (with the trailing space) or "conference", in
                            // any case, skips both. calledPartyName must be non-null on this path.
                            if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                                ConnectionImpl staleConnection = this.findStaleConnection();
                                if (calledPartyName.toLowerCase().indexOf("barge ") == -1 && calledPartyName.toLowerCase().indexOf("conference") == -1) {
                                    if (staleConnection != null)
                                        this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                                    this.addConnection(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                                }
                            }
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            CiscoPartyInfoImpl partyInfo = null;
                            // Party info comes from the calling side when the reporting address is
                            // the caller, and from the called side otherwise. The SIP URL part is
                            // optional, but party info is always built.
                            if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                            this.addConnection(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                        else
                            this.addConnection(null, 1, ccnCall, 3, callCtlCause, cvTag, cause, dialType);
                    }
                }
                // A call to oneself (same name and partition) releases the connect signal. Unlike
                // PROCEEDING, this assumes both addresses are non-null.
                if (this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.getCallPtyInfoChg(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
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
                    if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                        ConnectionImpl existingConnection = this.addElement(huntMemberAddress);
                        Connection callConnection = this.currentCall.findConnection(huntMemberAddress);
                        if (existingConnection == null && callConnection == null) {
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            String callingParty = minor.getCallingParty();
                            CiscoPartyInfoImpl partyInfo;
                            if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                            this.addConnection(huntMemberAddress, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                        }
                    }
                }
                AddressImpl currentCalledAddress = (AddressImpl)this.currentCall.getCurrentCalledAddress();
                AddressImpl newCalledAddress = null;
                if (calledParty != null && calledParty.length() > 0 && !this.isRedirectInProgress() && !this.getCCNCallInfo() && !this.getAvailableTerminal() && currentCalledAddress != null && !calledParty.equals(currentCalledAddress.getName()) && calledParty.equals(currentCalledAddress.getName()) && !this.getCallPtyInfoChg(calledPartyPartition, currentCalledAddress.getPartition())) {
                    if (calledSide)
                        newCalledAddress = this.findAddressByName(calledParty, calledPartyPartition, ccnCall.getDestinationType(), calledPartyName);
                    else
                        newCalledAddress = this.findAddressByName(calledParty, calledPartyPartition, 1, calledPartyName);
                    if (newCalledAddress != null && (!newCalledAddress.isInUse() || ccnCall.getDestinationType() == 2 || ccnCall.getDestinationType() == 3)) {
                        ConnectionImpl existingConnection = this.addElement(newCalledAddress);
                        Connection callConnection = this.currentCall.findConnection(newCalledAddress);
                        if (existingConnection == null && callConnection == null) {
                            ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                            CiscoUrlInfoImpl urlInfo = null;
                            String callingParty = minor.getCallingParty();
                            CiscoPartyInfoImpl partyInfo;
                            if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                        this.addConnection(currentCalledAddress, 1, ccnCall, 1, callCtlCause, cvTag, dialType == 13 ? 210 : cause, dialType);
                }
                // No call event is posted while a conference is in progress.
                if (!this.getAvailableTerminal())
                    if (ccnCall.getDestinationType() == 3)
                        this.addConnection(newCalledAddress, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                    else if (this.callReason != null && this.callRecordingType != null)
                        this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                    else
                        this.addConnection(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
                // A persistent call or an announcement counts its line's party connecting.
                if (this.currentCall.postCondition != null)
                    this.currentCall.postCondition.set();
                break;
            }
            case 9: {
                if (this.provider.jtapiImplDebugTraceEnabled())
                    this.provider.jtapiImplDebugTrace(new StringBuffer().append("{").append(this.currentCall).append("} CallManager.processCallStateChange:Handling STATE_PROCEEDING for ").append(address.toPrintString()).toString());
                // A failure while updating parties is traced and swallowed, so the PROCEEDING
                // events below are still posted.
                try {
                    this.equals(minor, minor.getCallingParty(), minor.getCallingPartyName(), minor.getCalledParty(), minor.getCalledPartyName(), minor.getModifiedCallingParty(), minor.getModifiedCalledParty(), address, ccnCall.getDestinationType(), minor.getCallingPartyPartition(), minor.getCalledPartyPartition(), minor.getCallingPartyPartition(), minor.getCalledPartyPartition(), minor.getGlobalizedCallingParty(), calledSide);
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
                        remoteAddress = this.getCallSelectStatus(calledPartyPartition, ccnCall.getDestinationType());
                        if (calledAddress == null)
                            this.resolveCalledAddress(remoteAddress.getName(), ccnCall.getDestinationType(), remoteAddress.getPartition(), minor);
                    }
                    boolean calledPartyPi = minor.getCalledPartyPi();
                    boolean calledPartyNamePi = minor.getCalledPartyNamePi();
                    if (remoteAddress != null && !remoteAddress.isInUse() && !providerAddressInUse && this.addElement(remoteAddress) == null) {
                        // Unlike RINGBACK, the stale connection is dropped here whatever the name
                        // says. Only event 1 is skipped for "barge " or "conference" names.
                        if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                            ConnectionImpl staleConnection = this.findStaleConnection();
                            if (staleConnection != null)
                                this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                            if (calledPartyName.toLowerCase().indexOf("barge ") == -1 && calledPartyName.toLowerCase().indexOf("conference") == -1)
                                this.addConnection(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                        }
                        ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                        CiscoUrlInfoImpl urlInfo = null;
                        CiscoPartyInfoImpl partyInfo = null;
                        String callingParty = minor.getCallingParty();
                        if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                    this.addConnection(null, 1, ccnCall, 2, callCtlCause, cvTag, cause, dialType);
                }
                // This self-call check guards both addresses against null before comparing them.
                if (this.currentCall.getCallingAddress() != null && this.currentCall.getCalledAddress() != null && this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.getCallPtyInfoChg(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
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
                    this.addConnection(null, 1, ccnCall, 15, callCtlCause, cvTag, cause, dialType);
                else if (this.callReason != null && this.callRecordingType != null)
                    this.postQueuedEvents(ccnCall, callCtlCause, cvTag, cause, dialType);
                else
                    this.addConnection(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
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
                // The conference flag is recomputed after this party's events are posted.
                this.getCall();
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
                this.addConnection(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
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
                    if (remoteAddress != null && !remoteAddress.isInUse() && this.addElement(remoteAddress) == null) {
                        // The stale connection is dropped and event 1 posted with no barge or
                        // conference name check.
                        if (this.currentCall.getConnections().length == 2 && !this.initialCauses.isEmpty()) {
                            ConnectionImpl staleConnection = this.findStaleConnection();
                            if (staleConnection != null)
                                this.currentCall.dropAddress(staleConnection.getAddress(), true, true);
                            this.addConnection(null, 1, ccnCall, 1, callCtlCause, cvTag, cause, dialType);
                        }
                        ICCNCallInfo ccnCallInfo = minor.getCCNCallInfo();
                        CiscoUrlInfoImpl urlInfo = null;
                        CiscoPartyInfoImpl partyInfo = null;
                        String callingParty = minor.getCallingParty();
                        if (address.getName().equals(callingParty) && this.getCallPtyInfoChg(address.getPartition(), ccnCallInfo.getCallingPartyDnInfo().getPartition())) {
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
                this.addConnection(null, 1, ccnCall, 17, callCtlCause, cvTag, cause, dialType);
                if (this.currentCall.getCallingAddress().getName().equals(this.currentCall.getCalledAddress().getName()) && this.getCallPtyInfoChg(((CiscoAddress)this.currentCall.getCalledAddress()).getPartition(), ((CiscoAddress)this.currentCall.getCallingAddress()).getPartition()))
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
                this.addConnection(null, 1, ccnCall, 8, callCtlCause, cvTag, cause, dialType);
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
      getAgentConnections();
  }

  final void addConnection(AddressImpl address, int connectionState, ICCNCall ccnCall, int state, int cause,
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
        localConn.setCCNCall(ccnCall);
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
              postCallCtlConnectionEvent(ccnCall, addressTmp, 87,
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
      getCall();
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
    postConnectionEvent(ccnCall, addressTmp, connectionState, connState, cause, statusCode, localConn, reason);
    postCallCtlConnectionEvent(ccnCall, addressTmp, controlState, cause, statusCode, csqCallStatus, localConn, reason);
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
  private final ConnectionImpl findStaleConnection()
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

  final synchronized void handleNewCall (ICCNCall callID, AddressImpl address,
                                     JTAPICallInfo info, int state, byte[] facility, int facilityType, int facilityLen, int cause)
  {
        int processEvent = JTAPIMapper.getMappedErrorCode(info.getOrigin());
        updateCallInfo(callID, address, info, state, facility, facilityLen, processEvent, null, false, cause, null,null,null);
        // addElement is set to 130 only once callAttributeType is false; otherwise it keeps its
        // previous value.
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
              getAgentConnections();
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
        clearCallState(callID, state, cause, address, 110,
                      110, null, 12, info, currentCall.securityStatus);

        // Cleared after handling so pending addresses and states do not carry over into the next
        // state change.
        callReason = null;
        callRecordingType = null;

        if (redirectonNoAnswer == true) {
          notifyHeldReversion(callID, address, 110, 110, info.getReason());
        }

        // Fireoff Security Event if we have a change in state.
        if( callSecurityStatus != currentCall.getCallSecurityStatus()){
            currentCall.securityStatus = callSecurityStatus;
            this.addConnection.addElement(new CiscoCallSecurityStatusChangedEvImpl(currentCall,
                                callSecurityStatus, 110, 12));
            getAgentConnections();
        }
  }

    /**
     * Builds this address's connection for a call: party info, local connection, far end or
     * conference parties, per-state events, then any external and hunt connections.
     */
    final void updateCallInfo(ICCNCall ccnCall, AddressImpl address, JTAPICallInfo callInfo, int initialState, byte[] callData, int endpointType, int metaCode, JTAPICCNParticipantInfo[] participants, 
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
            updateCallInfo(ccnCall, address, origin);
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
                postConnectionEvent(ccnCall, address, localNumberPI ? 2 : 3, 49, cause, metaCode, connection, reasonCode);
                postCallCtlConnectionEvent(ccnCall, address, 81, cause, metaCode, callID, connection, reasonCode);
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
                postConnectionEvent(ccnCall, address, localNumberPI ? 2 : 3, 51, cause, metaCode, connection, reasonCode);
                postCallCtlConnectionEvent(ccnCall, address, 84, cause, metaCode, callID, connection, reasonCode);
                if(!ccnCall.isRemoteInUse() && callInfo.getCallPresentable())
                {
                    postCallCtlTerminalConnectionEvent(address, ccnCall, 98, cause, metaCode, callID, connection, postTerminalConnectionEvent(address, ccnCall, 67, cause, metaCode, connection, null, reasonCode), reasonCode);
                } else
                {
                    TerminalConnectionImpl terminalConnection = postTerminalConnectionEvent(address, ccnCall, 66, cause, metaCode, connection, null, reasonCode);
                    if(!ccnCall.isPrivacyOn() && ccnCall.getCallSelectStatus() != 2 && callInfo.getCallPresentable())
                        postCallCtlTerminalConnectionEvent(address, ccnCall, 100, cause, metaCode, callID, connection, terminalConnection, reasonCode);
                    else
                        postCallCtlTerminalConnectionEvent(address, ccnCall, 101, cause, metaCode, callID, connection, terminalConnection, reasonCode);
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
                                    ((CiscoHuntConnectionImpl)participantConnection).addAgentConnection(huntMemberConnection);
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
                        if(participantConnection != null && !participantConnection.partyInfoTable.containsValue(otherParticipants[n].callId))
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
                if(addElement(otherAddress) == null && otherAddress != null && !otherAddress.isInUse() && ccnCall.getCtiCallType() != 2048)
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
                            ((CiscoHuntConnectionImpl)callingHuntConnection).addAgentConnection(otherConnection);
                    } else
                    {
                        if(connection != null)
                            connection.setCiscoHuntConnection((CiscoHuntConnection)calledHuntConnection);
                        if(calledHuntConnection != null)
                            ((CiscoHuntConnectionImpl)calledHuntConnection).addAgentConnection(connection);
                        else
                        {
                            CiscoHuntConnectionImpl huntConnection = (CiscoHuntConnectionImpl)findHuntConnection(ccnCall);
                            if(huntConnection != null)
                            {
                                // The member link is set only when the found hunt connection
                                // belongs to the called hunt address, but the local connection is
                                // linked to it either way.
                                if(huntConnection.getAddress().equals(calledHuntAddress))
                                    huntConnection.addAgentConnection(connection);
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
        clearCallState(line, line.getState(), 0, address, state,  
                       connectionCause, null, scnCause, callinfo, currentCall.stateChangeId);

        // This needs the call from findCall. A gcid with no matching call fails here, after the
        // state change has gone out.
        call.callManager.clearCall(scnCause);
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
            clearCallState(line, line.getState(), 0, address, state,
                       cause, null, scnCause, callinfo, currentCall.stateChangeId);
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
            clearCallState(line,  8, 0, address, state,
                       cause, null, scnCause, callinfo, currentCall.stateChangeId);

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
	ICCNDevice device = null;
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
	provider.jtapiImplDebugTrace("{" + currentCall + "} "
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
		if (provider.ctiDebugTraceEnabled() == true)
		    {
			provider.ctiDebugTrace("{Address:"+address+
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
			ccnCall.getState(), cause, null, currentCall.securityStatus);
	}
	else
	{
	   if (provider.ctiDebugTraceEnabled() == true)
	   {
	    	provider.ctiDebugTrace("{Address:"+address+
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
	ICCNDevice device = null;

	// Being in use is traced as an error, but processing continues regardless.
	if (address.isInUse())
	{
            errorTrace(ccnCall, callInfo, address);
	}

	provider.jtapiImplDebugTrace("{" + currentCall + "} "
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
	    if (provider.jtapiImplDebugTraceEnabled())
	    {
		provider.jtapiImplDebugTrace("{" + currentCall + "} "
			+ "conferencedConenction is NULL !! Returning from " +
			"method conferenceConnection().");
	    }
	    return null;
	}

	ConnectionIDImpl connID = null;
	// The conference manager may supply a merged consult connection ID. Without one, the
	// connection keeps its own ID.
	if (conferenceManager != null)
	{
                connID = conferenceManager.getConferencedConnID(address);
	}
	
	if (connID != null)
	{
	    if (provider.jtapiImplDebugTraceEnabled())
	    {
	    	provider.jtapiImplDebugTrace("{" + currentCall + "} "
			+ "Merged Consult Call Connection ID "
			+ connID.intValue()
			+ " retrieved");
	    }
	    conferencedConnection.setConnectionID(connID);
	}
	else
	{
	    if (provider.jtapiImplDebugTraceEnabled())
	    {
	    	provider.jtapiImplDebugTrace("{" + currentCall + "} " +
			"Create new externalConnection in conference call " +
                        "with Connection ID " +
			conferencedConnection.getConnectionID().intValue() +
			" retrieved");
	    }
	}
	// With no realAddress given, the conference manager's control address is used instead.
	if (realAddress == null && conferenceManager != null)
	{
		realAddress = conferenceManager.getControlAddress();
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
		if (provider.ctiDebugTraceEnabled() == true)
		{
			provider.ctiDebugTrace("{Address:"+address+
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
			ccnCall.getState(), cause, null, currentCall.securityStatus);
	}
	else
	{
        if (provider.ctiDebugTraceEnabled() == true)
        {
            provider.ctiDebugTrace("{Address:"+address+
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
	    (TerminalConnectionImpl)callTypes.get(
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
		    	postCallCtlTerminalConnectionEvent(address, ccnCall, 101, 100,
			    0, decodeCallInfo(0), connection, terminalConnection, cause);
		    }else{
			postTerminalConnectionEvent(address, ccnCall, 67, 100,
		    	    0, connection, terminalConnection, cause);

			postCallCtlTerminalConnectionEvent(address, ccnCall, 99, 100,
		    	    0, decodeCallInfo(0), connection, terminalConnection, cause);
		    }
	    	}
	    	else
	    	{
			postCallCtlTerminalConnectionEvent(address, ccnCall, 100, 100,
		    		0, decodeCallInfo(0), connection, terminalConnection, cause);
	    	}
	    }
	    else
	    {
		postCallCtlTerminalConnectionEvent(address, ccnCall, 101, 100,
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
	    (TerminalConnectionImpl)callTypes.get(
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
			    postTerminalConnectionEvent(address, ccnCall, 67, 100,
					0, connection, terminalConnection, cause);

			    postCallCtlTerminalConnectionEvent(address, ccnCall, 99, 100,
					0, callId, connection, terminalConnection, cause);
			}
		}
		else
		{
			    postTerminalConnectionEvent(address, ccnCall, 66, 100,
					0, connection, terminalConnection, cause);

			    postCallCtlTerminalConnectionEvent(address, ccnCall, 101, 100,
					0, callId, connection, terminalConnection, cause);
		}
           } else {
                // Outside state 10, only a remote-in-use call gets an update.
                if(ccnCall.isRemoteInUse()){
                        if(ccnCall.getCallSelectStatus() != 2 && !ccnCall.isPrivacyOn() && isPresentable == true)
                        {
                                postCallCtlTerminalConnectionEvent(address, ccnCall, 100, 100,
                                        0, callId, connection, terminalConnection, cause);
                        }
                        else
                        {
                                postCallCtlTerminalConnectionEvent(address, ccnCall, 101, 100,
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
	    (TerminalConnectionImpl)callTypes.get(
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
		postTerminalConnectionEvent(address, ccnCall, 66, 100,
			0, connection, terminalConnection, 12);
		if((ccnCall.getCallSelectStatus() != 2 && !ccnCall.isPrivacyOn() && isPresentable == true))
		{
		postCallCtlTerminalConnectionEvent(address, ccnCall, 100, 100,
			0, decodeCallInfo(0), connection, terminalConnection, 12);
		}
		else
		{
		postCallCtlTerminalConnectionEvent(address, ccnCall, 101, 100,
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
	ICCNDevice device = null;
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


	provider.jtapiImplDebugTrace("{" + currentCall + "} "
		+ "CallManager.moveConnection: Creating new connection" +
		" for moved party");

	// When neither party matches, ciscoPartyInfoImpl stays null and displayName stays empty.
	ConnectionImpl connection = getOrCreateConnection(ccnCall, address,
		displayName, connectionState, connCause,
		0, connState, true,isDispNamePI, isNumPI, ciscoPartyInfoImpl, null);

	provider.jtapiDebugTrace(" moveConnecton::ConnectionID Retreival = " + connID);

	if (connID != null)
	{
		connection.setConnectionID(connID);
	}
	if (provider.ctiDebugTraceEnabled() == true)
	{
		provider.ctiDebugTrace("{Address:"+address+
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
			ccnCall.getState(), connCause, null, currentCall.securityStatus);
    }

    /**
     * A missing callTypes entry gives a null term. The event is queued with it regardless.
     */
    final void notifyHeldReversion(
	ICCNCall ccnCall,
	AddressImpl address,
	int callId, 
	int cause, 
	int connState)
    {
	TerminalConnectionImpl term = (TerminalConnectionImpl)callTypes.get(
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

    /**
     * Merges a partial multimedia update into existing info. Each set bit of bitMask overwrites
     * one field, and unset bits keep the value from cmci, or -1 when cmci is null. With cmci
     * (1,2,3), arguments (7,8,9) and bitMask 0x5, the result is (7,2,9).
     */
    private CiscoMultiMediaCapabilityInfoImpl callAttributeType(int bitMask, int videoCapability, int telepresenceInfo, int screenCount, CiscoMultiMediaCapabilityInfo cmci) {
        int n_videoCapability = -1;
        int n_telepresenceInfo = -1;
        int n_screenCount = -1;
        CiscoMultiMediaCapabilityInfoImpl cmciimpl = null;
        if (cmci != null) {
            n_videoCapability = cmci.getVideoCapability();
            n_telepresenceInfo = cmci.getTelepresenceInfo();
            n_screenCount = cmci.getScreenCount();
        }
        if ((bitMask & 0x1) == 1) n_videoCapability = videoCapability;
        if ((bitMask & 0x2) == 2) n_telepresenceInfo = telepresenceInfo;
        if ((bitMask & 0x4) == 4) n_screenCount = screenCount;
        cmciimpl = new CiscoMultiMediaCapabilityInfoImpl(n_videoCapability, n_telepresenceInfo, n_screenCount);
        return cmciimpl;
    }

    /**
     * Applies a party info change seen at address. It updates multimedia info and terminals, then,
     * depending on reason and state, hands off to callId, rebuilds connections, or does the
     * transfer rebuild.
     */
    final void callPartyInfoChanged(AddressImpl address, ICCNCall call, JTAPICallInfo ci, boolean isDiverter, boolean isRemoteAddress, int patternParty) {
        String oldCallingPartyID = ci.getCallingParty();
        String oldCallingPartyName = ci.getCallingPartyName();
        String oldCalledPartyID = ci.getCalledParty();
        String oldCalledPartyName = ci.getCalledPartyName();
        int reason = ci.getReason();
        boolean done = false;
        // Stays 100 unless the rebuild branch decodes it from the reason.
        int callCtlCause = 100;
        boolean isCallingPartyPattern = this.matchesCallParties(address, call, ci);
        boolean isDeviceDiverted = false;
        equals(ci, ci.getCallingParty(), ci.getCallingPartyName(), ci.getCalledParty(), ci.getCalledPartyName(), ci.getModifiedCallingParty(), ci.getModifiedCalledParty(), address, patternParty, ci.getCallingPartyPartition(), ci.getCalledPartyPartition(), ci.getCallingPartyPartition(), ci.getCalledPartyPartition(), ci.getGlobalizedCallingParty(), isCallingPartyPattern);
        // Each side is merged only when ci carries info for it, and fields its bit mask leaves
        // unset keep their current value.
        if (ci.isRemoteInUse() == false) {
            if (ci.getCallingPartyMultiMediaCapabilityInfo() != null) {
                currentCall.setCallingTerminalMultiMediaCapabilityInfo(callAttributeType(ci.getCallingPartyMultiMediaBitMask(), ci.getCallingPartyMultiMediaCapabilityInfo().getVideoCapability(), ci.getCallingPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), ci.getCallingPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCallingTerminalMultiMediaCapabilityInfo()));
            }
            if (ci.getCalledPartyMultiMediaCapabilityInfo() != null) {
                currentCall.setCalledTerminalMultiMediaCapabilityInfo(callAttributeType(ci.getCalledPartyMultiMediaBitMask(), ci.getCalledPartyMultiMediaCapabilityInfo().getVideoCapability(), ci.getCalledPartyMultiMediaCapabilityInfo().getTelepresenceInfo(), ci.getCalledPartyMultiMediaCapabilityInfo().getScreenCount(), currentCall.getCalledTerminalMultiMediaCapabilityInfo()));
            }
        }
        // Terminals are reassigned on every change, before any of the early returns.
        currentCall.callingTerminal = ctiDebugTraceEnabled(call.getCurrentCallingDeviceName());
        currentCall.calledTerminal = ctiDebugTraceEnabled(call.getCurrentCalledDeviceName());
        if (call == null || ci == null) {
        } else {
            // An empty or blank calling party on call type 8192 marks the call diverted, which
            // skips every rebuild below.
            if (call.getCtiCallType() == 8192) {
                if (ci.getCallingParty() == null || ci.getCallingParty().trim().equals("")) {
                    if (provider.jtapiImplDebugTraceEnabled()) provider.jtapiImplDebugTrace("CallPartyInfoChanged: {Address:" + address.toPrintString() + " Call:" + currentCall + "} This is a DVO call, do not create extra external connection");
                    isDeviceDiverted = true;
                }
            }
            if (call.getCtiCallType() == 16384) currentCall.specialCtiCallType = true;
        }
        // Runs only when the call is not diverted and both old names fail callStateChanged; reason
        // 14 overrides the name check. Otherwise done is set and nothing is rebuilt.
        if (!isDeviceDiverted && (!this.callStateChanged(oldCallingPartyName) && !this.callStateChanged(oldCalledPartyName) || reason == 14)) {
            // Reason 9 on a conference ends the conference flag and clears the bridge participant
            // ID of every party on every connection.
            if (currentCall != null && currentCall.isConference() && 9 == reason) {
                currentCall.setConference(false);
                Connection[] allConnections = currentCall.getConnections();
                for (int i = 0; (allConnections != null && i < allConnections.length); ++i) {
                    CiscoPartyInfo[] remotePartyOfConnection = ((ConnectionImpl) allConnections[i]).getPartyInfo();
                    for (int q = 0; q < remotePartyOfConnection.length; ++q) {
                        ((CiscoPartyInfoImpl) remotePartyOfConnection[q]).setBridgeParticipantID(null);
                    }
                }
            }
            // Reasons 10, 15 and 16 are handed to callId and end processing here. Reason 16 also
            // queues a CiscoCallInfoChangedEvImpl with cause 100.
            if (10 == reason || 16 == reason || 15 == reason) {
                this.callId(call, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, ci, isCallingPartyPattern, patternParty);
                if (16 == reason) {
                    addConnection.addElement(new CiscoCallInfoChangedEvImpl(currentCall, address.getTerminal(call.getLine()), address, 100, getCallPresentable(reason)));
                    getAgentConnections();
                }
                return;
            }
            // This branch skips the rebuild. It is taken when a "Park Number:(" name does not
            // combine with reason 2 or 24, the reason is not 28 or 29, and either reason 2 arrives
            // with a transfer manager but no hunt connections, or the call state is 4 or 5 and the
            // reason is not 11. Reason 2 then falls through to the transfer handling below, and
            // any other reason stops.
            if ((!oldCallingPartyName.startsWith("Park Number:(") && !oldCalledPartyName.startsWith("Park Number:(") || reason != 2 && reason != 24) && reason != 29 && reason != 28 && (reason == 2 && (reason != 2 || transferManager != null) && (reason != 2 || transferManager == null || currentCall.getHuntConnections() == null) || (call.getState() == 5 || call.getState() == 4) && reason != 11)) {
                if (reason != 2) {
                    done = true;
                }
            } else {
                // Rebuilds from the party IDs and names captured on entry.
                callCtlCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
                AddressImpl controllerAddress = null, opposingAddress = null;
                AddressImpl newAddr1 = null, newAddr2 = null;
                // The side named by isCallingPartyPattern is looked up with 1. The other side
                // takes patternParty unless its usage is 3, which also forces 1. Usage 4 on either
                // side goes through findAddressOrHunt instead.
                if (isCallingPartyPattern == true) {
                    if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                        controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                    } else controllerAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                    if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) {
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() == 3) opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                         else opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                    } else opposingAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                } else {
                    if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() == 3) controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                         else controllerAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                    } else controllerAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                    if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) opposingAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                     else opposingAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                }
                // Non-empty hunt member DNs add newAddr2 for the called side and newAddr1 for the
                // calling side, always looked up with 1.
                if (ci.getCCNCallInfo().getCdpnHuntMemberDN() != null && ci.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) {
                    newAddr2 = this.findAddressByName(ci.getCCNCallInfo().getCdpnHuntMemberDN(), ci.getCCNCallInfo().getCdpnHuntMemberPartition(), 1, oldCalledPartyName);
                }
                if (ci.getCCNCallInfo().getCgpnHuntMemberDN() != null && ci.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) {
                    newAddr1 = this.findAddressByName(ci.getCCNCallInfo().getCgpnHuntMemberDN(), ci.getCCNCallInfo().getCgpnHuntMemberPartition(), 1, oldCallingPartyName);
                }
                AddressImpl firstObserverAddress = null;
                String firstObserverName = new String("");
                boolean firstObserverPI = true;
                boolean firstObserverNamePI = true;
                // The first observer is the party opposite the address that received the change,
                // and its presentation flags follow it.
                if (address.equals(controllerAddress)) {
                    firstObserverAddress = opposingAddress;
                    firstObserverName = oldCalledPartyName;
                    firstObserverPI = ci.getCalledPartyPi();
                    firstObserverNamePI = ci.getCalledPartyNamePi();
                } else {
                    firstObserverAddress = controllerAddress;
                    firstObserverName = oldCallingPartyName;
                    firstObserverPI = ci.getCallingPartyPi();
                    firstObserverNamePI = ci.getCallingPartyNamePi();
                }
                AddressImpl[] allObservers = currentCall.getObserverAddresses();
                AddressImpl newAddr2a = null, newAddr2b = null;
                // With hunt lists enabled, the first of controller, opposing, newAddr1 and
                // newAddr2 that has no connection on the call becomes the first observer. If all
                // of them have one, the choice above stands.
                if (provider.getJTAPIProperties().getHuntListEnabled()) {
                    if (currentCall.findConnection(controllerAddress) == null) {
                        firstObserverAddress = controllerAddress;
                        firstObserverName = oldCallingPartyName;
                        firstObserverPI = ci.getCallingPartyPi();
                        firstObserverNamePI = ci.getCallingPartyNamePi();
                    } else if (currentCall.findConnection(opposingAddress) == null) {
                        firstObserverAddress = opposingAddress;
                        firstObserverName = oldCalledPartyName;
                        firstObserverPI = ci.getCalledPartyPi();
                        firstObserverNamePI = ci.getCalledPartyNamePi();
                    } else if (newAddr1 != null && currentCall.findConnection(newAddr1) == null) {
                        firstObserverAddress = newAddr1;
                        firstObserverName = oldCallingPartyName;
                        firstObserverPI = ci.getCallingPartyPi();
                        firstObserverNamePI = ci.getCallingPartyNamePi();
                    } else if (newAddr2 != null && currentCall.findConnection(newAddr2) == null) {
                        firstObserverAddress = newAddr2;
                        firstObserverName = oldCalledPartyName;
                        firstObserverPI = ci.getCalledPartyPi();
                        firstObserverNamePI = ci.getCalledPartyNamePi();
                    }
                }
                // Observers that are none of the four addresses and are not in use are collected.
                // The last one of type 6 becomes newAddr2a and the last other one newAddr2b, each
                // later match overwriting an earlier one.
                if (allObservers != null) {
                    for (int i = 0; i < allObservers.length; ++i) {
                        if (!(allObservers[i].equals(controllerAddress)) && !(allObservers[i].equals(opposingAddress)) && !(allObservers[i].equals(newAddr1)) && !(allObservers[i].equals(newAddr2)) && (!(allObservers[i].isInUse()))) {
                            if (allObservers[i] != null && allObservers[i].getType() == 6) newAddr2a = allObservers[i];
                             else newAddr2b = allObservers[i];
                        }
                    }
                }
                // The property only swaps the order of the two calls. Both always run with the
                // same arguments.
                if (provider.getJTAPIProperties().getDiscConnBeforeCreatingInCPIC()) {
                    getCalledPartyMultiMediaCapabilityInfo(newAddr2a, newAddr2b, call, reason, callCtlCause);
                    callCleared(address, call, ci, patternParty, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, callCtlCause, controllerAddress, opposingAddress, firstObserverAddress, firstObserverName, firstObserverPI, firstObserverNamePI, newAddr2b);
                } else {
                    callCleared(address, call, ci, patternParty, oldCallingPartyID, oldCallingPartyName, oldCalledPartyID, oldCalledPartyName, reason, callCtlCause, controllerAddress, opposingAddress, firstObserverAddress, firstObserverName, firstObserverPI, firstObserverNamePI, newAddr2b);
                    getCalledPartyMultiMediaCapabilityInfo(newAddr2a, newAddr2b, call, reason, callCtlCause);
                }
                done = true;
                // Reasons 11 and 29 also queue a CiscoCallInfoChangedEvImpl after the rebuild.
                if (11 == reason || 29 == reason) {
                    addConnection.addElement(new CiscoCallInfoChangedEvImpl(currentCall, address.getTerminal(call.getLine()), address, 100, getCallPresentable(reason)));
                    getAgentConnections();
                }
            }
        } else {
            done = true;
        }
        if (done) {
            return;
        }
        // Only reason 2 reaches this point. Transfer handling needs a transfer manager and no hunt
        // connections; otherwise the method ends at the trace below.
        if (transferManager != null && currentCall.getHuntConnections() == null) {
            AddressImpl transferControllerAddress = transferManager.getTransferControllerAddress();
            // Calls matching either transfer call ID return without changes.
            if (!call.getCallID().equals(transferManager.controllerCallID) && !call.getCallID().equals(transferManager.otherCallID)) {
                // only the first party info change of a transfer rebuilds its connections
                if (transferManager.getCallPtyInfoChg()) {
                    return;
                }
                // Set before any connection is created, so later changes for the same transfer
                // return at the check above.
                transferManager.setCallPtyInfoChg(true);
                if (transferControllerAddress != null && !transferControllerAddress.isInUse()) {
                    // Runs before the called and calling connections are created.
                    addConnection(null, 1, call, 1, 100, 31, 212, reason);
                }
                AddressImpl callingAddress;
                AddressImpl calledAddress;
                // With hunt lists enabled, lookup matches the rebuild branch, except that under a
                // calling pattern the called side takes patternParty even for usage 3. Without
                // hunt lists, usage codes are ignored: the pattern side takes 1 and the other side
                // patternParty.
                if (provider.getJTAPIProperties().getHuntListEnabled()) {
                    if (isCallingPartyPattern) {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                            callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                        } else callingAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) {
                            calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                        } else calledAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                    } else {
                        if (ci.getCCNCallInfo().getCgpnPatternUsage() != 4) {
                            if (ci.getCCNCallInfo().getCgpnPatternUsage() == 3) callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                             else callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                        } else callingAddress = this.findAddressOrHunt(oldCallingPartyID, ci.getCallingPartyPartition());
                        if (ci.getCCNCallInfo().getCdpnPatternUsage() != 4) calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                         else calledAddress = this.findAddressOrHunt(oldCalledPartyID, ci.getCalledPartyPartition());
                    }
                } else {
                    if (isCallingPartyPattern) calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), patternParty, oldCalledPartyName);
                     else calledAddress = this.findAddressByName(oldCalledPartyID, ci.getCalledPartyPartition(), 1, oldCalledPartyName);
                    if (isCallingPartyPattern) callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), 1, oldCallingPartyName);
                     else callingAddress = this.findAddressByName(oldCallingPartyID, ci.getCallingPartyPartition(), patternParty, oldCallingPartyName);
                }
                // Runs before the in-use check, so such an address gets it even when already in
                // use.
                if (isAddrOnRemoteTermWithNoSharedLine(calledAddress)) {
                    bridgeParticipantID(call, calledAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null, true);
                }
                // When the new called connection has a type 6 address and a called hunt member DN
                // exists, the member is linked both ways. A member connection is created only if
                // none exists and the member address is not in use.
                if (!calledAddress.isInUse()) {
                    ConnectionImpl connection = this.createConnection(call, calledAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null);
                    if (connection != null && ((CiscoAddress) connection.getAddress()).getType() == 6 && ci.getCCNCallInfo().getCdpnHuntMemberDN() != null && ci.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) {
                        AddressImpl memberAddress = this.getAddressByName(ci.getCCNCallInfo().getCdpnHuntMemberDN(), ci.getCCNCallInfo().getCdpnHuntMemberPartition(), 1);
                        ConnectionImpl memberConnection = (ConnectionImpl) currentCall.findConnection(memberAddress);
                        if (memberConnection == null && !memberAddress.isInUse()) {
                            memberConnection = this.getOrCreateConnection(call, memberAddress, null, 100, 212, 0, reason, false, ci.getCalledPartyPi(), ci.getCallingPartyPi(), null, null);
                            addConnection(memberAddress, 1, call, 8, 100, 31, callCtlCause, reason);
                        }
                        if (memberConnection != null) {
                            ((CiscoHuntConnectionImpl) connection).addAgentConnection(memberConnection);
                            memberConnection.setCiscoHuntConnection((CiscoHuntConnection) connection);
                        }
                    }
                }
                // The calling side only links an existing member connection and never creates one.
                if (!callingAddress.isInUse()) {
                    ConnectionImpl connection = this.createConnection(call, callingAddress, 2, ci, JTAPIMapper.toConnectionState(call.getState()), null, null, null);
                    if (connection != null && ((CiscoAddress) connection.getAddress()).getType() == 6 && ci.getCCNCallInfo().getCgpnHuntMemberDN() != null && ci.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) {
                        AddressImpl memberAddress = this.getAddressByName(ci.getCCNCallInfo().getCgpnHuntMemberDN(), ci.getCCNCallInfo().getCgpnHuntMemberPartition(), 1);
                        ConnectionImpl memberConnection = (ConnectionImpl) currentCall.findConnection(memberAddress);
                        if (memberConnection != null) {
                            ((CiscoHuntConnectionImpl) connection).addAgentConnection(memberConnection);
                            memberConnection.setCiscoHuntConnection((CiscoHuntConnection) connection);
                        }
                    }
                }
                return;
            }
            // Transfer call IDs stop here without the error trace.
            return;
        }
        // Reached when the transfer manager is null or the call has hunt connections.
        if (provider.jtapiImplDebugTraceEnabled()) provider.jtapiImplDebugTrace("{" + currentCall + "} ERROR: Transfer manager is null");
    }

    /**
     * Creates a connection for party when the call has none, links hunt-list agents to their hunt
     * connection, and queues the events that announce the connection. The branch taken depends on
     * ccnReason, ccnPartyType and whether party is in use.
     */
    private final void callCleared(
            AddressImpl addr,
            ICCNCall ccnCall,
            JTAPICallInfo jtapiCallInfo,
            int ccnPartyType,
            String callingNumber,
            String callingPartition,
            String calledNumber,
            String calledPartition,
            int ccnReason,
            int callDataReason,
            AddressImpl lastRedirAddr,
            AddressImpl adnHuntFwdDest,
            AddressImpl party,
            String partyName,
            boolean sharedLine,
            boolean adnPrivateLine,
            AddressImpl altCdpnAddr) {
        ConnectionImpl callingConn = null;

        // Reasons 24 and 25 skip this block and go to the else-if further down, which also handles
        // an in-use party of any type other than 2 or 3.
        if (24 != ccnReason && 25 != ccnReason) {
            if (party.isInUse()
                    && (2 != ccnPartyType)
                    && (3 != ccnPartyType)) {

                // party is in use on this side: only an external connection on a remote terminal is created
                if (party.isInUse() && (ConnectionImpl) currentCall.findConnection(party) == null) {
                    // Connection creation here and below is gated on addElement returning null for
                    // the address.
                    if (null == addElement(party)) {
                        try {
                            // Only a party on a remote terminal with no shared line gets a
                            // connection. Otherwise nothing is created or queued.
                            boolean isRemote = isAddrOnRemoteTermWithNoSharedLine(party);

                            if (isRemote) {
                                ICCNCallInfo callInfo = jtapiCallInfo.getCCNCallInfo();
                                CiscoUrlInfoImpl localCallingCpnUrl = null;
                                CiscoPartyInfoImpl callingInfo = null;
                                // Only the calling-side info is used here; unlike the other
                                // branches there is no called-side fallback, so callingInfo may
                                // stay null.
                                if (addr.getName().equals(callingNumber)) {
                                    boolean bNomatch = getCallPtyInfoChg(addr.getPartition(), callInfo.getCallingPartyDnInfo().getPartition());
                                    if (bNomatch) {
                                        if (callInfo != null) {
                                            if (callInfo.getCallingPartyDnInfo() != null) {
                                                if (callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null) {
                                                    localCallingCpnUrl = new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,
                                                            callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,
                                                            callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                                                }
                                            }
                                        }
                                        callingInfo = new CiscoPartyInfoImpl(localCallingCpnUrl,
                                                currentCall.getCurrentCallingAddress(),
                                                currentCall.getCurrentCallingPartyDisplayName(),
                                                currentCall.getCurrentCallingPartyUnicodeDisplayName(),
                                                currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),
                                                currentCall.getCurrentCallingAddressPI(),
                                                currentCall.getCurrentCallingDisplayNamePI(),
                                                callInfo.getCallingPartyDnInfo().getVoiceMailBox(),
                                                callInfo.getCallingPartyDnInfo().getNumberType()

                                        );
                                    }
                                }

                                // The connection must exist before its events are queued. Event 2
                                // comes before event 3, and the second event uses 100 and 12
                                // instead of callDataReason and ccnReason.
                                getOrCreateConnection(ccnCall, party, partyName, 100, 31, 0, ccnReason, false, sharedLine, adnPrivateLine, callingInfo, null);
                                addConnection(party, 1, ccnCall, 2, 100, 31, callDataReason, ccnReason);
                                addConnection(party, 1, ccnCall, 3, 100, 31, 100, 12);

                                callState = true;
                            }
                        } catch (Exception e) {
                            // Any exception during remote-party setup is only traced. Events
                            // already queued stay queued, and callState keeps its previous value.
                            provider.jtapiDebugTrace("CallManager.processCPICCreateConnection: handling Exception caught while creating external connection in CPIC" + e);
                        }
                    }
                }

            } else {

                ConnectionImpl conn = (ConnectionImpl) currentCall.findConnection(party);

                if (null == conn) {
                    //find or create a connection for the party

                    if (null == addElement(party)) {
                        ICCNCallInfo callInfo = jtapiCallInfo.getCCNCallInfo();
                        CiscoUrlInfoImpl localCallingCpnUrl = null;
                        CiscoUrlInfoImpl localCalledCpnUrl = null;
                        CiscoPartyInfoImpl callingInfo = null;
                        // Party info comes from the calling side when addr is the calling number
                        // and getCallPtyInfoChg returns true; otherwise it comes from the called
                        // side. A SIP URL is copied only when unModifiedsipUrl is present.
                        if (addr.getName().equals(callingNumber)
                                && getCallPtyInfoChg(addr.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
                            if (callInfo != null) {
                                if (callInfo.getCallingPartyDnInfo() != null) {
                                    if (callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null) {
                                        localCallingCpnUrl = new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,
                                                callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,
                                                callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                                    }
                                }
                            }
                            callingInfo = new CiscoPartyInfoImpl(localCallingCpnUrl,
                                    currentCall.getCurrentCallingAddress(),
                                    currentCall.getCurrentCallingPartyDisplayName(),
                                    currentCall.getCurrentCallingPartyUnicodeDisplayName(),
                                    currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),
                                    currentCall.getCurrentCallingAddressPI(),
                                    currentCall.getCurrentCallingDisplayNamePI(),
                                    callInfo.getCallingPartyDnInfo().getVoiceMailBox(),
                                    callInfo.getCallingPartyDnInfo().getNumberType()

                            );
                        } else {
                            if (callInfo != null) {
                                if (callInfo.getCalledPartyDnInfo() != null) {
                                    if (callInfo.getCalledPartyDnInfo().unModifiedsipUrl != null) {
                                        localCalledCpnUrl = new CiscoUrlInfoImpl(callInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,
                                                callInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, callInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,
                                                callInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                                    }
                                }
                            }
                            callingInfo = new CiscoPartyInfoImpl(localCalledCpnUrl,
                                    currentCall.getCurrentCalledAddress(),
                                    currentCall.getCurrentCalledPartyDisplayName(),
                                    currentCall.getCurrentCalledPartyUnicodeDisplayName(),
                                    currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),
                                    currentCall.getCurrentCalledAddressPI(),
                                    currentCall.getCurrentCalledDisplayNamePI(),
                                    callInfo.getCalledPartyDnInfo().getVoiceMailBox(),
                                    callInfo.getCalledPartyDnInfo().getNumberType()

                            );

                        }

                        // With reason 44 no connection is created and callingConn stays null. All
                        // hunt linking below is then skipped, but the events from the chain
                        // further down are still queued.
                        if (ccnReason != 44) {
                            callingConn = getOrCreateConnection(ccnCall, party, partyName, 100, 31, 0, ccnReason, false, sharedLine, adnPrivateLine, callingInfo, null);
                        }

                        if (provider.getJTAPIProperties().getHuntListEnabled()) {
                            if (party.getType() == 6) {
                                AddressImpl adnHuntMembAddr = null;
                                // The hunt member DN comes from the calling side under the same
                                // test used for the party info. A null or empty DN leaves
                                // adnHuntMembAddr null, so no member is linked.
                                if (party.getName().equals(callingNumber)
                                        && getCallPtyInfoChg(party.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
                                    if (jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN() != null && jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) {
                                        adnHuntMembAddr = getAddressByName(jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN(),
                                                jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberPartition(),
                                                1);
                                    }
                                } else {
                                    if (jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN() != null && jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) {
                                        adnHuntMembAddr = getAddressByName(jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN(),
                                                jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberPartition(),
                                                1);
                                    }
                                }
                                ConnectionImpl huntMembConn = null;
                                // A member not yet in use gets a new connection with an empty
                                // name. A member already in use reuses its existing connection.
                                if (adnHuntMembAddr != null && !adnHuntMembAddr.isInUse()) {
                                    if (null == addElement(adnHuntMembAddr)) {
                                        huntMembConn = getOrCreateConnection(ccnCall, adnHuntMembAddr, "", 100, 31, 0, ccnReason, false, sharedLine, adnPrivateLine, callingInfo, null);
                                    }
                                } else {
                                    if (adnHuntMembAddr != null && adnHuntMembAddr.isInUse()) {
                                        huntMembConn = (ConnectionImpl) currentCall.findConnection(adnHuntMembAddr);
                                    }
                                }
                                // The link is made in both directions and needs both connections;
                                // callingConn is null when creation was skipped.
                                if (huntMembConn != null && callingConn != null) {
                                    ((CiscoHuntConnectionImpl) callingConn).addAgentConnection(huntMembConn);
                                    huntMembConn.setCiscoHuntConnection(((CiscoHuntConnection) callingConn));

                                }
                                // Event 8 is queued whenever a member connection exists, even when
                                // it could not be linked.
                                if (huntMembConn != null) {
                                    addConnection(null, 1, ccnCall, 8, 100, 31, callDataReason, ccnReason);
                                }

                            } else if (jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN() != null && jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN().length() > 0) { // Agent to Hunt List calls
                                if (getCallPtyInfoChg(party.getName(), jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberDN())
                                        && getCallPtyInfoChg(party.getPartition(), jtapiCallInfo.getCCNCallInfo().getCgpnHuntMemberPartition())) {
                                    // In the calling-side case the hunt connection is the one on
                                    // lastRedirAddr; in the called-side case it is the one on
                                    // adnHuntFwdDest.
                                    Connection conn1 = currentCall.findConnection(lastRedirAddr);
                                    if (conn1 != null && (conn1 instanceof CiscoHuntConnection) && callingConn != null) {
                                        callingConn.setCiscoHuntConnection(((CiscoHuntConnection) conn1));
                                        ((CiscoHuntConnectionImpl) conn1).addAgentConnection(callingConn);
                                    }
                                }
                            } else if (jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN() != null && jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN().length() > 0) { // Agent to Hunt List calls
                                if (getCallPtyInfoChg(party.getName(), jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberDN())
                                        && getCallPtyInfoChg(party.getPartition(), jtapiCallInfo.getCCNCallInfo().getCdpnHuntMemberPartition())) {
                                    Connection conn1 = currentCall.findConnection(adnHuntFwdDest);
                                    if (conn1 != null && (conn1 instanceof CiscoHuntConnection) && callingConn != null) {
                                        callingConn.setCiscoHuntConnection(((CiscoHuntConnection) conn1));
                                        ((CiscoHuntConnectionImpl) conn1).addAgentConnection(callingConn);
                                    }
                                }
                            }
                        }

                    }

                    // This event selection runs whenever the call had no connection for party,
                    // even when addElement(party) was non-null and no connection was created
                    // above.
                    if (ccnPartyType == 3) {
                        addConnection(party, 1, ccnCall, 15, 100, 31, callDataReason, ccnReason);
                    } else if (((ccnReason == 2) && (2 == ccnPartyType) && (transferManager == null))
                            || (ccnReason == 23)) {
                        addConnection(null, 1, ccnCall, 8, 100, 31, callDataReason, ccnReason);
                    } else if (partyName.startsWith("Park Number:(") && (ccnReason == 2)
                            || ccnReason == 27 || ccnReason == 29 || ccnReason == 28) {


                        callID(ccnCall, callingNumber, callingPartition, calledNumber, calledPartition, ccnReason, jtapiCallInfo, altCdpnAddr, party, callingConn);
                    } else if (!party.isInUse()) {
                        // This test uses addr, not party. Reason 45 queues only event 20; other
                        // reasons queue event 2 and then event 3.
                        if (addr.getName().equals(callingNumber)) {
                            if (ccnReason == 45) {
                                addConnection(party, 1, ccnCall, 20, 100, 31, callDataReason, ccnReason);
                            } else {
                                addConnection(party, 1, ccnCall, 2, 100, 31, callDataReason, ccnReason);
                                addConnection(party, 1, ccnCall, 3, 100, 31, 100, 12);
                            }
                        } else {
                            addConnection(null, 1, ccnCall, 8, 100, 31, callDataReason, ccnReason);
                        }
                    }

                } else {
                    //party already has a connection in this call
                    provider.jtapiImplDebugTrace("{" + currentCall + "} state = " + ccnCall.getState());
                    // For an existing connection, an info-changed event is queued only when the
                    // call state is 3 and the party type is 2.
                    if (3 == ccnCall.getState() && ccnPartyType == 2) {
                        addConnection.addElement(new CiscoCallInfoChangedEvImpl(currentCall, addr.getTerminal(ccnCall.getLine()), addr,
                                100, getCallPresentable(ccnReason)));
                        getAgentConnections();
                    }
                }
            }
        } else if (((!party.isInUse())
                || (2 == ccnPartyType)
                || (3 == ccnPartyType))
                && (ConnectionImpl) currentCall.findConnection(party) == null) {

            if (null == addElement(party)) {
                ICCNCallInfo callInfo = jtapiCallInfo.getCCNCallInfo();
                CiscoUrlInfoImpl localCallingCpnUrl = null;
                CiscoUrlInfoImpl localCalledCpnUrl = null;
                CiscoPartyInfoImpl callingInfo = null;
                // Same calling/called info selection as in the branch above.
                if (addr.getName().equals(callingNumber)
                        && getCallPtyInfoChg(addr.getPartition(), callInfo.getCallingPartyDnInfo().getPartition())) {
                    if (callInfo != null) {
                        if (callInfo.getCallingPartyDnInfo() != null) {
                            if (callInfo.getCallingPartyDnInfo().unModifiedsipUrl != null) {
                                localCallingCpnUrl = new CiscoUrlInfoImpl(callInfo.getCallingPartyDnInfo().unModifiedsipUrl.host,
                                        callInfo.getCallingPartyDnInfo().unModifiedsipUrl.user, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.port,
                                        callInfo.getCallingPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                            }
                        }
                    }
                    callingInfo = new CiscoPartyInfoImpl(localCallingCpnUrl,
                            currentCall.getCurrentCallingAddress(),
                            currentCall.getCurrentCallingPartyDisplayName(),
                            currentCall.getCurrentCallingPartyUnicodeDisplayName(),
                            currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),
                            currentCall.getCurrentCallingAddressPI(),
                            currentCall.getCurrentCallingDisplayNamePI(),
                            callInfo.getCallingPartyDnInfo().getVoiceMailBox(),
                            callInfo.getCallingPartyDnInfo().getNumberType()
                    );
                } else {
                    if (callInfo != null) {
                        if (callInfo.getCalledPartyDnInfo() != null) {
                            if (callInfo.getCalledPartyDnInfo().unModifiedsipUrl != null) {
                                localCalledCpnUrl = new CiscoUrlInfoImpl(callInfo.getCalledPartyDnInfo().unModifiedsipUrl.host,
                                        callInfo.getCalledPartyDnInfo().unModifiedsipUrl.user, callInfo.getCalledPartyDnInfo().unModifiedsipUrl.port,
                                        callInfo.getCalledPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                            }
                        }
                    }
                    callingInfo = new CiscoPartyInfoImpl(localCalledCpnUrl,
                            currentCall.getCurrentCalledAddress(),
                            currentCall.getCurrentCalledPartyDisplayName(),
                            currentCall.getCurrentCalledPartyUnicodeDisplayName(),
                            currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),
                            currentCall.getCurrentCalledAddressPI(),
                            currentCall.getCurrentCalledDisplayNamePI(),
                            callInfo.getCalledPartyDnInfo().getVoiceMailBox(),
                            callInfo.getCalledPartyDnInfo().getNumberType()
                    );
                }
                // Unlike the branch above, reason 44 is not excluded here.
                callingConn = getOrCreateConnection(ccnCall, party, partyName, 100, 31, 0, ccnReason, false, sharedLine, adnPrivateLine, callingInfo, null);
            }

            if (ccnPartyType == 3) {
                addConnection(party, 1, ccnCall, 15, 100, 31, callDataReason, ccnReason);
            } else if (partyName.startsWith("Park Number:(")) {
                callID(ccnCall, callingNumber, callingPartition, calledNumber, calledPartition, ccnReason, jtapiCallInfo, altCdpnAddr, party, callingConn);
            } else {
                // Outside the type-3 and park cases, the event is derived from the call's current
                // state.
                addConnection(party, 1, ccnCall, JTAPIMapper.toConnectionState(ccnCall.getState()), 100, 31, callDataReason, ccnReason);
            }
        }
    }

    /**
     * Queues park-related events for reasons 2, 24, 27, 28 and 29; other reasons queue nothing
     * here. Callers pass their altCdpnAddr as lastRedirAddr.
     */
    private final void callID(ICCNCall ccnCall, String callingNumber, String callingPartition, String calledNumber, String calledPartition, int ccnReason, JTAPICallInfo jtapiCallInfo, AddressImpl lastRedirAddr, AddressImpl party, ConnectionImpl callingConn) {

        String prefixCode = null;
        String parkNumber = null;
        String parkNumberPartition = null;
        // The called side wins when both partitions carry the marker. The marker may appear
        // anywhere in the partition, unlike the startsWith test on partyName. When neither
        // partition has it, parkNumber and parkNumberPartition stay null.
        if (calledPartition.indexOf("Park Number:(") >= 0) {
            prefixCode = jtapiCallInfo.getPrefixCode();
            parkNumber = calledNumber;
            parkNumberPartition = jtapiCallInfo.getCalledPartyPartition();
        } else if (callingPartition.indexOf("Park Number:(") >= 0) {

            prefixCode = jtapiCallInfo.getPrefixCode();
            parkNumber = callingNumber;
            parkNumberPartition = jtapiCallInfo.getCallingPartyPartition();
        }

        if ((ccnReason == 2) || (ccnReason == 27) || (ccnReason == 24)) {
            // The event goes to the park number's address, and the prefix code is stored on
            // callingConn afterwards.
            addConnection(getCalledAddress(parkNumber, parkNumberPartition, 0),
                    1, ccnCall, 20, 100, 512, 512, ccnReason);
            callingConn.setPrefixCode(prefixCode);
        } else if ((ccnReason == 29)) {
            addConnection(party, 1, ccnCall, 8, 100, 513, 513, ccnReason);
            if (lastRedirAddr != null) {
                if (!lastRedirAddr.isInUse()) {
                    // The addElement flag is cleared before the event for this address is queued.
                    lastRedirAddr.setAddElement(false);
                    addConnection(lastRedirAddr, 1, ccnCall, 1, 100, 513, 513, ccnReason);
                }
            }
        } else if (ccnReason == 28) {
            // Reason 28 takes the alternate address from currentCall, not from the lastRedirAddr
            // parameter. The event-1 step is skipped when there is none.
            AddressImpl altCdpnAddr = currentCall.getAltCalledAddress();
            if (altCdpnAddr != null) {
                addConnection(altCdpnAddr, 1, ccnCall, 1, 100, 508, 508, ccnReason);
            }
            addConnection(party, 1, ccnCall, 2, 100, 514, 514, ccnReason);
            addConnection(party, 1, ccnCall, 3, 100, 31, 100, ccnReason);
        }

        // getAgentConnections() runs on every path, including reasons that queue no event.
        getAgentConnections();
        return;
    }

	/**
	 * Handles a report of another party relevant to a call from the CTI Manager
	 * 
	 * @param ccnCall the CCN internal call establishing the link to the CTI Manager service
	 * @param callingNumber a String indicating the number of the calling party
	 * @param callingName a String indicating the name of the calling party
	 * @param calledNumber a String indicating the number of the called party
	 * @param calledName a String indicating the name of the called party
	 * @param reason an int reflecting the particular report being generated
	 * @param info a CallInfo holding additional information regarding the report
	 * @param reversed indicates if the endpoint type applies to the called party instead of the calling party
	 * @param endpointType the endpoint type of the party selected by reversed
	 */
	final void callId(ICCNCall ccnCall, String callingNumber, String callingName, String calledNumber,
					  String calledName, int reason, JTAPICallInfo info, boolean reversed,
					  int endpointType) {
		AddressImpl otherAddress = null;
		String parkNumber = null;

		// a party info change without a called party is ignored
		if (reason == 10 &&
				(calledNumber == null || calledNumber.length() == 0)) {
			if (provider.jtapiImplDebugTraceEnabled()) {
				provider.jtapiImplDebugTrace("{" + currentCall + "} ignoring CallPartyInfoChange event with null called party ");
			}
			return;
		}

		// fill in arrays with the most recent information available from the call manager
		final AddressImpl addresses[] = new AddressImpl[2];
		final String names[] = new String[2];
		final boolean pis[] = new boolean[2];
		final boolean namePis[] = new boolean[2];
		final CiscoPartyInfo partyInfos[] = new CiscoPartyInfo[2];


		if (callingNumber != null && callingNumber.length() != 0) {
			if (reversed == false) {
				// reversed decides which party is resolved with endpointType; the other party
				// always uses endpoint type 1. For example, reversed false gives calling =
				// endpointType and called = 1.
				addresses[0] = this.findAddressByName(callingNumber, info.getCallingPartyPartition(), endpointType, callingName);
			} else {
				addresses[0] = this.findAddressByName(callingNumber, info.getCallingPartyPartition(), 1, callingName);
			}
			names[0] = callingName;
			pis[0] = info.getCallingPartyPi();
			namePis[0] = info.getCallingPartyNamePi();
			CCNPartyDnInfo caller = info.getCCNCallInfo().getCallingPartyDnInfo();
            CiscoUrlInfoImpl ciscoURLInfoCaller=null;
            if (caller != null && caller.unModifiedsipUrl != null) {
                ciscoURLInfoCaller=new CiscoUrlInfoImpl(caller.unModifiedsipUrl.host,caller.unModifiedsipUrl.user,caller.unModifiedsipUrl.port,caller.unModifiedsipUrl.transPortType,caller.unModifiedsipUrl.urlType);
            }
			partyInfos[0] = new CiscoPartyInfoImpl(ciscoURLInfoCaller, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(),this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), caller.getVoiceMailBox(), caller.getNumberType());

		} else {
			if (reversed == false) {
				addresses[0] = this.getDefaultAddress(endpointType);
			} else {
				addresses[0] = this.getDefaultAddress(1);
			}
			names[0] = "";
			pis[0] = info.getCallingPartyPi();
			namePis[0] = info.getCallingPartyNamePi();
			partyInfos[0] = null;
		}

		if (calledNumber != null && calledNumber.length() != 0) {
			if (reversed == true) {
				addresses[1] = this.findAddressByName(calledNumber, info.getCalledPartyPartition(), endpointType, calledName);
			} else {
				addresses[1] = this.findAddressByName(calledNumber, info.getCalledPartyPartition(), 1, calledName);
			}
			names[1] = calledName;
			pis[1] = info.getCalledPartyPi();
			namePis[1] = info.getCalledPartyNamePi();
			CCNPartyDnInfo called = info.getCCNCallInfo().getCalledPartyDnInfo();
            CiscoUrlInfoImpl ciscoURLInfoCalled=null;
            if (called != null && called.unModifiedsipUrl != null) {
                ciscoURLInfoCalled=new CiscoUrlInfoImpl(called.unModifiedsipUrl.host,called.unModifiedsipUrl.user,called.unModifiedsipUrl.port,called.unModifiedsipUrl.transPortType,called.unModifiedsipUrl.urlType);
            }
			partyInfos[1] = new CiscoPartyInfoImpl(ciscoURLInfoCalled, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(),this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), called.getVoiceMailBox(), called.getNumberType());
		} else {
			if (reversed == true) {
				addresses[1] = this.getDefaultAddress(endpointType);
			} else {
				addresses[1] = this.getDefaultAddress(1);
			}
			names[1] = "";
			pis[1] = info.getCalledPartyPi();
			namePis[1] = info.getCalledPartyNamePi();
			partyInfos[1] = null;
		}


		// find an address within the current call which no longer participates
		AddressImpl otherAddresses[] = this.currentCall.getAddresses();
		// Takes the first address of the call that is neither the calling nor the called address.
		// It stays null when every address matches one of them.
		for (int i = 0; i < otherAddresses.length; i++) {
			if (otherAddresses[i].equals(addresses[0]) == false && otherAddresses[i].equals(addresses[1]) == false) {
				otherAddress = otherAddresses[i];
				break;
			}
		}

		// figure out if its a park or a unpark, so we can generate a new connection for
		// the parkNumber
		int parkEndpointType = 1;

		if (calledName.equals("Park Number")) {
			if (calledNumber != null) {
				parkNumber = calledNumber;
			} else {
				parkNumber = "";
			}
			if (reversed == true) parkEndpointType = endpointType;
		} else if (callingName.equals("Park Number")) {
			if (callingNumber != null) {
				parkNumber = callingNumber;
			} else {
				parkNumber = "";
			}
			if (reversed == false) parkEndpointType = endpointType;


		}

		if (reason == 10) {
			// nothing to do if a park connection already exists
			if (this.currentCall.getAddressConnections(this.getAddressByName("Park Number", info.getCalledPartyPartition(), parkEndpointType)).size() > 0) {
				return;
			}

			if (otherAddress != null) {
				if (otherAddress.isInUse() == false) {
					this.addConnection(null,
							1, ccnCall,
							1, 100, 31,
							209, reason);
				}
			}

			AddressImpl parkingAddress = this.getAddressByName(parkNumber, info.getCalledPartyPartition(), parkEndpointType);
			// Marked before its connection is created and reported with state 20.
			parkingAddress.setAddElement(true);
			this.getOrCreateConnection(ccnCall, parkingAddress, "", 100, 31, 0, 10, false, true, true, null, null);
			this.addConnection(parkingAddress,
					1, ccnCall,
					20, 100, 31,
					209, reason);
			// Remembered so that a later reason 15 report can find the parked address.
			this.currentCall.setParkAddress(parkingAddress);

		} else if (reason == 15) {
			// Null when no reason 10 report recorded a park address on this call, in which case no
			// drop is reported.
			AddressImpl pickedUpAddress = this.currentCall.getParkAddress();

			if (pickedUpAddress != null) {
				this.addConnection(pickedUpAddress,
						1, ccnCall,
						1, 100, 31,
						209, reason);
			}

			// Only addresses with no connection in the call and not in use get a new connection
			// here.
			for (int i = 0; i < addresses.length; i++) {

			// if a connection already exists to this address, don't recreate
				AddressImpl address = addresses[i];

				if (this.currentCall.getAddressConnections(address).size() == 0) {
					if (address.isInUse() == false) {
						this.getOrCreateConnection(ccnCall, address, names[i], 100, 31, 0, 16, false, pis[i], namePis[i], partyInfos[i], null);
						// Two events in a row: state 2 with cause 209, then state 3 with cause
						// 100.
						this.addConnection(address,
								1, ccnCall,
								2, 100, 31,
								209, reason);
						this.addConnection(address,
								1, ccnCall,
								3, 100, 31,
								100, reason);
					}
				}
			}

		} else if (reason == 16) {

			// setup a connection to each address not yet in the call
			for (int i = 0; i < addresses.length; i++) {
			// if a connection already exists to this address, don't recreate
				AddressImpl address = addresses[i];

				if (this.currentCall.getAddressConnections(address).size() == 0) {
					if (address.isInUse() == false) {
						this.getOrCreateConnection(ccnCall, address, names[i], 100, 31, 0, 16, false, pis[i], namePis[i], partyInfos[i], null);
						// Reason 16 adds the missing parties with state 8 before dropping the
						// address that left.
						this.addConnection(address,
								1, ccnCall,
								8, 100, 31,
								209, reason);
					}
				}
			}

			// the address which no longer participates is removed from the call
			if (otherAddress != null) {
				if (otherAddress.isInUse() == false) {
					// Cleared before the address is reported with state 1.
					otherAddress.setAddElement(false);
					this.addConnection(otherAddress,
							1, ccnCall,
							1, 100, 31,
							209, reason);
				}
			}
		}

		// Both early returns above skip this, so anything queued before them stays unflushed until
		// a later handler runs.
		this.getAgentConnections();

	}

	/**
	 * Handles a report of a change to the participants of a call by the CTI Manager
	 * 
	 * @param ccnCall the CCN internal call holding the link
	 * @param thisParticipant the address of this party
	 * @param bridgingParticipant a participant appended after the list of participants
	 * @param participants an array of parsed parameters for all the participants associated with this call
	 * @param controlParticipant the participant whose address controls the conference
	 * @param reason the int describing the reason code being relayed
	 */
	final void callReason(ICCNCall ccnCall, AddressImpl thisParticipant,
						  JTAPICCNParticipantInfo bridgingParticipant,
						  JTAPICCNParticipantInfo participants[],
						  JTAPICCNParticipantInfo controlParticipant,
						  int reason) {
		AddressImpl addresses[] = null;
		JTAPICCNParticipantInfo allparticipants[] = null;

		// Built once and shared by every connection created for this report.
		JTAPICallInfo ciscoCallInfo = this.createCallInfo(ccnCall);

		// convert the participants into an array of addresses, if any, and
		// extract additional info from the array of participants for our form
		// of array in the addresses
		if ((participants != null) && (participants.length > 0)) {
			// One extra slot is reserved for the bridging participant; when there is none, the
			// last entry of both arrays stays null.
			addresses = new AddressImpl[participants.length + 1];
			allparticipants = new JTAPICCNParticipantInfo[participants.length + 1];

			// allindex advances exactly once per participant, so it stays equal to i here, and a
			// bridging participant always lands at index participants.length.
			int allindex = 0;

			for (int i = 0; i < participants.length; i++) {
				String dn = participants[i].number;

				// The array holds the caller's participant objects themselves, so the name and
				// hunt fields written below change the passed-in participants as well.
				allparticipants[allindex] = participants[i];
				if ((dn == null) || (dn.length() == 0)) {
					// Without a number, the default address for the endpoint type stands in and
					// the name is blanked.
					addresses[allindex] = this.getDefaultAddress(participants[i].endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = participants[i].numberPI;
					allparticipants[allindex++].namePI = participants[i].namePI;
				} else {
					if ((participants[i].huntMemberDn != null) &&
							(participants[i].huntMemberDn.length() != 0)) {
						// Hunt participants are resolved by number and partition only; their
						// endpoint type and name are not used.
						addresses[allindex] = this.findAddressOrHunt(participants[i].number, participants[i].partition);
						allparticipants[allindex].huntMemberDn = participants[i].huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = participants[i].huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, participants[i].partition, participants[i].endpointType, participants[i].name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
				}
			}

			if (bridgingParticipant != null) {
				allparticipants[allindex] = bridgingParticipant;

				String dn = bridgingParticipant.number;
				if ((dn == null) || (dn.length() == 0)) {
					addresses[allindex] = this.getDefaultAddress(bridgingParticipant.endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = bridgingParticipant.numberPI;
					allparticipants[allindex++].namePI = bridgingParticipant.namePI;
				} else {
					if ((bridgingParticipant.huntMemberDn != null) &&
							(bridgingParticipant.huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(bridgingParticipant.number, bridgingParticipant.partition);
						allparticipants[allindex].huntMemberDn = bridgingParticipant.huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = bridgingParticipant.huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, bridgingParticipant.partition, bridgingParticipant.endpointType, bridgingParticipant.name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
				}
			}

		}

		if (addresses != null) {
			Connection[] connections = this.currentCall.getConnections();
			// Starts with every connection of the call. Each one matched to a participant is
			// removed, and whatever remains afterwards is treated as having left the call.
			VectorLight connectionsToMark = new VectorLight(connections);

			AddressImpl cAddress = null;
			ICCNCall confctlCall = null;
			if (this.conferenceManager != null) {
				// A conference manager's control address takes precedence. Only without one is
				// controlParticipant consulted, so it must be non-null in that case.
				cAddress = this.conferenceManager.getControlAddress();
			} else {
				cAddress = this.findAddressByName(controlParticipant.number, controlParticipant.partition, controlParticipant.endpointType, controlParticipant.name);
			}
			if (cAddress != null && cAddress.isInUse()) {
				// The control connection is read from connectionsByAddress, not from the call.
				// confctlCall stays null unless the control address is in use.
				ConnectionImpl cconn = ((ConnectionImpl) connectionsByAddress.get(cAddress));
				confctlCall = cconn.getCCNCall();
			}

			for (int i = 0; i < addresses.length; i++) {

				// if the connection already exists, get it. otherwise create a new one
				ConnectionImpl con = null;
				CiscoPartyInfoImpl cpInfo = null;

				if (allparticipants[i] != null && allparticipants[i].partyDnInfo != null && allparticipants[i].partyDnInfo.unModifiedsipUrl != null) {
					CiscoUrlInfoImpl cURLInfo = new CiscoUrlInfoImpl(allparticipants[i].partyDnInfo.unModifiedsipUrl.host,
							allparticipants[i].partyDnInfo.unModifiedsipUrl.user, allparticipants[i].partyDnInfo.unModifiedsipUrl.port, allparticipants[i].partyDnInfo.unModifiedsipUrl.transPortType,
							allparticipants[i].partyDnInfo.unModifiedsipUrl.urlType);
					cpInfo = new CiscoPartyInfoImpl(cURLInfo, addresses[i], allparticipants[i].name, allparticipants[i].extraString, allparticipants[i].extraCode, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].partyDnInfo.getVoiceMailBox(), allparticipants[i].partyDnInfo.getNumberType(), allparticipants[i].bridgeParticipantID);
				}

				if ((con = (ConnectionImpl) this.currentCall.getConnection(addresses[i])) == null) {
					// no connection associated with this call
					if (addresses[i].isInUse() == false) {
						con = this.createConferenceConnection(ccnCall, addresses[i], allparticipants[i].name,
								reason, ciscoCallInfo, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].state, allparticipants[i].callId, cpInfo, cAddress);
						// Type 6 marks a hunt address. con is then cast to CiscoHuntConnectionImpl
						// and the agent named by huntMemberDn is linked to it.
						if (addresses[i] != null && addresses[i].getType() == 6) {
							if (allparticipants[i].huntMemberDn != null &&
									allparticipants[i].huntMemberDn.length() != 0) {
								AddressImpl agentAddress = this.getAddressByName(allparticipants[i].huntMemberDn, allparticipants[i].huntMemberPartition, allparticipants[i].endpointType);
								if (agentAddress != null && con != null) {
									// An agent address already in use is only linked to the hunt
									// connection, with no new connection or event.
									if (agentAddress.isInUse() == false) {
										ConnectionImpl agentCon = this.getOrCreateConnection(ccnCall, agentAddress, "", 100, 31, 0, reason, false, allparticipants[i].numberPI, allparticipants[i].namePI, cpInfo, allparticipants[i].callId);
										((CiscoHuntConnectionImpl) con).addAgentConnection(agentCon);
										agentCon.setCiscoHuntConnection((CiscoHuntConnection) con);
										this.addConnection(agentAddress,
												1, ccnCall,
												allparticipants[i].state, 100,
												31, 207, reason);
									} else {
										((CiscoHuntConnectionImpl) con).addAgentConnection(this.currentCall.getConnection(agentAddress));
									}
								}
							}
						}
					}
				} else {
					// a connection already exists in this call. we will just signal the
					// change with the cause being passed

					connectionsToMark.removeElement(con);

					// numberPI true maps to presentation 2, false to 3.
					con.setPresentation(allparticipants[i].numberPI == true ? 2 : 3);
					// A hunt address (type 6) brings its agent connections along, so those are
					// removed from the leftover list too and are not reported as dropped.
					if (((CiscoAddress) con.getAddress()).getType() == 6) {
						CiscoConnection agentConns[] = ((CiscoHuntConnection)con).getAgentConnections();
						for (int k = 0 ; (agentConns != null && k < agentConns.length); k++ ) {
							 connectionsToMark.removeElement(agentConns[k]);
						}
					}
					if (cAddress != null && cAddress.isInUse()) {
						con.setConfCtlCCNCall(confctlCall);
					}
					if (addresses[i].isInUse() == false) {
						con.clearPartyInfoWithNullCi();
						// Entries with a null call id are cleared first, and party info for this
						// call id is then added only once.
						if (con.partyInfoTable.containsValue(allparticipants[i].callId) == false) {
							con.addPartyInfo(cpInfo, allparticipants[i].callId);
						}
						this.addConnection(addresses[i],
								1, ccnCall,
								allparticipants[i].state, 100, 31,
								207, reason);
					} else {
						con.updatePartyInfo(cpInfo, allparticipants[i].callId);
					}
					con.setConferenceCI(allparticipants[i].callId);
				}
			}

			// Leftover connections are reported with cause 207, or with 100 when the reason is 39.
			int eventCause = 207;

			if (reason == 39)
				eventCause = 100;

			// report the remaining active connections which were not in the list of participants
			for (Iterator hosiers = connectionsToMark.elements();
				 hosiers != null && hosiers.hasMoreElements(); ) {
				ConnectionImpl conn = ((ConnectionImpl) hosiers.nextElement());
				if (conn != null) {
					if (conn.isActive() == true) {
						this.addConnection((AddressImpl) conn.getAddress(), 1, ccnCall,
								1,
								100,
								31,
								eventCause, reason);
					}
				}
			}


		}

		this.getAgentConnections();
	}

	/**
	 * Updates the connections of the current call from a list of participants.
	 */
	final void callRecordingType(ICCNCall ccnCall, AddressImpl thisparticipant,
								 JTAPICCNParticipantInfo bridgingParticipant,
								 JTAPICCNParticipantInfo participants[],
								 AddressImpl controlAddress
	) {
		CallImpl rawTransferCall = null;
		if (this.transferManager != null) {
			rawTransferCall = this.transferManager.getConsultCall();
		}

		JTAPICallInfo ciscoCallInfo = this.createCallInfo(ccnCall);
		// convert the participants into an array of addresses, if any, and
		// extract additional info from the array of participants for our form
		// of array in the addresses
		AddressImpl addresses[] = null;
		int states[] = null;
		JTAPICCNParticipantInfo allparticipants[] = null;

		if (participants != null && participants.length > 0) {
			allparticipants = new JTAPICCNParticipantInfo[participants.length + 1];
			addresses = new AddressImpl[participants.length + 1];
			// Same as new int[participants.length + 1]; states[i] lines up with addresses[i].
			states = (int[]) Array.newInstance(int.class, participants.length + 1);

			int allindex = 0;
			for (int i = 0; i < participants.length; i++) {
				String dn = participants[i].number;

				states[allindex] = participants[i].state;
				allparticipants[allindex] = participants[i];
				if (dn == null || dn.length() == 0) {
					addresses[allindex] = this.getDefaultAddress(participants[i].endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = participants[i].numberPI;
					allparticipants[allindex++].namePI = participants[i].namePI;
				} else {
					if ((participants[i].huntMemberDn != null) &&
							(participants[i].huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(dn, participants[i].partition);
						allparticipants[allindex].huntMemberDn = participants[i].huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = participants[i].huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, participants[i].partition, participants[i].endpointType, participants[i].name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
					// allindex was already advanced, so allindex - 1 is the address just resolved.
					// Only participants with a number get a display name.
					addresses[allindex - 1].setDisplayName(participants[i].name);
				}
			}
			if (bridgingParticipant != null) {
				states[allindex] = bridgingParticipant.state;

				allparticipants[allindex] = bridgingParticipant;

				String dn = bridgingParticipant.number;
				if (dn == null || dn.length() == 0) {
					addresses[allindex] = this.getDefaultAddress(bridgingParticipant.endpointType);
					allparticipants[allindex].name = "";
					allparticipants[allindex].numberPI = bridgingParticipant.numberPI;
					allparticipants[allindex++].namePI = bridgingParticipant.namePI;
				} else {
					if ((bridgingParticipant.huntMemberDn != null) &&
							(bridgingParticipant.huntMemberDn.length() != 0)) {
						addresses[allindex] = this.findAddressOrHunt(dn, bridgingParticipant.partition);
						allparticipants[allindex].huntMemberDn = bridgingParticipant.huntMemberDn;
						allparticipants[allindex++].huntMemberPartition = bridgingParticipant.huntMemberPartition;
					} else {
						addresses[allindex] = this.findAddressByName(dn, bridgingParticipant.partition, bridgingParticipant.endpointType, bridgingParticipant.name);
						allparticipants[allindex].huntMemberDn = null;
						allparticipants[allindex++].huntMemberPartition = null;
					}
					addresses[allindex - 1].setDisplayName(bridgingParticipant.name);
				}
			}
		}
		// report the given address if it still has connections in this call but is no longer in use
		if ((controlAddress != null) && (this.currentCall.getAddressConnections(controlAddress).size()) > 0) {
			if (controlAddress.isInUse() == false) {
				addConnection(controlAddress,
						1, ccnCall,
						1, 100, 31,
						212, 2);
			}
		}

		if (addresses != null) {
			Connection[] connections = this.currentCall.getConnections();
			VectorLight connectionsToMark = new VectorLight(connections);

			for (int i = 0; i < addresses.length; i++) {
				ConnectionImpl con = null;
				CiscoPartyInfoImpl cpInfo = null;

				if (allparticipants[i] != null && allparticipants[i].partyDnInfo != null && allparticipants[i].partyDnInfo.unModifiedsipUrl != null) {
					CiscoUrlInfoImpl cURLInfo = new CiscoUrlInfoImpl(allparticipants[i].partyDnInfo.unModifiedsipUrl.host, allparticipants[i].partyDnInfo.unModifiedsipUrl.user, allparticipants[i].partyDnInfo.unModifiedsipUrl.port, allparticipants[i].partyDnInfo.unModifiedsipUrl.transPortType, allparticipants[i].partyDnInfo.unModifiedsipUrl.urlType);
					cpInfo = new CiscoPartyInfoImpl(cURLInfo, addresses[i], allparticipants[i].name, allparticipants[i].extraString, allparticipants[i].extraCode, allparticipants[i].numberPI, allparticipants[i].namePI, allparticipants[i].partyDnInfo.getVoiceMailBox(), allparticipants[i].partyDnInfo.getNumberType(), allparticipants[i].bridgeParticipantID);
				}

				// New connections are created with reason 2. Addresses in use get no connection
				// here.
				if (this.currentCall.getConnection(addresses[i]) == null) {
					if (addresses[i].isInUse() == false) {
						con = this.createConnection(ccnCall, addresses[i], 2, ciscoCallInfo, states[i], null, cpInfo, allparticipants[i].callId);
						con.setConferenceCI(allparticipants[i].callId);
						if (addresses[i] != null && addresses[i].getType() == 6) {
							if (allparticipants[i].huntMemberDn != null &&
									allparticipants[i].huntMemberDn.length() != 0) {
								AddressImpl agentAddress = this.getAddressByName(allparticipants[i].huntMemberDn, allparticipants[i].huntMemberPartition, allparticipants[i].endpointType);
								if (agentAddress != null) {
									if (agentAddress.isInUse() == false) {
										ConnectionImpl agentCon = this.getOrCreateConnection(ccnCall, agentAddress, "", 100, 31, 0, 2, false, allparticipants[i].numberPI, allparticipants[i].namePI, cpInfo, allparticipants[i].callId);
										((CiscoHuntConnectionImpl) con).addAgentConnection(agentCon);
										agentCon.setCiscoHuntConnection((CiscoHuntConnection) con);
										this.addConnection(agentAddress,
												1, ccnCall,
												allparticipants[i].state, 100,
												31, 212, 2);
									}
								}
							}
						}
					}
				} else {
					// a connection already exists in this call, so only its party info is updated

					if ((con = (ConnectionImpl) this.currentCall.getConnection(addresses[i])) != null) {
						connectionsToMark.removeElement(this.currentCall.getConnection(addresses[i]));
						if (((CiscoAddress) con.getAddress()).getType() == 6) {
							CiscoConnection agentConns[] = ((CiscoHuntConnection) con).getAgentConnections();
							for (int k = 0; (agentConns != null && k < agentConns.length); k++) {
								connectionsToMark.removeElement(agentConns[k]);
							}
						}
						if (addresses[i].isInUse() == false) {
							con.clearPartyInfoWithNullCi();
							if (con.partyInfoTable.containsValue(allparticipants[i].callId) == false) {
								con.addPartyInfo(cpInfo, allparticipants[i].callId);
							}
						} else {
							con.updatePartyInfo(cpInfo, allparticipants[i].callId);
						}
					}
				}
			}

			// report the remaining active connections which were not in the list of participants
			for (Iterator hosiers = connectionsToMark.elements();
				 hosiers != null && hosiers.hasMoreElements(); ) {
				ConnectionImpl conn = ((ConnectionImpl) hosiers.nextElement());

				if (conn != null) {
					if (conn.isActive() == true) {
						// Leftovers are always reported here with cause 212 and reason 2, whatever
						// the report.
						this.addConnection((AddressImpl) conn.getAddress(), 1, ccnCall,
								1,
								100,
								31,
								212, 2);
					}
				}
			}
		}

		this.getAgentConnections();
	}

    /**
     * Rebuilds the participant list from partyInfos plus relatedPartyInfo, then reconciles it with
     * the call's current connections. New addresses get connections, known ones get their party
     * info refreshed, and connections no longer reported are passed to addConnection.
     */
    final void callState(ICCNCall call, AddressImpl previousController, JTAPICCNParticipantInfo relatedPartyInfo, JTAPICCNParticipantInfo[] partyInfos, JTAPICCNParticipantInfo initiatorInfo, int transactionID)
    {
        AddressImpl[] addressImpl = null;
        JTAPICCNParticipantInfo[] CCNPartyInfo = null;
        // The default cause is 31. Transaction IDs 24 and 27 give 512, 29 gives 513, and 28 gives
        // 514. Only the secured new-connection path and the leftover connections use this value.
        int connectionCause = 31;
        String isCalledPartySecured = null;
        if ((27 == transactionID) || (24 == transactionID))
            connectionCause = 512;
        if (29 == transactionID)
            connectionCause = 513;
        if (28 == transactionID)
            connectionCause = 514;
        if(partyInfos != null && partyInfos.length > 0)
        {
            // The extra slot is for relatedPartyInfo. When relatedPartyInfo is null, that last
            // slot stays null in both arrays.
            addressImpl = new AddressImpl [partyInfos.length + 1];        
            CCNPartyInfo = new JTAPICCNParticipantInfo[partyInfos.length + 1];
            // k moves forward exactly once in every branch, so inside the loop it always equals i,
            // and after the loop it points at the spare last slot. Each write through
            // CCNPartyInfo[k] changes the caller's own partyInfos objects, because both arrays
            // hold the same references.
            int k=0;          
            for(int i=0;i<partyInfos.length;i++)
            {
                CCNPartyInfo[k] = partyInfos[k];
                // An empty or null number means no resolvable party. A default address for the
                // endpoint type is used, the name is blanked, and both presentation indicators are
                // kept.
                if(partyInfos[i].number == null || partyInfos[i].number.length() == 0)
                {
                    CCNPartyInfo[k].name = "";
                    addressImpl[k] = getDefaultAddress(partyInfos[i].endpointType);
                    CCNPartyInfo[k].numberPI = partyInfos[i].numberPI;
                    CCNPartyInfo[k++].namePI = partyInfos[i].namePI;
                }
                else if(partyInfos[i].huntMemberDn != null && partyInfos[i].huntMemberDn.length() != 0)
                {
                    addressImpl[k] = findAddressOrHunt(partyInfos[i].number,partyInfos[i].partition);
                    CCNPartyInfo[k].huntMemberDn = partyInfos[i].huntMemberDn;
                    CCNPartyInfo[k++].huntMemberPartition = partyInfos[i].huntMemberPartition;
                }
                else
                {
                    // Hunt member fields are cleared here so values left on the shared object do
                    // not carry over.
                    addressImpl[k] = findAddressByName(partyInfos[i].number,partyInfos[i].partition,partyInfos[i].endpointType,partyInfos[i].name);
                    CCNPartyInfo[k].huntMemberDn = null;
                    CCNPartyInfo[k++].huntMemberPartition = null;
                }
            }
            if(relatedPartyInfo != null)
            {
                CCNPartyInfo[k] = relatedPartyInfo;
                if(relatedPartyInfo.number == null || relatedPartyInfo.number.length() == 0)
                {
                    addressImpl[k] = getDefaultAddress(relatedPartyInfo.endpointType);
                    CCNPartyInfo[k].name = "";
                    CCNPartyInfo[k].numberPI = relatedPartyInfo.numberPI;
                    CCNPartyInfo[k++].namePI = relatedPartyInfo.namePI;
                }
                else if(relatedPartyInfo.huntMemberDn != null && relatedPartyInfo.huntMemberDn.length() != 0)
                {
                    addressImpl[k] = findAddressOrHunt(relatedPartyInfo.number,relatedPartyInfo.partition);
                    CCNPartyInfo[k].huntMemberDn = relatedPartyInfo.huntMemberDn;
                    CCNPartyInfo[k++].huntMemberPartition = relatedPartyInfo.huntMemberPartition;
                }
                else
                {
                    addressImpl[k] = findAddressByName(relatedPartyInfo.number,relatedPartyInfo.partition,relatedPartyInfo.endpointType,relatedPartyInfo.name);
                    CCNPartyInfo[k].huntMemberDn = null;
                    CCNPartyInfo[k++].huntMemberPartition = null;
                }
            }
        }        
        if(addressImpl != null)
        {
            Connection[] addrConnArray = currentCall.getConnections();
            
            // oldConnections starts with every current connection of the call. Each connection
            // matched below is removed from it, so whatever is left after the loop was not
            // reported this time.
            VectorLight oldConnections = new VectorLight(addrConnArray);
            for(int i=0;i<addressImpl.length;i++)
            {
                ConnectionImpl ci = (ConnectionImpl)currentCall.findConnection((AddressImpl)addressImpl[i]);
                CiscoUrlInfoImpl cuii = null;
                if(CCNPartyInfo[i] != null)
                {
                    if(CCNPartyInfo[i].partyDnInfo != null)
                    {
                        if(CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl != null)
                        {
                            cuii = new CiscoUrlInfoImpl(CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.host,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.user,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.port,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.transPortType,
                                                        CCNPartyInfo[i].partyDnInfo.unModifiedsipUrl.urlType);
                            
                        }
                     
                    }
                } 
                CiscoPartyInfoImpl ciscpartyInfo = new CiscoPartyInfoImpl(cuii ,
                                                                          addressImpl[i],
                                                                          CCNPartyInfo[i].name,
                                                                          CCNPartyInfo[i].extraString,
                                                                          CCNPartyInfo[i].extraCode,
                                                                          CCNPartyInfo[i].numberPI ,
                                                                          CCNPartyInfo[i].namePI,
                                                                          CCNPartyInfo[i].partyDnInfo.getVoiceMailBox(),
                                                                          CCNPartyInfo[i].partyDnInfo.getNumberType(),
                                                                          CCNPartyInfo[i].bridgeParticipantID);
                if(ci == null)
                {
                    // A connection is created only when the address is not in use. An in-use
                    // address with no connection in this call is left alone.
                    if(addressImpl[i].isInUse() == false)
                    {
                        ConnectionImpl newCI = getOrCreateConnection(call, addressImpl[i], CCNPartyInfo[i].name, 100, 31, 0, transactionID, false, CCNPartyInfo[i].numberPI, CCNPartyInfo[i].namePI,ciscpartyInfo,CCNPartyInfo[i].callId);
                        // The prefix code and the transaction-specific cause are used only when
                        // the name yields a security status and the connection was created.
                        // Otherwise addConnection gets fixed values.
                        isCalledPartySecured = getCallSecurityStatus(CCNPartyInfo[i].name);
                        if((isCalledPartySecured != null) && (newCI != null))
                        { 
                            newCI.setPrefixCode(isCalledPartySecured);
                            addConnection(addressImpl[i], 1, call, 20, 100, connectionCause, connectionCause, transactionID);
                        }
                        else
                        {
                            addConnection(addressImpl[i], 1, call, 8, 100, 31, 209, 10);
                        }
                    }
                }
                else  //ConnectionsIMPL is NOT null
                {                     
                    oldConnections.removeElement(ci);
                    // For type 6 addresses the connection is cast to CiscoHuntConnection. Its
                    // agent connections are also removed from oldConnections, so they are not
                    // treated as unreported below.
                    if(((CiscoAddress)ci.getAddress()).getType() == 6)
                    {
                        CiscoConnection [] huntAgentConns = ((CiscoHuntConnection) ci).getAgentConnections();    
                        int huntAgentConnsCnt=0;
                        while(huntAgentConns != null && huntAgentConnsCnt < huntAgentConns.length)
                        {
                            oldConnections.removeElement(huntAgentConns[huntAgentConnsCnt]);
                            huntAgentConnsCnt++;
                        }
                    }
                    // For an address not in use, party info with a null call ID is cleared first.
                    // The new party info is then added only if its call ID is not already a value
                    // in partyInfoTable, so a repeated report adds no duplicate. For an address in
                    // use, the entry is updated in place instead.
                    if (addressImpl[i].isInUse() == false)
                    {  
                        ci.clearPartyInfoWithNullCi();
                        if(!ci.partyInfoTable.containsValue(CCNPartyInfo[i].callId))
                            ci.addPartyInfo(ciscpartyInfo,CCNPartyInfo[i].callId);
                    }
                    else
                    {
                        ci.updatePartyInfo(ciscpartyInfo,CCNPartyInfo[i].callId);
                    }
                }
                
            }
            
            
            // connections that were not reported any more
            Iterator conniterator = oldConnections.elements();
            // Only live connections among the leftovers go to addConnection, with state 1 and the
            // cause derived from transactionID.
            while (conniterator != null && conniterator.hasMoreElements())
            {                
                ConnectionImpl element = (ConnectionImpl)conniterator.nextElement();
                if (element != null && element.isAlive())
                {
                    addConnection((AddressImpl)element.getAddress(), 1, call, 1, 100, 31, connectionCause, transactionID);
                }
          }
        }
        // This is set even when partyInfos was null or empty. While it is true, callStateCause
        // always returns null.
        setCallControlState(true);
        
        return;
    }

//CallState

   /**
    * Dispatches on transactionIndicator and treatmentDescription. callCode holds the last
    * handled transactionID, so a repeated transaction is ignored by every branch except the
    * 15/16/10/27/24 branch, which always runs.
    */
   final void onConferenceStateChanged(ICCNCall call,
                                        AddressImpl previousController,
                                        int transactionID,
                                        CCNGlobalCallID globalCallID,
                                        int treatmentDescription,
                                        JTAPICCNParticipantInfo primaryParticipantInfo ,
                                        JTAPICCNParticipantInfo[] additionalParticipantsList,
                                        JTAPICCNParticipantInfo restrictedParticipantInfo,
                                        int transactionIndicator,
                                        JTAPICCNParticipantInfo restrictedParticipantInfoList,
                                        String string1,
                                        String localConferenceBridgeID,
                                        String localConferenceBridgeRefID,
                                        boolean conferenceType,
                                        String isCalledPartySecured)
    { 
        // The bridge ID is stored first, for every indicator, before any branch can return early.
        currentCall.setLocalConferenceBridgeId(localConferenceBridgeID,localConferenceBridgeRefID,isCalledPartySecured);
        if((transactionIndicator == 9) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            callId = conferenceType;
            if((conferenceManager == null) && provider.jtapiImplDebugTraceEnabled())
            {
                provider.jtapiImplDebugTrace("{"+currentCall+"}CallManager:ConferenceStateChangedEv: is received for feature other than conference,ConferenceMgr is NULL !! ");
               
            }
            if(callCode != transactionID)
            {
                callCode = transactionID;
                callReason(call, previousController,
                          primaryParticipantInfo,
                          additionalParticipantsList , 
                          restrictedParticipantInfo,
                          transactionIndicator);
            }
          
        }
        else if((transactionIndicator == 2) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            if(callCode != transactionID)
            {
                callCode = transactionID;
                callRecordingType(call, previousController,
                         primaryParticipantInfo,
                         additionalParticipantsList , 
                         transferManager != null ? transferManager.getTransferControllerAddress() : null);
                // callRecordingType has already run, with a null controller address. Only
                // setTransferEnded is skipped when transferManager is null.
                if(transferManager == null)
                {
                    if(provider.jtapiImplDebugTraceEnabled())
                        provider.jtapiImplDebugTrace("{" + currentCall + "}CallManager:ConferenceStateChangedEv: ERROR or conference chain scenario: Transfer Manager is null");
                    return;
                }
                transferManager.setTransferEnded(true);
            }
        }
        else if(((transactionIndicator == 15) || (transactionIndicator == 16) || (transactionIndicator == 10) || (27 == transactionIndicator) || (transactionIndicator == 24 && getCallSecurityStatus(primaryParticipantInfo.name) != null)) && (treatmentDescription == 1))
        {
            currentCall.setConference(true);
            callCode = transactionID;
            // callCode is updated here without a check, so later events carrying the same
            // transaction ID are skipped by the other branches.
            callState(call, previousController,
                                primaryParticipantInfo,
                                additionalParticipantsList,
                                restrictedParticipantInfo,
                                transactionIndicator);
        }
        else if(((transactionIndicator == 2) && (treatmentDescription == 2)) || (transactionIndicator == 20))
        {
            // nothing is reported for these
        }
        else if(treatmentDescription == 2)
        { 
            AddressImpl entityBeingKnock = null;
            
            if(callCode != transactionID)
            {
                callCode = transactionID;
                // The cause is 100 by default, 207 for indicator 9 when getAvailableTerminal is
                // true, and 209 for indicator 10.
                int cause = 100;
                if ((transactionIndicator == 9) && getAvailableTerminal())
                    cause = 207;
                else if(transactionIndicator == 10)
                    cause = 209;
                
                if(primaryParticipantInfo != null && !previousController.getName().equals(primaryParticipantInfo.number) || previousController.getName().equals(primaryParticipantInfo.number) && !getCallPtyInfoChg(primaryParticipantInfo.partition, previousController.getPartition()))
                {
                    if(primaryParticipantInfo.huntMemberDn != null && primaryParticipantInfo.huntMemberDn.length() != 0)  
                        entityBeingKnock = findAddressOrHunt(primaryParticipantInfo.number,primaryParticipantInfo.partition);
                    else
                        entityBeingKnock = findAddressByName(primaryParticipantInfo.number,primaryParticipantInfo.partition,primaryParticipantInfo.endpointType,primaryParticipantInfo.name);
                     
                    ConnectionImpl connBeingKnock = null;
                    // In-use addresses are looked up in connectionsByAddress. Otherwise
                    // initialCauses is scanned for a connection mapped to this address, and the
                    // last match wins.
                    if(entityBeingKnock.isInUse())
                        connBeingKnock = (ConnectionImpl)(connectionsByAddress.get(entityBeingKnock));
                    else 
                    {
                        // check if it is on value
                        for(ConnectionImpl conn : (Set<ConnectionImpl>)initialCauses.keySet())
                        {
                            AddressImpl addr = (AddressImpl)initialCauses.get(conn);
                            if(addr.equals(entityBeingKnock))
                                connBeingKnock = conn;
                        }
                    }
                    
                    int i=0;
                    CiscoUrlInfoImpl cuii = null;
                    if(primaryParticipantInfo != null)
                    {
                        if(primaryParticipantInfo.partyDnInfo != null)
                        {
                            if(primaryParticipantInfo.partyDnInfo.unModifiedsipUrl != null)
                            {
                                cuii = new CiscoUrlInfoImpl(primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.host,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.user,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.port,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.transPortType,
                                                            primaryParticipantInfo.partyDnInfo.unModifiedsipUrl.urlType);
                           }
                        }
                    }
                    CiscoPartyInfoImpl partyInfo = new CiscoPartyInfoImpl(cuii ,
                                                                           entityBeingKnock,
                                                                           primaryParticipantInfo.name,
                                                                           primaryParticipantInfo.extraString,
                                                                           primaryParticipantInfo.extraCode,
                                                                           primaryParticipantInfo.numberPI ,
                                                                           primaryParticipantInfo.namePI,
                                                                           primaryParticipantInfo.partyDnInfo.getVoiceMailBox(),
                                                                           primaryParticipantInfo.partyDnInfo.getNumberType(),
                                                                           primaryParticipantInfo.bridgeParticipantID);
                    if(connBeingKnock != null)
                    {
                        connBeingKnock.removePartyInfo(partyInfo);
                        // If the connection still holds other party info, its updateSignal is set
                        // when present.
                        if((connBeingKnock.isPartyInfoEmpty() == false) && (connBeingKnock.updateSignal != null))
                            connBeingKnock.updateSignal.set();                        
                    }
                    // addConnection runs only for an address not in use, and only when no
                    // connection was found or the found one has no party info left.
                    if(!entityBeingKnock.isInUse())
                    {
                        if((connBeingKnock == null) || (connBeingKnock.isPartyInfoEmpty() == true))
                        {
                            addConnection(entityBeingKnock, 1, call, 1, 100, 0, cause, transactionIndicator);
                        }
                    }
                    
                    // The agent connections of a hunt connection are each signalled. Those on
                    // addresses not in use also go to addConnection with the same cause. A null
                    // entry ends the loop early.
                    if(connBeingKnock instanceof CiscoHuntConnection)
                    {
                        CiscoConnection [] ciscAgentConns = ((CiscoHuntConnection) connBeingKnock).getAgentConnections();
                        
                        if(ciscAgentConns != null && ciscAgentConns.length > 0)
                        {
                            while(i < ciscAgentConns.length)
                            {
                                if(ciscAgentConns[i] == null)
                                    break;
                                else
                                {
                                    if(((ConnectionImpl)ciscAgentConns[i]).updateSignal != null)
                                        ((ConnectionImpl)ciscAgentConns[i]).updateSignal.set();
                                    if(!((AddressImpl)ciscAgentConns[i].getAddress()).isInUse())
                                        addConnection((AddressImpl)ciscAgentConns[i].getAddress(), 1, call, 1, 100, 0, cause, transactionIndicator);
                                }
                                i++;
                            }
                        }
                    } //if Hunt Conn
                }
               
            }
        }
        else if(treatmentDescription == 3)
        {
            // For treatment 3, the primary participant's address is added with the state it
            // reports. This happens only if the address is not in use and addElement returns
            // non-null.
            if(callCode != transactionID)
            {
                callCode = transactionID;  
                AddressImpl entityBeingKnock = null;
                if(primaryParticipantInfo.huntMemberDn != null && primaryParticipantInfo.huntMemberDn.length() != 0)  
                    entityBeingKnock = findAddressOrHunt(primaryParticipantInfo.number,primaryParticipantInfo.partition);
                else
                    entityBeingKnock = findAddressByName(primaryParticipantInfo.number,primaryParticipantInfo.partition,primaryParticipantInfo.endpointType,primaryParticipantInfo.name);
                if(!entityBeingKnock.isInUse())
                {
                    if(addElement(entityBeingKnock) != null)
                    addConnection((AddressImpl)entityBeingKnock, 1, call, primaryParticipantInfo.state, 100, 0, 100, transactionIndicator);
                }
            }
            
        }
         else
         {
             // Any other treatment goes to callReason, once per transaction ID.
             if(callCode != transactionID)
             {
                 callCode = transactionID;
                 callReason( call, previousController,
                            primaryParticipantInfo,
                            additionalParticipantsList,
                            restrictedParticipantInfo,
                            transactionIndicator);
                
              }//if
          }//else
    }

        final void sendRecordingStarted(ICCNCall call, AddressImpl address)
        {
            // The terminal connection key is the device name followed by the address name. The
            // same key is used by every send method and by sendDtmfEvent.
            TerminalConnectionImpl tci = (TerminalConnectionImpl)callTypes.get(call.getDeviceName() + address.getName());
            // Events go into the addConnection vector, and getAgentConnections is then called
            // after each queueing.
            addConnection.addElement(new CiscoTermConnRecordingStartedEvImpl(tci, 100, 100, 12));
            getAgentConnections();
        }

        final void sendRecordingEnded(ICCNCall call, AddressImpl address, int transactionID, int metaCode_)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)callTypes.get(call.getDeviceName() + address.getName());
            tci.setCiscoRecorderInfo(null);
            addConnection.addElement(new CiscoTermConnRecordingEndEvImpl(tci,transactionID,elements(metaCode_), 12));
            getAgentConnections();
        }

        final void sendMonitoringStarted(ICCNCall call, AddressImpl address, int transactionID, int metaCode_)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)callTypes.get(call.getDeviceName() + address.getName());
            addConnection.addElement(new CiscoTermConnMonitoringStartedEvImpl(tci, 100, 100, transactionID, 12, metaCode_));
            getAgentConnections();
        }

        final void sendMonitoringEnded(ICCNCall call, AddressImpl address, int transactionID, int metaCode_, int metaSignal_, int metaCode)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)callTypes.get(call.getDeviceName() + address.getName());
            tci.setCiscoMonitorInitiatorInfo(null);
            addConnection.addElement(new CiscoTermConnMonitoringEndEvImpl(tci,metaCode_,elements(metaSignal_), transactionID, 12, metaCode));
            getAgentConnections();
        }

        final void sendCallAttributeInfo(ICCNCall call, AddressImpl address, CCNCallAttributeInfo info)
        {
            TerminalConnectionImpl tci = (TerminalConnectionImpl)callTypes.get(call.getDeviceName() + address.getName());
            int metaCode = 100;
            // Attribute events carry meta code 110 for an existing attribute, otherwise 100.
            if (info.existing)
                    metaCode = 110;
            if (info == null)
            {
                if(provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace("{" + currentCall + "}CM: null CCNCallAttributeInfo !! ");
                return;
            }

            AddressImpl newAddress = getAddressByName(info.number, info.partition, 1);
            // Types 1 and 4 use the address from getAddressByName with type 1, with initiator kind
            // 1 or 2. Types 2 and 5 resolve by name as "Monitoring" or "Coaching". Type 3 uses
            // getAddressByName with type 0. Any other type queues no event, but
            // getAgentConnections still runs.
            switch (info.callAttributeType)
            {
                case 1:
                    CiscoMonitorInitiatorInfoImpl min = new CiscoMonitorInitiatorInfoImpl(newAddress, info.deviceName, info.callID, 1, info.toneDirection); 

                    tci.setCiscoMonitorInitiatorInfo(min);
                    addConnection.addElement(new CiscoTermConnMonitorInitiatorInfoEvImpl(tci, metaCode, metaCode, 12, min, info.transactionID));
                    break;

                case 2:
                    newAddress = findAddressByName(info.number, info.partition, 0, "Monitoring");
                    CiscoMonitorTargetInfoImpl mot = new CiscoMonitorTargetInfoImpl(newAddress, info.deviceName, info.callID, 1, info.toneDirection);
                    tci.setCiscoMonitorTargetInfo(mot);
                    addConnection.addElement(new CiscoTermConnMonitorTargetInfoEvImpl(tci, metaCode, metaCode, 12, mot, info.transactionID));
                    break;

                case 3:
                    newAddress = getAddressByName(info.number, info.partition, 0);
                    CiscoRecorderInfoImpl recInfo = new CiscoRecorderInfoImpl(newAddress, info.deviceName, info.callRecordingType, info.forkingDeviceType,
                                         info.forkingDeviceName, info.protocolReferenceGUID, info.forkingClusterID);
                    if(provider.jtapiDebugTraceEnabled())
                        provider.jtapiDebugTrace("{" + currentCall + "} creating CiscoTermConnRecordingTargetInfoEv with " + newAddress +" "+ info.deviceName);
                    tci.setCiscoRecorderInfo(recInfo);
                    addConnection.addElement(new CiscoTermConnRecordingTargetInfoEvImpl(tci, metaCode, metaCode, 12, recInfo));
                    break;
                case 4:
                    CiscoMonitorInitiatorInfoImpl cinfo = new CiscoMonitorInitiatorInfoImpl(newAddress, info.deviceName, info.callID, 2, info.toneDirection); 

                    tci.setCiscoMonitorInitiatorInfo(cinfo);
                    addConnection.addElement(new CiscoTermConnMonitorInitiatorInfoEvImpl(tci, metaCode, metaCode, 12, cinfo, info.transactionID));
                    break;

                case 5:
                    newAddress = findAddressByName(info.number, info.partition, 0, "Coaching");
                    CiscoMonitorTargetInfoImpl ctinfo = new CiscoMonitorTargetInfoImpl(newAddress, info.deviceName, info.callID, 2, info.toneDirection);
                    tci.setCiscoMonitorTargetInfo(ctinfo);
                    addConnection.addElement(new CiscoTermConnMonitorTargetInfoEvImpl(tci, metaCode, metaCode, 12, ctinfo, info.transactionID));
                    break;
            }
            getAgentConnections();
	}

        /**
         * Returns the first participant address that is neither the caller's nor the called
         * party's address. For example, participants A, B and C with caller A and called B give C.
         * It returns null when no participant qualifies, or while call control state is true.
         */
        final AddressImpl callStateCause(String callerName, String calledName, int type, String callerPartition, String calledPartition)
        {
            if(getCallControlState() == true)
            {
                return null;
            }
            AddressImpl newAddress = null;
            AddressImpl[] extAddress = new AddressImpl [2];
            extAddress[0] = getAddressByName(callerName, callerPartition, type);
            extAddress[1] = getAddressByName(calledName, calledPartition, 1);
            AddressImpl [] addressList = currentCall.getParticipantAddresses();
            for(int i=0; i<addressList.length; i++)
            {
                if(!(addressList[i].equals(extAddress[0])) && !(addressList[i].equals(extAddress[1])))
                {
                    newAddress = addressList[i];
                    break;
                }
            }
            return newAddress;
        }

        /**
         * True for names starting with "cbn" or "Barge", or equal to "Call Manager" or
         * "Conference". False for null, empty or any other name.
         */
        final boolean callStateChanged(String name)
        {
            if (name == null || name.equals(""))
                return false;
            if (name.startsWith("cbn") || name.equals("Call Manager") ||
               name.equals("Conference") || name.startsWith("Barge"))
                return true;
            else
                return false;
        }

        
        /**
         * Returns without an event when the provider has no terminal for the device, when there is
         * no terminal connection for the key, or when DTMF detection is off.
         */
        final synchronized void sendDtmfEvent(AddressImpl srcPort, ICCNCall icall, int dtmf) {
            if (provider.findTerminal(icall.getDeviceName()) == null)
                return;

            TerminalConnectionImpl ti = (TerminalConnectionImpl)callTypes.get(icall.getDeviceName() + srcPort.getName());
            
            if (ti!= null) {
                if (ti.isDtmfDetectionEnabled()) {
                
                if(provider.jtapiDebugTraceEnabled())
                     provider.jtapiDebugTrace("{" + currentCall + "}" + " MediaTermConnDtmfEvImpl event.");
                    
                    // create and fill in event
                    EventVector addedEventsVector = new EventVector();
                    // 'Z' is never sent, because every unmapped code clears isSupported.
                    int ascii = 'Z';
                    boolean isSupported = true;
                    // Codes 0 to 9 map to the digits, 10 to 13 to A to D, 14 to '*' and 15 to '#'.
                    // For example, 12 becomes 'C'. Any other code is only traced.
                    switch (dtmf) {
                        case 0:
                            ascii = '0';
                            break;
                        case 1:
                            ascii = '1';
                            break;
                        case 2:
                            ascii = '2';
                            break;
                        case 3:
                            ascii = '3';
                            break;
                        case 4:
                            ascii = '4';
                            break;
                        case 5:
                            ascii = '5';
                            break;
                        case 6:
                            ascii = '6';
                            break;
                        case 7:
                            ascii = '7';
                            break;
                        case 8:
                            ascii = '8';
                            break;
                        case 9:
                            ascii = '9';
                            break;
                        case 10:
                            ascii = 'A';
                            break;
                        case 11:
                            ascii = 'B';
                            break;
                        case 12:
                            ascii = 'C';
                            break;
                        case 13:
                            ascii = 'D';
                            break;
                        case 14:
                            ascii = '*';
                            break;
                        case 15:
                            ascii = '#';
                            break;
                        default:
                            isSupported = false;
                            if (provider.jtapiDebugTraceEnabled()) {
                                provider.jtapiDebugTrace("{" + currentCall + "}" + " MediaTermConnDtmfEvImpl Unsupported digit = " + dtmf);
                            }
                    }
                    
                    if (isSupported) {
                        addedEventsVector.addElement(new MediaTermConnDtmfEvImpl(ti, 400,(char) ascii, 12));
                        getAddress(addedEventsVector, 129);
                    }
                } 
                else 
                {
                    if (provider.jtapiDebugTraceEnabled())
                    {
                      provider.jtapiDebugTrace("{"+currentCall+"} skipping MediaTermConnDtmfEvImpl event because dtmfDetection is disabled");
                    }
                }
            }
        }

    final synchronized void dispatchToneChanged(AddressImpl addr, ICCNCall ccnCall, int tone, int toneEvent, int cause){
        // Only tone event 121 is reported. It is dispatched at once through getAddress rather
        // than added to addConnection.
        if(toneEvent==121){
            int metaCode = 510;
            int toneState = 22;
            EventVector v = new EventVector();
            v.addElement(new CiscoToneChangedEvImpl("CiscoToneChangedEv", currentCall, 100, metaCode, tone, cause, toneState));
            getAddress(v,129);
        }
    }

    final void makeupCallState(ICCNCall ccnCall, AddressImpl address, int eventType){
        if(provider.ctiDebugTraceEnabled()){
           provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(ccnCall) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=NOERROR ]");
        }
        
        JTAPICallInfo callInfo = createCallInfo(ccnCall);
        // Reason -1 is passed, and the error code is derived from the CTI event type.
        clearCallWithReason(ccnCall, 1, JTAPIMapper.getSpecialErrorCode(eventType), address, null, -1, callInfo);
    }

    final ConnectionImpl getOrCreateConnection(ICCNCall ccnCall, AddressImpl address, String callingPartyNumber, int cause, int connCreatedMetacode, int connState, int eventType, boolean isUnknown, boolean isOutOfArea, 
        boolean isHiddenNumber, CiscoPartyInfo partyInfo, CCNCallID partyCallID){
        ConnectionImpl connection = null;
        // For an address in use, the cached connection is only reused if it still belongs to this
        // very address.
        if(!address.isInUse())
            connection = addElement(address);
        else
        if((connection = (ConnectionImpl)connectionsByAddress.get(address)) != null && !connection.getAddress().equals(address))
            connection = null;
        // Calls whose calling number is a conference bridge are ignored on a non-bridge address
        // (null is returned) unless eventType is 14. Every caller must accept a null connection.
        if(callStateChanged(callingPartyNumber) && !callStateChanged(address.getName()) && eventType!=14)
            return null;
        if(connection == null){
            // No connection for this address yet: create one
            updateCallInfo(ccnCall, address, connState);

            // The first connection created on a call in state 32 moves it to 33, which queues the
            // call-active event before the connection-created event.
            if(currentCall.internalState==32){
                updateCallState(currentCall, 33, cause, connCreatedMetacode, eventType);
            }
            // The type-6 test here and the one below must stay identical. The hunt event casts the
            // connection to CiscoHuntConnection.
            if(address.getType()==6)
                connection = new CiscoHuntConnectionImpl(provider, currentCall, address, ccnCall, 48, eventType, false, isOutOfArea, isHiddenNumber, null);
            else
                connection = new ConnectionImpl(provider, currentCall, address, ccnCall, 48, eventType, isUnknown, isOutOfArea, isHiddenNumber);
            if(address.getType()==6)
                addConnection.addElement(new CiscoHuntConnCreatedEvImpl((CiscoHuntConnection)connection, cause, connCreatedMetacode, getCallPresentable(eventType)));
            else
                addConnection.addElement(new ConnCreatedEvImpl(connection, cause, connCreatedMetacode, getCallPresentable(eventType)));
            if(provider.jtapiDebugTraceEnabled())
                provider.jtapiDebugTrace("{ CcnCall=" + ccnCall + " Connection=" + connection + ": creating new Connection for CCNCall }");

            // Shared connections are recorded by connection, with the supplied partyCallID.
            // Non-shared ones are recorded by address, with the CCNCall's own call id.
            if(connection.isShared()){
                initialCauses.put(connection, address);
                connection.addPartyInfo(partyInfo, partyCallID);
            }else{
                connectionsByAddress.put(address, connection);
                connection.addPartyInfo(partyInfo, ccnCall.getCallID());
            }
            // a party other than the caller joining the call, now among its connections, meets
            // the post conditions of connect()
            if(currentCall.connectSignal != null && address != currentCall.getCallingAddress())
                currentCall.connectSignal.set();
            
        }else if(!connection.isShared() && connection.getAddress().equals(address)){
            // Connection already exists: attach this CCNCall to it
            updateCallInfo(ccnCall, address, connState);

            connection.addCall(ccnCall);
            // Waiters are released only when the CCNCall is not in use remotely.
            if(currentCall.readySignal!=null && !ccnCall.isRemoteInUse()){
                currentCall.readySignal.set();
            }
            if(provider.jtapiDebugTraceEnabled())
                provider.jtapiDebugTrace("{ Adding CCNCall " + ccnCall + " to Connection:" + connection + " }");
            // Skips adding party info a second time for a call id the connection already holds.
            if(!connection.partyInfoTable.containsValue(ccnCall.getCallID())){
                connection.addPartyInfo(partyInfo, ccnCall.getCallID());
            }            	
        }
        // Runs for both new and existing connections. A missing chain is only traced, and no chain
        // event is queued.
        if(callStateChanged(address.getName())){
            CiscoConferenceChainImpl conferenceChain = provider.getConferenceChainFactory().getChainForConnection(connection);
            if(conferenceChain != null){
                conferenceChain.addConnection(connection);
                addConnection.addElement(new CiscoConferenceChainAddedEvImpl(conferenceChain, connection, cause, connCreatedMetacode));
            }else
            if(provider.jtapiDebugTraceEnabled()){
                provider.jtapiDebugTrace("{CCNCall=" + ccnCall + ", Connection=" + connection + "} ERROR: Conference Chain on " + address.getName() + " is null?!");
            }
        }
        return connection;
    }

    final TerminalConnectionImpl getTerminalConnection(ICCNCall ccnCall, int metacode, int state, AddressImpl address, Connection connection, int connectionCause){
        TerminalConnectionImpl terminalConnection = null;
        terminalConnection = (TerminalConnectionImpl)callTypes.get(ccnCall.getDeviceName() + address.getName());
       // Nothing is cached unless both a Terminal and a Connection exist. A null result lets a
       // later event retry the creation.
       if(terminalConnection == null){
            // haven't created a TerminalConnection for this device and address yet
            TerminalImpl terminal = provider.findTerminal(ccnCall.getDeviceName());
            if(terminal != null){
                if(connection!=null){
                    terminalConnection = new TerminalConnectionImpl(provider, connection, terminal, ccnCall, 64);
                    addConnection.addElement(new TermConnCreatedEvImpl(terminalConnection, metacode, state, getCallPresentable(connectionCause)));
                    callTypes.put(ccnCall.getDeviceName() + address.getName(), terminalConnection);
                }
            }else
            if(provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("{" + currentCall + "} CallManager.getTerminalConnection: did not find Terminal for this event.");
        }else
        if(terminalConnection != null)
            terminalConnection.updateCall(ccnCall);
        return terminalConnection;
    }

    /**
     * Call info is built once, from c, and reused for every in-use address. Addresses not in use
     * are skipped. getCall runs even when the call has no connections.
     */
    final void makeupAllAddresses(ICCNCall c, int makeupCause, int connCreatedMetacode){
        JTAPICallInfo callInfo = null;
        Connection connection[] = currentCall.getConnections();
        if(connection!=null)
            for(int i = 0; i < connection.length; i++){
                AddressImpl address = (AddressImpl)((ConnectionImpl)connection[i]).getAddress();
                if(address.isInUse()){
                   if(callInfo == null)
                     callInfo = createCallInfo(c);
                   if(provider.ctiDebugTraceEnabled()){
                       provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(c) + "} MAKEUP CallStateChanged [ state=STATE_IDLE Reason=" + makeupCause + " cause=JTAPIINTERNALCAUSE ]");
                   }
                   // An external idle state is reported first, but only while shared connections
                   // are tracked.
                   if(!initialCauses.isEmpty()){
                      addConnection(null, 1, c, 1, 100, 31, connCreatedMetacode, makeupCause);
                   }
                   clearCallState(c, 1, 500, address, 100, connCreatedMetacode, null, makeupCause, callInfo, currentCall.stateChangeId);
               }
            }
        getCall();
    }

    final void clearCall(int reason){
        Connection connection[] = currentCall.getConnections();
        JTAPICallInfo callInfo = null;
        // A decoder result of -1 falls back to 100. Reasons 2, 9 and 16 then override it with 212,
        // 207 and 209 whatever the decoder returned. makeupCallForAddress repeats this mapping, so
        // the two must change together.
        int newCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
        if(newCause == -1){ newCause = 100; }
        if(2 == reason)
            newCause = 212;
        else if(9 == reason)
            newCause = 207;
        else if(16 == reason)
            newCause = 209;
        if(connection!=null){
           for(int i = 0; i < connection.length; i++){
              ConnectionImpl connection1 = (ConnectionImpl)connection[i];
              AddressImpl address = (AddressImpl)connection1.getAddress();
              ICCNCall calls[] = connection1.getCCNCalls();
              // Every CCNCall on every connection is cleared. The call info comes from the first
              // in-use CCNCall and is shared by all of them.
              for(int j = 0; j < calls.length; j++){
                 ICCNCall cc = calls[j];
                 if(address.isInUse()){
                    if(callInfo == null)
                       callInfo = createCallInfo(cc);
                    if(provider.ctiDebugTraceEnabled()){
                       provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(cc) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=JTAPIINTERNALCAUSE ]");
                    }
                    if(!initialCauses.isEmpty()){
                       addConnection(null, 1, cc, 1, 100, 31, newCause, reason);
                    }
                    clearCallWithReason(cc, 1, 500, address, null, reason, callInfo);
                 }
              }
           }
        }
        getCall();
    }

    final void makeupCallForAddress(ICCNCall ccnCall, AddressImpl address, int reason){
        Connection c = currentCall.findConnection(address);
        JTAPICallInfo callInfo = null;
        int newCause = JTAPIDecoder.getCallCtlCauseFromReason(reason);
        if(newCause == -1){ newCause = 100; }
        if(2 == reason)
            newCause = 212;
        else if(9 == reason)
            newCause = 207;
        else if(16 == reason)
            newCause = 209;
        if(c != null && address.isInUse()){
            if(callInfo == null)
               callInfo = new JTAPICallInfo(ccnCall.getCallInfo(), provider);
            if(provider.ctiDebugTraceEnabled()){
               provider.ctiDebugTrace("{Address:" + address + "|Call:" + currentCall.toString(ccnCall) + "} MAKEUP CallStateChanged [ state=STATE_IDLE cause=JTAPIINTERNALCAUSE ]");
            }
            if(!initialCauses.isEmpty()){
                addConnection(null, 1, ccnCall, 1, 100, 31, newCause, reason);
            }
            clearCallWithReason(ccnCall, 1, 500, address, null, reason, callInfo);
        }
        getCall();
    }

    /**
     * Does nothing when the connection has no CCNCall. In that case getCall does not run
     * either.
     */
    final void makeupConnection(ConnectionImpl connection){
        ICCNCall ccnCall = connection.ccnCall;
        AddressImpl address = connection.address;
        if(ccnCall!=null){
            if(connection.address.isInUse()){
               if(provider.ctiDebugTraceEnabled()){
                  provider.ctiDebugTrace(" MAKEUP CallStateChanged [ state=STATE_IDLE cause=INTERNALCAUSE ]");
               }
               clearCallWithReason(ccnCall, 1, 500, address, null, 12, createCallInfo(ccnCall));
            }else{
               if(provider.ctiDebugTraceEnabled()){
                  provider.ctiDebugTrace(" MAKEUP ExternalCallStateChanged [ state=STATE_IDLE cause=NONSELECTEDUSERCLEARING ]");
               }
               // Address not in use: only an external idle state is reported, with no CCNCall
               // attached.
               addConnection(null, 1, null, 1, 100, 31, 100, 12);
            }
            getCall();
        }
    }

    final JTAPICallInfo createCallInfo(ICCNCall ccnCall){
        return new JTAPICallInfo(ccnCall.getCallInfo(), provider);
    }

    final void updateCallState(CallImpl call, int callControlState, int cause, int metaCode, int connectionCause){
        CallEvImpl event = null;
        // Does nothing, and queues nothing, when the call is null or already in the requested
        // state.
        if(call != null && call.getState() != callControlState){
            call.setCallState(callControlState);
            switch(callControlState){
            case 32:
                call.setCallState(32);
                break;

            case 33:
                TerminalConnection terminalConnection = call.getConsultTerminalConnection();
                // The consult variant is used whenever the call has a consult terminal connection
                // or a consulting call.
                if(terminalConnection == null && call.getConsultingCall()==null)
                	event = new CallActiveEvImpl(call, 106, metaCode, getCallPresentable(connectionCause));
                else
                	event = new CiscoConsultCallActiveEvImpl(call, terminalConnection, 106, metaCode, getCallPresentable(connectionCause));
                break;

            case 34:
                event = new CallInvalidEvImpl(call, cause, metaCode, getCallPresentable(connectionCause));
                // Semaphore release value: connection cause 16 or 29 gives CLEAR_SEMAPHORE, 9
                // gives 207 (the same mapping the makeup methods use for reason 9), and anything
                // else passes the cause through.
                if(connectionCause == 16 || connectionCause == 29)
                    releaseWaitingSemaphores(CountedCondition.CLEAR_SEMAPHORE);
                else
                if(connectionCause == 9)
                    releaseWaitingSemaphores(207);
                else
                    releaseWaitingSemaphores(cause);
                break;

            default:
                break;
            }
            addConnection.addElement(event);
        }
    }

    final Connection postConnectionEvent(ICCNCall ccnCall, AddressImpl address, int state, int hierarchyControl, int cause, int connErrMetacode, ConnectionImpl connection, int connMetacode){
        if(connection != null){
            connection.setPresentation(state);
            // The state is always stored, but an event is queued only when the call control state
            // actually changed.
            if(connection.changeCallControlState(hierarchyControl))
                addConnection.addElement(forkingClusterID(connection, cause, connErrMetacode, connMetacode));
        }
        return connection;
    }

    final void postCallCtlConnectionEvent(ICCNCall ccnCall, Address address, int connState, int cause, int connErrError, int metacode, ConnectionImpl connection, int connMetacode){
        boolean fireIt = true;
        // Nothing is updated or queued unless changeState reports a change.
        if(connection != null && connection.changeState(connState, metacode, ccnCall)){
            switch(connState){
            case 88:
               if(currentCall.getCalledAddress() != null){
                  connection.setCalledAddressName(currentCall.getCalledAddress().getName());
               }
               break;

            // A disconnect is not reported while the call control state is 80. The break
            // statements below only leave the switch; fireIt is still checked afterwards.
            case 89:
            	if(connection.getCallControlState()==80)
                    fireIt = false;
                // Shared connections are tracked by connection, not by address, so they are
                // removed from initialCauses here and never touch connectionsByAddress.
                if(connection.isShared()){
                    initialCauses.remove(connection);
                    CiscoConferenceChainImpl conferenceChain = null;
                    if(callStateChanged(connection.getAddress().getName())){
                        ConferenceBridgeID bridgeID1 = ((CallImpl)connection.getCall()).getLocalConferenceBridgeId();
                        if(bridgeID1 != null)
                            conferenceChain = provider.getConferenceChainFactory().getChainForBridge(bridgeID1);
                        if(conferenceChain != null){
                            conferenceChain.removeConnection(connection);
                            addConnection.addElement(new CiscoConferenceChainRemovedEvImpl(conferenceChain, connection, cause, connErrError));
                            break;
                        }
                        if(provider.jtapiDebugTraceEnabled()){
                            provider.jtapiDebugTrace("{CCNCall=" + ccnCall + ", Connection=" + connection + "} ERROR: Cannot remove connection. Conference Chain on " + connection.getAddress().getName() + " is null?!");
                        }
                    }
                    break;
                }
                // A non-shared connection leaves connectionsByAddress only when the call has no
                // connection left for this address. Otherwise another connection still stands for
                // the address, so the disconnect event is suppressed.
                if(currentCall.findConnection((AddressImpl)address) == null){
                    connectionsByAddress.remove(address);
                    break;
                }
                fireIt = false;
                break;

            default:
                break;
            }
            if(fireIt){
                addConnection.addElement(forkingDeviceName(connection, cause, connErrError, metacode, connMetacode));
            }
            // When the last connection is gone the call moves to state 34, which queues
            // CallInvalid and releases waiting semaphores.
            if(currentCall.getConnections() == null)
                updateCallState(currentCall, 34, cause, connErrError, connMetacode);
        }
    }

    final TerminalConnectionImpl postTerminalConnectionEvent(AddressImpl address, ICCNCall ccnCall, int tcState, int cause, int termCause, ConnectionImpl connection, TerminalConnectionImpl terminalConnection, int connMetacode){
        if(terminalConnection == null)
            terminalConnection = getTerminalConnection(ccnCall, termCause, cause, address, connection, connMetacode);
        if(terminalConnection != null && terminalConnection.changeState(tcState, ccnCall))
            addConnection.addElement(forkingDeviceType(terminalConnection, cause, termCause, connMetacode));
        return terminalConnection;
    }

    final TerminalConnectionImpl postCallCtlTerminalConnectionEvent(AddressImpl address, ICCNCall ccnCall, int predictedState, int hierarchyControl, int state, int cause, ConnectionImpl connection, TerminalConnectionImpl termConn, int connMetacode){
        if(termConn == null)
            termConn = getTerminalConnection(ccnCall, hierarchyControl, state, address, connection, connMetacode);
        if(termConn != null){
            // A move from state 99 to 98 reports cause 214, unless the cause already is 212 or
            // 207, which are kept.
            if(termConn.getCallControlState() == 99 && predictedState == 98 && cause != 212 && cause != 207)
                cause = 214;
            if(termConn.changeCallControlState(predictedState, ccnCall)){
                // Once the terminal connection reaches 102 its cache entry is dropped, so a later
                // getTerminalConnection for the same device and address builds a fresh one.
                if(termConn.getCallControlState() == 102)
                   // remove term con because it is no longer valid for this call
                   callTypes.remove(ccnCall.getDeviceName() + address.getName());
                addConnection.addElement(get(termConn, hierarchyControl, state, cause, connMetacode));
            }
        }
        return termConn;
    }

    /**
     * Never returns null. When lookup throws or finds nothing, a stub TerminalImpl with the given
     * device name is returned.
     */
    final Terminal ctiDebugTraceEnabled(String deviceName){
        Terminal terminal;
        try{
        terminal = provider.getAvailableTerminal(deviceName);
        }catch (Exception ex) {
        	provider.jtapiDebugTrace("findTerminalForDeviceName: Exception caught"+ ex);
        	terminal=null;
        }
        if(terminal == null)
            // fall back to a stub Terminal
            terminal = new TerminalImpl(provider, deviceName, false, false, 0);
        return terminal;
    }

    // Maps a meta code to the id of the event that carries its call info.

    static final int deliverEvents(int metaCode){
        // Meta code 17 maps to 203 here, whereas decodeCallInfo maps it to 17. Every other code
        // uses decodeCallInfo.
        switch( metaCode ){
            case 17:
                return 203;

            default:
                return decodeCallInfo( metaCode );
        }
    }

    /**
     * Any code not listed maps to 100, so the explicit 100 cases behave the same as the default.
     */
    static final int decodeCallInfo(int metaCode){

        switch( metaCode ){
            case -1593835503: return 17;
            case -1577058283: return 100;
            case -1560281087: return 103;
            case -1543503841: return 100;
            case 0: return 100;
            case 1: return 103;
            case 2: return 109;
            case 3: return 103;
            case 4: return 4;
            case 6: return 104;
            case 7: return 100;
            case 16: return 100;
            case 17: return 17;
            case 18: return 18;
            case 19: return 100;
            case 20: return 18;
            case 21: return 100;
            case 22: return 103;
            case 25: return 103;
            case 26: return 100;
            case 27: return 103;
            case 28: return 103;
            case 29: return 109;
            case 30: return 100;
            case 31: return 100;
            case 34: return 108;
            case 38: return 109;
            case 41: return 109;
            case 42: return 108;
            case 43: return 100;
            case 44: return 107;
            case 47: return 107;
            case 49: return 107;
            case 50: return 107;
            case 53: return 101;
            case 54: return 100;
            case 57: return 100;
            case 58: return 100;
            case 63: return 100;
            case 65: return 100;
            case 66: return 100;
            case 69: return 100;
            case 70: return 100;
            case 79: return 100;
            case 81: return 100;
            case 82: return 100;
            case 83: return 100;
            case 84: return 100;
            case 85: return 100;
            case 86: return 100;
            case 88: return 100;
            case 90: return 100;
            case 91: return 100;
            case 95: return 100;
            case 96: return 100;
            case 97: return 100;
            case 98: return 100;
            case 99: return 100;
            case 100: return 101;
            case 101: return 100;
            case 102: return 101;
            case 111: return 101;
            case 122: return 102;
            case 123: return 102;
            case 125: return 108;
            case 127: return 100;
            case 262144: return 100;
            case 393216: return 100;
            case 458752: return 100;
            case 16777257: return 109;
            case 33554453: return 100;
            case 50331669: return 100;
            case 67108885: return 100;
            case 83886081: return 103;
            case 100663359: return 100;
            case 117440591: return 100;
            case 134217749: return 100;
            case 150995046: return 101;
            case 184549398: return 103;
            case 201326719: return 100;
            case 234881151: return 100;
            case 251658367: return 100;
            case 268435535: return 100;
            case 285212799: return 100;
            case 352321663: return 100;
            case 369098879: return 100;
            case 402653311: return 100;
            case 1073741842: return 18;
            case 1090519081: return 109;
            case 1107296281: return 103;
            case 1124073497: return 103;
            case 1140850716: return 103;
            case 1157627905: return 103;
            case 1174405137: return 17;
            case 1191182367: return 100;
            case 1207959583: return 100;
            case 1258291217: return 17;
            case 1291845649: return 17;
            case 1409286185: return 109;
            case 1426063439: return 100;
            case 1442840614: return 109;
            case 1459617833: return 109;
            case 1476395110: return 101;
            case 1493172351: return 100;
            case 1509949567: return 100;
            default:
                return 100;
            }
	}

    // Sets the given meta code on every event of the iterator
    final void setMetaCodes(Iterator e, int metacode){
        // A null iterator is a no-op. Every element must be an EvImpl, or the cast throws.
        if(e != null) while(e.hasMoreElements()){
            EvImpl event = (EvImpl)e.nextElement();
            event.setMetaCode(metacode);
        }
    }

    /**
     * Only 0 and 1 have their own codes. Every other value gives 100.
     */
    final int elements(int value) {
        switch (value) {
          case 0 :
            return 0;
          case 1 :
            return 515;
          default :
            return 100;
        }
    }

  /**
   * Resolves and stores the called address from calledParty in partition calledPartyPartition. For a null
   * or empty number it returns null and leaves currentCall untouched. Pattern usage 4 goes
   * straight to findAddressOrHunt, with no hunt-list property check.
   */
  private final AddressImpl resolveCalledAddress(String calledParty, int destinationType, String calledPartyPartition, JTAPICallInfo callInfo)
  {
    AddressImpl calledAddress = null;
    if ((calledParty != null) && (calledParty.length() > 0))
    {
      if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4) {
        calledAddress = findAddressOrHunt(calledParty, calledPartyPartition);
      } else {
        calledAddress = findAddressByName(calledParty, calledPartyPartition, destinationType, callInfo.getCalledPartyName());
      }
      // Both presentation flags are passed as true.
      this.currentCall.setCalledAddress(calledAddress, true, true);
      // existing reads currentCall.getCalledAddress(), so it must follow the setter above.
      existing(callInfo);
      if (this.provider.jtapiImplDebugTraceEnabled()) {
        this.provider.jtapiImplDebugTrace("{" + this.currentCall + "} CallManager.processCallStateChange: CalledAddress was null, setting it to " + this.currentCall.getCalledAddress());
      }
    }
    return calledAddress;
  }

  private final void equals(JTAPICallInfo callInfo, String callingParty, String callingPartyName, String calledParty, String calledPartyName, String modifiedCallingParty, String modifiedCalledParty, AddressImpl address, int destinationType, String callingPartyPartition, String calledPartyPartition, String paramString9, String paramString10, String globalizedCallingParty, boolean callingSide)
  {
    int i = callInfo.getCCNCallInfo().getCall().getState();
    AddressImpl partyAddress = null;
    // callingSide picks the side that may reuse address: the calling side when true, the
    // called side (line 78) when false. The address is reused only if its name equals the reported
    // number and getCallPtyInfoChg accepts the two partitions. Otherwise a fresh lookup runs
    // below.
    if ((callingSide) && (address.getName().equals(callingParty)) && (getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition())))
    {
      partyAddress = address;
      this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
    }
    if (partyAddress == null) {
      if ((callingParty != null) && (callingParty.length() > 0))
      {
        if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
        {
          // Pattern usage 4 uses the hunt-aware lookup only when the hunt-list property is on.
          // When it is off, it falls back to the plain name lookup with the caller's destination
          // type.
          if (this.provider.getJTAPIProperties().getHuntListEnabled()) {
            partyAddress = findAddressOrHunt(callingParty, callInfo.getCallingPartyPartition());
          } else {
            partyAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), destinationType, callingPartyName);
          }
        }
        else if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 3) {
          // Pattern usage 3 always looks up with destination type 1, whatever destinationType is.
          partyAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), 1, callingPartyName);
        } else {
          partyAddress = findAddressByName(callingParty, callInfo.getCallingPartyPartition(), destinationType, callingPartyName);
        }
        this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
        partyAddress.setDisplayName(callingPartyName);
      }
      else
      {
        // A null or empty calling number gives getDefaultAddress(0) rather than leaving the
        // calling address unset.
        partyAddress = getDefaultAddress(0);
        this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
      }
    }
    this.currentCall.setCallingDisplayName(callingPartyName);
    this.currentCall.setCurrentCallingPartyUnicodeDisplayName(callInfo.getCurrentCallingPartyUnicodeDisplayName());
    this.currentCall.setCurrentCallingPartyUnicodeDisplayNamelocale(callInfo.getCurrentCallingPartyUnicodeDisplayNamelocale());
    CiscoUrlInfoImpl urlInfo;
    if ((callInfo.getCCNCallInfo() != null) && (callInfo.getCCNCallInfo().getCallingPartyDnInfo() != null) && (callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl != null)) {
      urlInfo = new CiscoUrlInfoImpl(callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.host, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.user, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.port, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.urlType);
    } else {
      urlInfo = null;
    }
    // The party info is built from currentCall's getters, so it has to come after the address,
    // display-name and unicode setters above. Moving it earlier would store the previous values.
    // The URL info is null unless every link down to unModifiedsipUrl is present.
    this.currentCall.setCurrentCallingPartyInfo(new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getVoiceMailBox(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getNumberType()));
    // Called-side fields change only when the call state is neither 5 nor 4, or when the reason is
    // 11. Line 129 uses the same test, so the called address and the modified called address are
    // always updated or skipped together.
    if (((i != 5) && (i != 4)) || (11 == callInfo.getReason()))
    {
      partyAddress = null;
      if ((!callingSide) && (address.getName().equals(calledParty)) && (getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition())))
      {
        partyAddress = address;
        this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
      }
      if (partyAddress == null) {
        if ((calledParty != null) && (calledParty.length() > 0))
        {
          if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
          {
            if (this.provider.getJTAPIProperties().getHuntListEnabled()) {
              partyAddress = findAddressOrHunt(calledParty, callInfo.getCalledPartyPartition());
            } else {
              partyAddress = findAddressByName(calledParty, callInfo.getCalledPartyPartition(), destinationType, calledPartyName);
            }
          }
          else if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 3) {
            partyAddress = findAddressByName(calledParty, callInfo.getCalledPartyPartition(), 1, calledPartyName);
          } else {
            partyAddress = findAddressByName(calledParty, callInfo.getCalledPartyPartition(), destinationType, calledPartyName);
          }
          this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
          partyAddress.setDisplayName(calledPartyName);
        }
        else
        {
          partyAddress = getDefaultAddress(0);
          this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
        }
      }
      this.currentCall.setCalledDisplayName(calledPartyName);
      this.currentCall.setCurrentCalledPartyUnicodeDisplayName(callInfo.getCurrentCalledPartyUnicodeDisplayName());
      this.currentCall.setCurrentCalledPartyUnicodeDisplayNamelocale(callInfo.getCurrentCalledPartyUnicodeDisplayNamelocale());
      if ((callInfo.getCCNCallInfo() != null) && (callInfo.getCCNCallInfo().getCalledPartyDnInfo() != null) && (callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl != null)) {
        urlInfo = new CiscoUrlInfoImpl(callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.host, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.user, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.port, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.urlType);
      } else {
        urlInfo = null;
      }
      this.currentCall.setCurrentCalledPartyInfo(new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getVoiceMailBox(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getNumberType()));
    }
    // The modified calling address is updated in every call state. An empty modified number resets
    // it to the default address.
    if ((modifiedCallingParty != null) && (modifiedCallingParty.length() > 0))
    {
      // Destination types are swapped between the two modified lookups. With callingSide true and
      // destinationType = 2, the modified calling lookup uses 1 and the modified called lookup at line
      // 133 uses 2. With callingSide false, they use 2 and 1.
      AddressImpl modifiedAddress = findAddressByName(modifiedCallingParty, callingPartyPartition, callingSide ? 1 : destinationType, callingPartyName);
      if (!modifiedAddress.equals(this.currentCall.getModifiedCallingAddress())) {}
      this.currentCall.setModifiedCallingAddress((Address)modifiedAddress);
    }
    else
    {
      AddressImpl modifiedAddress = getDefaultAddress(0);
      this.currentCall.setModifiedCallingAddress((Address)modifiedAddress);
    }
    if (((i != 5) && (i != 4)) || (11 == callInfo.getReason()))
    {
      if ((modifiedCalledParty != null) && (modifiedCalledParty.length() > 0))
      {
        AddressImpl modifiedAddress = findAddressByName(modifiedCalledParty, calledPartyPartition, callingSide ? destinationType : 1, calledPartyName);
        if (!modifiedAddress.equals(this.currentCall.getModifiedCalledAddress())) {
          this.provider.jtapiImplDebugTrace("{" + this.currentCall + "} CallManager.updateCurrentCallInfo:updating modifiedCalledParty to " + modifiedCalledParty);
        }
        this.currentCall.setModifiedCalledAddress((Address)modifiedAddress);
      }
      else
      {
        AddressImpl modifiedAddress = getDefaultAddress(0);
        this.currentCall.setModifiedCalledAddress((Address)modifiedAddress);
      }
    }
    this.currentCall.setGlobalizedCallingParty(globalizedCallingParty);
    // These run last so they see every field set above. They run whatever the call state.
    firstElement(callInfo);
    getCalledPartyMultiMediaBitMask();
  }

  private final JTAPICallInfo errorTrace(ICCNCall ccnCall, JTAPICallInfo callInfo, AddressImpl address)
  {
    String str12 = callInfo.getCallingParty();
    String str13 = callInfo.getCallingPartyName();
    // bool1 and bool3 start as the calling presentation flags. They are changed only by the
    // fallback at line 248.
    boolean bool1 = callInfo.getCallingPartyPi();
    boolean bool3 = callInfo.getCallingPartyNamePi();
    String str14 = callInfo.getCalledParty();
    String str15 = callInfo.getCalledPartyName();
    callInfo.getCalledPartyPi();
    callInfo.getCalledPartyNamePi();
    // Terminals are taken from the current device names on the ICCNCall before any address work.
    // Line 269 only fills the calling terminal if this left it null.
    this.currentCall.callingTerminal = ctiDebugTraceEnabled(ccnCall.getCurrentCallingDeviceName());
    this.currentCall.calledTerminal = ctiDebugTraceEnabled(ccnCall.getCurrentCalledDeviceName());
    AddressImpl partyAddress = null;
    // bool5 plays the role of callingSide in equals. It decides which side may reuse
    // address and how destination types are swapped at lines 275 and 289.
    boolean bool5 = matchesCallParties(address, ccnCall, callInfo);
    if ((bool5) && (address.getName().equals(str12)) && (getCallPtyInfoChg(address.getPartition(), callInfo.getCallingPartyPartition())))
    {
      partyAddress = address;
      this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
    }
    if (partyAddress == null) {
      if ((str12 != null) && (str12.length() > 0))
      {
        if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
        {
          if (this.provider.getJTAPIProperties().getHuntListEnabled()) {
            partyAddress = findAddressOrHunt(str12, callInfo.getCallingPartyPartition());
          } else {
            partyAddress = findAddressByName(str12, callInfo.getCallingPartyPartition(), ccnCall.getDestinationType(), str13);
          }
        }
        else if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 3) {
          partyAddress = findAddressByName(str12, callInfo.getCallingPartyPartition(), 1, str13);
        } else {
          partyAddress = findAddressByName(str12, callInfo.getCallingPartyPartition(), ccnCall.getDestinationType(), str13);
        }
        this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
        partyAddress.setDisplayName(str13);
      }
      else
      {
        partyAddress = getDefaultAddress(0);
        this.currentCall.setCallingAddress(partyAddress, callInfo.getCallingPartyPi(), callInfo.getCallingPartyNamePi());
      }
    }
    this.currentCall.setCallingDisplayName(str13);
    this.currentCall.setCurrentCallingPartyUnicodeDisplayName(callInfo.getCurrentCallingPartyUnicodeDisplayName());
    this.currentCall.setCurrentCallingPartyUnicodeDisplayNamelocale(callInfo.getCurrentCallingPartyUnicodeDisplayNamelocale());
    CiscoUrlInfoImpl urlInfo;
    if ((callInfo.getCCNCallInfo() != null) && (callInfo.getCCNCallInfo().getCallingPartyDnInfo() != null) && (callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl != null)) {
      urlInfo = new CiscoUrlInfoImpl(callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.host, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.user, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.port, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.urlType);
    } else {
      urlInfo = null;
    }
    this.currentCall.setCurrentCallingPartyInfo(new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getVoiceMailBox(), callInfo.getCCNCallInfo().getCallingPartyDnInfo().getNumberType()));
    // Same state gate as line 284, but with no reason-11 exception. Calls in state 5 or 4 keep
    // their called side here whatever the reason.
    if ((ccnCall.getState() != 5) && (ccnCall.getState() != 4))
    {
      partyAddress = null;
      if ((!bool5) && (address.getName().equals(str14)) && (getCallPtyInfoChg(address.getPartition(), callInfo.getCalledPartyPartition())))
      {
        partyAddress = address;
        this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
      }
      if (partyAddress == null) {
        if ((str14 != null) && (str14.length() > 0))
        {
          if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
          {
            if (this.provider.getJTAPIProperties().getHuntListEnabled()) {
              partyAddress = findAddressOrHunt(str14, callInfo.getCalledPartyPartition());
            } else {
              partyAddress = findAddressByName(str14, callInfo.getCalledPartyPartition(), ccnCall.getDestinationType(), str15);
            }
          }
          else if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 3) {
            partyAddress = findAddressByName(str14, callInfo.getCalledPartyPartition(), 1, str15);
          } else {
            partyAddress = findAddressByName(str14, callInfo.getCalledPartyPartition(), ccnCall.getDestinationType(), str15);
          }
          this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
          partyAddress.setDisplayName(str15);
        }
        else
        {
          partyAddress = getDefaultAddress(0);
          this.currentCall.setCalledAddress(partyAddress, callInfo.getCalledPartyPi(), callInfo.getCalledPartyNamePi());
        }
      }
      this.currentCall.setCalledDisplayName(str15);
      this.currentCall.setCurrentCalledPartyUnicodeDisplayName(callInfo.getCurrentCalledPartyUnicodeDisplayName());
      this.currentCall.setCurrentCalledPartyUnicodeDisplayNamelocale(callInfo.getCurrentCalledPartyUnicodeDisplayNamelocale());
      if ((callInfo.getCCNCallInfo() != null) && (callInfo.getCCNCallInfo().getCalledPartyDnInfo() != null) && (callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl != null)) {
        urlInfo = new CiscoUrlInfoImpl(callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.host, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.user, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.port, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.urlType);
      } else {
        urlInfo = null;
      }
      this.currentCall.setCurrentCalledPartyInfo(new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getVoiceMailBox(), callInfo.getCCNCallInfo().getCalledPartyDnInfo().getNumberType()));
    }
    String str8 = callInfo.getCallingPartyDeviceName();
    String str7 = callInfo.getCallingPartyName();
    // When no calling address was set, a conference call borrows the called address with both
    // flags forced true. Any other call takes the current calling address.
    if (this.currentCall.getCallingAddress() == null)
    {
      Address callingAddress;
      if (str7.equals("Conference"))
      {
        callingAddress = this.currentCall.getCalledAddress();
        bool1 = true;
        bool3 = true;
      }
      else
      {
        callingAddress = this.currentCall.getCurrentCallingAddress();
      }
      // A missing address, or a name starting with 'b', is replaced by the default address. The
      // flags are then taken back from the call info, undoing the forced true values.
      if ((callingAddress == null) || (callingAddress.getName().charAt(0) == 'b'))
      {
        callingAddress = getDefaultAddress(0);
        bool1 = callInfo.getCallingPartyPi();
        bool3 = callInfo.getCallingPartyNamePi();
      }
      this.currentCall.setCallingAddress(callingAddress, bool1, bool3);
    }
    // Device name "UNKNOWN-DEVICE" is never used as a calling terminal. An already set terminal is
    // never overwritten.
    if ((this.currentCall.getCallingTerminal() == null) && (str8 != null) && (str8.length() > 0) && (!str8.equals("UNKNOWN-DEVICE"))) {
      this.currentCall.setCallingTerminal(ctiDebugTraceEnabled(str8));
    }
    String str16 = callInfo.getModifiedCallingParty();
    if ((str16 != null) && (str16.length() > 0))
    {
      AddressImpl modifiedAddress = findAddressByName(str16, callInfo.getCallingPartyPartition(), bool5 ? 1 : ccnCall.getDestinationType(), callInfo.getCallingPartyName());
      if (!modifiedAddress.equals(this.currentCall.getModifiedCallingAddress())) {}
      this.currentCall.setModifiedCallingAddress((Address)modifiedAddress);
    }
    else
    {
      AddressImpl modifiedAddress = getDefaultAddress(0);
      this.currentCall.setModifiedCallingAddress((Address)modifiedAddress);
    }
    if ((ccnCall.getState() != 5) && (ccnCall.getState() != 4))
    {
      String str17 = callInfo.getModifiedCalledParty();
      if ((str17 != null) && (str17.length() > 0))
      {
        AddressImpl modifiedAddress = findAddressByName(str17, callInfo.getCalledPartyPartition(), bool5 ? ccnCall.getDestinationType() : 1, callInfo.getCalledPartyName());
        if (!modifiedAddress.equals(this.currentCall.getModifiedCalledAddress())) {}
        this.currentCall.setModifiedCalledAddress((Address)modifiedAddress);
      }
      else
      {
        AddressImpl modifiedAddress = getDefaultAddress(0);
        this.currentCall.setModifiedCalledAddress((Address)modifiedAddress);
      }
    }
    String str17 = callInfo.getOriginalParty();
    boolean bool6 = callInfo.getOriginalCalledPartyPi();
    boolean bool7 = callInfo.getOriginalCalledPartyNamePi();
    String str18 = callInfo.getOriginalCalledPartyPartition();
    // With no original party, the called party's number, flags and partition are used as a set, so
    // they never come from different parties.
    if ((str17 == null) || (str17.length() == 0))
    {
      str17 = callInfo.getCalledParty();
      bool6 = callInfo.getCalledPartyPi();
      bool7 = callInfo.getCalledPartyNamePi();
      str18 = callInfo.getCalledPartyPartition();
    }
    String str19 = callInfo.getCalledPartyName();
    AddressImpl calledAddress = null;
    // The called address is rebuilt only when it is still null, or when the
    // update-with-original-called property is on.
    if ((this.currentCall.getCalledAddress() == null) || (this.provider.getJTAPIProperties().getUpdateJtapiCalledWithOriginalCalled()))
    {
      // A missing number, or one starting with 'b', is replaced by the called party name, but only
      // if that name is non-empty. Both flags are then forced true.
      if ((str17 == null) || (str17.length() == 0) || (str17.charAt(0) == 'b')) {
        if ((str19 != null) && (str19.length() != 0))
        {
          str17 = str19;
          bool6 = true;
          bool7 = true;
        }
      }
      if ((str17 != null) && (str17.length() != 0))
      {
        // CTI call type 1024 with the name "Call Manager" maps to the default address instead of a
        // name lookup.
        if ((callInfo.getCCNCallInfo().getCall().getCtiCallType() == 1024) && (str17.equals("Call Manager"))) {
          calledAddress = getDefaultAddress(0);
        } else {
          // The lookup here uses destination type -1, unlike the other lookups.
          calledAddress = findAddressByName(str17, str18, -1, str19);
        }
      }
      // calledAddress is still null when no number or name was available, and it is passed on
      // as null.
      this.currentCall.setCalledAddress(calledAddress, bool6, bool7);
      // Must follow setCalledAddress, because existing copies the called address just stored.
      existing(callInfo);
    }
    this.currentCall.setGlobalizedCallingParty(callInfo.getGlobalizedCallingParty());
    firstElement(callInfo);
    getCalledPartyDnInfo();
    return callInfo;
  }

  /**
   * Builds the called party info from the original-called fields of the CCN call info. The URL
   * info stays null without an unmodified SIP URL. Nothing is set when the info or its CCN call
   * info is null.
   */
  private final void existing(JTAPICallInfo callInfo)
  {
    CiscoUrlInfoImpl urlInfo = null;
    if ((callInfo != null) && (callInfo.getCCNCallInfo() != null))
    {
      if ((callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo() != null) && (callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl != null)) {
        urlInfo = new CiscoUrlInfoImpl(callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.host, callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.user, callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.port, callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.transPortType, callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.urlType);
      }
      if (callInfo.getCCNCallInfo() != null) {
        this.currentCall.setCalledPartyInfo(new CiscoPartyInfoImpl(urlInfo, this.currentCall.getCalledAddress(), callInfo.getCCNCallInfo().getOriginalPartyName(), callInfo.getCCNCallInfo().getUnicodeUnModifiedOriginalCalledPartyDisplayName(), callInfo.getCCNCallInfo().getOriginalCalledPartyLocale(), callInfo.getCCNCallInfo().getOriginalCalledPartyPi(), callInfo.getCCNCallInfo().getOriginalCalledPartyNamePi(), callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().getVoiceMailBox(), callInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().getNumberType()));
      }
    }
  }

  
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
	final void setConferenceManager(boolean append, ConferenceManager conferenceManager){
		this.append = append;
		this.conferenceManager = conferenceManager;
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
	final void updateConnectionInfo(IntraProviderAddress address, ConnectionImpl  connection, TerminalConnectionImpl terminalConnection, ICCNCall call){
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
  public final ConnectionImpl addElement(AddressImpl address) {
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
		if (provider.jtapiImplDebugTraceEnabled())
			provider.jtapiImplDebugTrace("{" + currentCall + "} " + 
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
		CiscoConferenceChainImpl cc = provider.getConferenceChainFactory().getChainForConnection(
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

    setMetaCodes(result.head(), metaEventCause);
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
						provider.jtapiImplDebugTrace("Exception caught while getting calling party IP Address : " + e);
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
        if (provider.jtapiImplDebugTraceEnabled()) {
          provider.jtapiImplDebugTrace(currentCall +"CallManager.deliverEvents: " +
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
  final void checkForCallEnd() {
  
    if (callTypes.size() < 1 && connectionsByAddress.size() < 1) {
      addElement = 132;
    } else {
      addElement = 131;
    } 
  }

    /**
     * Wakes every thread blocked on a semaphore of currentCall so that it sees the given cause.
     * First come the call-level semaphores, then each connection's alerting semaphore, then each
     * terminal connection's active, held and talking semaphores. Each interrupt has its own try,
     * so a failure on one semaphore still lets the rest be interrupted. When currentCall is null
     * nothing is interrupted.
     */
    public final void releaseWaitingSemaphores(int cause) {
        if (currentCall != null) {
            if (currentCall.connsAddedSemaphore != null) {
                if (provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.connsAddedSemaphore.interrupt(cause);
                } catch (Exception ex3) {
                    provider.jtapiDebugTrace("clearWaitingSemaphoses: Exception " + "caught" + ex3);
                    if (ex3 instanceof NullPointerException)
                        if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "connsAddedSemaphore in clearWaitingSemaphores()");
                        else if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "connsAddedSemaphore in clearWaitingSemaphores()");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.redirectConnAddedSemaphore != null) {
                if (provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.redirectConnAddedSemaphore.interrupt(CountedCondition.INITIAL_CAUSE);
                } catch (Exception ex) {
                    provider.jtapiDebugTrace("clearwaitingSemaphore: Exception caught" + ex);
                    if (ex instanceof NullPointerException)
                        if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "] "
                                    + "CallManager.clearWaitingSemaphores: Null pointer " + "exception when "
                                    + "interrupting " + "redirectConnAddedSemaphore ");
                        else if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]"
                                    + "CallManager.clearWaitingSemaphores: Exception " + "when interrupting "
                                    + "redirectConnAddedSemaphore ");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.termConnAddedSemaphore != null) {
                if (provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.termConnAddedSemaphore.interrupt(cause);
                } catch (Exception ex5) {
                    provider.jtapiDebugTrace("ClearWaitingSemaPhore: Exception " + "caught" + ex5);
                    if (ex5 instanceof NullPointerException)
                        if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "termConnAddedSemaphore in " + "clearWaitingSemaphores()");
                        else if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "termConnAddedSemaphore in " + "clearWaitingSemaphores()");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.conferenceEndedSemaphore != null) {
                if (provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting conferenceEnded semaphores with cause = " + cause);
                try {
                    currentCall.conferenceEndedSemaphore.interrupt(cause);
                } catch (Exception ex6) {
                    provider.jtapiDebugTrace("ClearWaitingSemaPhore: Exception " + "caught" + ex6);
                    if (ex6 instanceof NullPointerException)
                        if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "conferenceEndedSemaphore in clearWaitingSemaphores()");
                        else if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "conferenceEndedSemaphore in clearWaitingSemaphores()");
                }
            }
        }
        // The connection array is read once. Connections added after this point are not
        // interrupted by this call.
        Connection[] connections = null;
        if (currentCall != null)
            connections = currentCall.getConnections();
        if (connections != null)
            for (int j = 0; j < connections.length; j++) {
                ConnectionImpl connectionImpl = (ConnectionImpl) connections[j];
                if (connectionImpl != null)
                    try {
                        if (connectionImpl.connAlertingSemaphore != null)
                            try {
                                connectionImpl.connAlertingSemaphore.interrupt(cause);
                            } catch (Exception ex4) {
                                provider.jtapiDebugTrace("ClearWaitingSemaphore: Exception " + "caught" + ex4);
                                if (ex4 instanceof NullPointerException)
                                    if (provider.jtapiDebugTraceEnabled())
                                        provider.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when "
                                                + "interrupting connAlertingSemaphore" + " in clearWaitingSemaphores()");
                                    else if (provider.jtapiDebugTraceEnabled())
                                        provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                                + "connAlertingSemaphore in " + "clearWaitingSemaphores()");
                            }
                        TerminalConnection[] termConns = null;
                        // If the terminal connections cannot be read, termConns stays null. Only
                        // this connection's terminal-level semaphores are skipped.
                        try {
                            termConns = connectionImpl.getTerminalConnections();
                        } catch (Exception ex5) {
                            provider.jtapiDebugTrace("ClearWaitingSemaphore: Exception " + "caught" + ex5);
                        }
                        if (termConns != null)
                            for (int i = 0; i < termConns.length; i++) {
                                TerminalConnectionImpl termConnImpl = (TerminalConnectionImpl) termConns[i];
                                if (termConnImpl != null) {
                                    if (termConnImpl.tcActiveSemaphore != null)
                                        try {
                                            termConnImpl.tcActiveSemaphore.interrupt(cause);
                                        } catch (Exception ex) {
                                            if (provider.jtapiDebugTraceEnabled())
                                                provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when "
                                                        + "interrupting tcActiveSemaphore " + "in "
                                                        + "clearWaitingSemaphores() " + "exception=" + ex);
                                        }
                                    if (termConnImpl.tcHeldSemaphore != null)
                                        try {
                                            termConnImpl.tcHeldSemaphore.interrupt(cause);
                                        } catch (Exception ex2) {
                                            if (provider.jtapiDebugTraceEnabled())
                                                provider.jtapiDebugTrace(
                                                        "[" + currentCall + "]" + "Exception when interrupting "
                                                                + "tcHeldSemaphore in "
                                                                + "clearWaitingSemaphores() " + "exception=" + ex2);
                                        }
                                    if (termConnImpl.tcTalkingSemaphore != null)
                                        try {
                                            termConnImpl.tcTalkingSemaphore.interrupt(cause);
                                        } catch (Exception ex3) {
                                            if (provider.jtapiDebugTraceEnabled())
                                                provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when "
                                                        + "interrupting tcTalkingSemaphore " + "in "
                                                        + "clearWaitingSemaphores() " + "exception=" + ex3);
                                        }
                                }
                            }
                    } catch (Exception ex2) {
                        if (provider.jtapiDebugTraceEnabled())
                            provider.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "semaphores on connection " + "in clearWaitingSemaphores() exception=" + ex2);
                    }
            }
    }

    /**
     * Adds to currentCall the terminal connection that the calling device holds on the parent
     * call. The parent comes from call itself, or else from currentCall's call terminal
     * connection. The method returns without change when the parent, the old call found by its
     * global call ID, or the terminal is missing.
     */
    final void updateCallInfo(ICCNCall call, AddressImpl addressImpl, int cause) {
        ICCNCall parentCall = null;
        CallImpl oldCall = null;
        parentCall = call.getParentCall();
        if (parentCall == null)
            if (currentCall.getCallTerminalConnection() == null)
                return;
            else
                parentCall = ((TerminalConnectionImpl) currentCall.getCallTerminalConnection()).getParentCall();
        if (parentCall == null)
            return;
        oldCall = callFactory.findCall(parentCall.getGlobalCallID());
        if (oldCall == null)
            return;
        String deviceId = call.getCallInfo().getCallingPartyDeviceName();
        // The calling party's device name is resolved to a terminal here; a null result ends the
        // method.
        TerminalImpl termImpl = (TerminalImpl) ctiDebugTraceEnabled(deviceId);
        if (termImpl == null)
            return;
        TerminalConnection termConn = termImpl.getTerminalConnectionFor(oldCall);
        currentCall.addTerminalConnection(termConn);
    }

    /**
     * Queues a call-changed event tying currentCall to callImpl. The connection and terminal
     * connection reported are those of addressImpl on currentCall. Either may be null if the
     * address has none on this call, and the event is still queued.
     */
    final void reportCallChanged(ICCNCall call, CallImpl callImpl, AddressImpl addressImpl, int cause,
            JTAPICallInfo jcallInfo) {
        // callImpl's last conference transaction ID (callCode) is reset to 0 before the event is built.
        callImpl.callManager.callCode = 0;
        int internalCause = JTAPIDecoder.getCallCtlCauseFromReason(cause);
        // A decoder result of -1 means the reason has no call-control cause, so 100 is used in its
        // place.
        if (internalCause == -1)
            internalCause = 100;
        Connection connImpl = null;
        TerminalConnection tconn = null;
        // connsInCall is read only for the trace below.
        Connection[] connsInCall = currentCall.getConnections();
        if (connsInCall != null)
            if (provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("No of Connections in call = " + connsInCall.length);
        // The first connection of the address whose call equals currentCall is taken; later
        // matches are ignored.
        Connection[] connsForAddr = addressImpl.getConnections();
        if (connsForAddr != null)
            for (int i = 0; i < connsForAddr.length; i++)
                if (connsForAddr[i] != null && connsForAddr[i].getCall().equals(currentCall)) {
                    connImpl = connsForAddr[i];
                    break;
                }
        if (connImpl != null) {
            // Only the terminal on call's line is searched. The first terminal connection whose
            // connection is connImpl is used.
            TerminalConnection[] tconns = addressImpl.getTerminal(call.getLine()).getTerminalConnections();
            if (tconns != null)
                for (int i = 0; i < tconns.length; i++)
                    if (tconns[i] != null && tconns[i].getConnection().equals(connImpl)) {
                        tconn = tconns[i];
                        break;
                    }
        }
        if (provider.jtapiImplDebugTraceEnabled())
            provider.jtapiImplDebugTrace("gcidChangeTermConn = " + tconn + " GCIDChangeConnection = " + connImpl);
        // The event is added to addConnection before getAgentConnections() runs.
        addConnection
                .addElement(new CiscoCallChangedEvImpl(currentCall, callImpl, connImpl, tconn, internalCause, getCallPresentable(cause)));
        getAgentConnections();
    }

    /**
     * Builds party info for the address from the current calling or called fields of currentCall,
     * plus the SIP URL of the matching DN info when one is present.
     */
    final void changeConnectionToInternal(ICCNCall call, CallImpl callImpl, AddressImpl addressImpl,
            ConnectionImpl connImpl, int cause, JTAPICallInfo jcallInfo) {
        provider.jtapiImplDebugTrace("{" + currentCall + "} CallManager.changeConntoInternal for "
                + addressImpl.getName() + "partition" + addressImpl.getPartition() + "reason = "
                + CTITrace.callReason(cause));
        // A decoder result of -1 means the reason has no call-control cause, so 100 is used in its
        // place.
        int internalCause = JTAPIDecoder.getCallCtlCauseFromReason(cause);
        if (internalCause == -1)
            internalCause = 100;
        // sub and cal stay at 100; neither branch below changes them before they are passed on.
        int sub = 100, cal = 100;
        String callingP = null;
        ICCNCallInfo cinf = jcallInfo.getCCNCallInfo();
        CiscoUrlInfoImpl urlInfo = null;
        callingP = jcallInfo.getCallingParty();
        CiscoPartyInfoImpl partyInfo;
        // Calling-party info is used only when this address has the calling party's name and its
        // partition matches. getCallPtyInfoChg treats empty and null partitions as equal. Every
        // other case, including a name match with a different partition, builds the called-party
        // info.
        if (addressImpl.getName()
                .equals(callingP) && getCallPtyInfoChg(addressImpl.getPartition(), cinf.getCallingPartyDnInfo()
                        .getPartition())) {
            if (cinf != null)
                if (cinf.getCallingPartyDnInfo() != null)
                    if (cinf.getCallingPartyDnInfo().unModifiedsipUrl != null) {
                        urlInfo = new CiscoUrlInfoImpl(cinf.getCallingPartyDnInfo().unModifiedsipUrl.host,
                                cinf.getCallingPartyDnInfo().unModifiedsipUrl.user,
                                cinf.getCallingPartyDnInfo().unModifiedsipUrl.port,
                                cinf.getCallingPartyDnInfo().unModifiedsipUrl.transPortType,
                                cinf.getCallingPartyDnInfo().unModifiedsipUrl.urlType);
                    }
            partyInfo = new CiscoPartyInfoImpl(urlInfo, currentCall.getCurrentCallingAddress(),
                    currentCall.getCurrentCallingPartyDisplayName(),
                    currentCall.getCurrentCallingPartyUnicodeDisplayName(),
                    currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(),
                    currentCall.getCurrentCallingAddressPI(),
                    currentCall.getCurrentCallingDisplayNamePI(),
                    cinf.getCallingPartyDnInfo().getVoiceMailBox(),
                    cinf.getCallingPartyDnInfo().getNumberType());
        } else {
            if (cinf != null)
                if (cinf.getCalledPartyDnInfo() != null)
                    if (cinf.getCalledPartyDnInfo().unModifiedsipUrl != null) {
                        urlInfo = new CiscoUrlInfoImpl(cinf.getCalledPartyDnInfo().unModifiedsipUrl.host,
                                cinf.getCalledPartyDnInfo().unModifiedsipUrl.user,
                                cinf.getCalledPartyDnInfo().unModifiedsipUrl.port,
                                cinf.getCalledPartyDnInfo().unModifiedsipUrl.transPortType,
                                cinf.getCalledPartyDnInfo().unModifiedsipUrl.urlType);
                    }
            partyInfo = new CiscoPartyInfoImpl(urlInfo, currentCall.getCurrentCalledAddress(),
                    currentCall.getCurrentCalledPartyDisplayName(),
                    currentCall.getCurrentCalledPartyUnicodeDisplayName(),
                    currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(),
                    currentCall.getCurrentCalledAddressPI(),
                    currentCall.getCurrentCalledDisplayNamePI(), cinf.getCalledPartyDnInfo().getVoiceMailBox(),
                    cinf.getCalledPartyDnInfo().getNumberType());
        }
        // An existing external connection is converted in place rather than replaced. It is then
        // dropped from initialCauses and registered in connectionsByAddress under this address. A
        // new connection is created only when cause is 23; for every other cause with no external
        // connection, this method leaves the call unchanged.
        if (connImpl != null && connImpl.isExternal()) {
            provider.jtapiImplDebugTrace("Converting external connection to internal for address = "
                    + addressImpl.getName() + ":" + addressImpl.getPartition() + ":"
                    + addressImpl.toPrintString());
            connImpl.moveToInternal(call, partyInfo);
            initialCauses.remove(connImpl);
            connectionsByAddress.put(addressImpl, connImpl);
            provider.jtapiImplDebugTrace("Converted external to internal = " + connImpl.getConnectionID());
        } else if (23 == cause) {
            if (provider.jtapiImplDebugTraceEnabled())
                provider.jtapiImplDebugTrace("Creating connection for " + cause + "address=" + addressImpl.getName()
                        + ":" + addressImpl.toPrintString());
            getOrCreateConnection(call, addressImpl, addressImpl.displayName, sub, cal, 0, cause, true, true, true,
                    partyInfo, null);
            // At this point connImpl is either null or an internal connection, never the one just
            // created by getOrCreateConnection. Because cause is 23 in this branch,
            // getCallPresentable returns 23 for both calls.
            postConnectionEvent(call, addressImpl, 2, 51, sub, cal, connImpl, getCallPresentable(cause));
            postCallCtlConnectionEvent(call, addressImpl, 88, sub, cal, internalCause, connImpl, getCallPresentable(cause));
        }
    }

    // Maps a call reason to its presentable code; unknown reasons map to 12.
    private final int getCallPresentable(int reason) {
        int callPresentable = 12;
        switch (reason) {
        // Reason 1 maps to 12, the same as the default.
        case 1:
            callPresentable = 12;
            break;
        case 31:
            callPresentable = 31;
            break;
        case 15:
            callPresentable = 15;
            break;
        case 16:
            callPresentable = 16;
            break;
        case 33:
            callPresentable = 33;
            break;
        case 20:
            callPresentable = 20;
            break;
        case 21:
            callPresentable = 21;
            break;
        case 4:
            callPresentable = 4;
            break;
        case 43:
            callPresentable = 43;
            break;
        case 44:
            callPresentable = 44;
            break;
        case 45:
            callPresentable = 45;
            break;
        case 46:
            callPresentable = 46;
            break;
        case 47:
            callPresentable = 47;
            break;
        case 48:
            callPresentable = 48;
            break;
        case 49:
            callPresentable = 49;
            break;
        case 50:
            callPresentable = 50;
            break;
        case 35:
            callPresentable = 35;
            break;
        case 36:
            callPresentable = 36;
            break;
        case 37:
            callPresentable = 37;
            break;
        case 38:
            callPresentable = 38;
            break;
        case 39:
            callPresentable = 39;
            break;
        case 40:
            callPresentable = 40;
            break;
        // Reasons 7 and 2 both map to 2. Every other listed reason maps to itself.
        case 7:
            callPresentable = 2;
            break;
        case 2:
            callPresentable = 2;
            break;
        case 34:
            callPresentable = 34;
            break;
        case 5:
            callPresentable = 5;
            break;
        case 3:
            callPresentable = 3;
            break;
        case 6:
            callPresentable = 6;
            break;
        case 42:
            callPresentable = 42;
            break;
        case 22:
            callPresentable = 22;
            break;
        case 23:
            callPresentable = 23;
            break;
        case 24:
            callPresentable = 24;
            break;
        case 25:
            callPresentable = 25;
            break;
        case 26:
            callPresentable = 26;
            break;
        case 27:
            callPresentable = 27;
            break;
        case 28:
            callPresentable = 28;
            break;
        case 29:
            callPresentable = 29;
            break;
        case 11:
            callPresentable = 11;
            break;
        case 9:
            callPresentable = 9;
            break;
        case 10:
            callPresentable = 10;
            break;
        }
        return callPresentable;
    }

    // Empty names count as absent; true when both are absent or both are equal.
    private boolean getCallPtyInfoChg(String n1, String n2) {
        if (n1 != null && n1.length() == 0)
            n1 = null;
        if (n2 != null && n2.length() == 0)
            n2 = null;
        if (n1 != null && n2 != null && n1.equals(n2))
            return true;
        if (n1 == null && n2 == null)
            return true;
        return false;
    }

    final boolean isRedirectInProgress() {
        return callId;
    }

    // Returns the text between "Park Number:(" and the first ")", or null if there is none.
    final String getCallSecurityStatus(String callSecurityStatusDescription) {
        if (callSecurityStatusDescription != null && callSecurityStatusDescription.indexOf("Park Number:(") >= 0) {
            // "Park Number:(" is 13 characters long, so startIndex lands just past the opening
            // bracket. For example, "Park Number:(1234)" gives 13 to 17, which is "1234". endIndex
            // is the first ")" anywhere in the string, not the first one after startIndex.
            int startIndex = callSecurityStatusDescription.indexOf("Park Number:(") + 13;
            int endIndex = callSecurityStatusDescription.indexOf(")");
            return callSecurityStatusDescription.substring(startIndex, endIndex);
        }
        return null;
    }

    final AddressImpl findAddressByName(String addrName, String partitionName, int addressType, String deviceName) {
        AddressImpl addrImpl = null;
        // Devices whose names start with "Monitoring" or "Coaching" are always looked up as
        // monitoring addresses with type 5, whatever addressType is. For them an empty addrName
        // does not fall back to the default address.
        if (deviceName == null || !deviceName.startsWith("Monitoring") && !deviceName.startsWith("Coaching")) {
            if (addrName == null || addrName.length() == 0)
                return getDefaultAddress(addressType);
            addrImpl = provider.findAddress(addrName, partitionName, addressType);
        } else
            addrImpl = provider.findMonitoringAddress(addrName, partitionName, 5);
        // Only an ExtraProviderAddress result is recorded on currentCall. Null and provider
        // addresses are returned without being recorded.
        if (addrImpl instanceof ExtraProviderAddress)
            currentCall.insertExternalAddress((ExtraProviderAddress) addrImpl);
        return addrImpl;
    }

    final AddressImpl findAddressOrHunt(String callingPartyName, String callingPartyCallingSearchSpaceName) {
        AddressImpl calledAddress = null;
        // The hunt-list property decides the lookup. With it off, the name is resolved by
        // getAddressByName with type 1.
        if (provider.getJTAPIProperties().getHuntListEnabled())
            calledAddress = provider.findHuntPilotAddress(callingPartyName, callingPartyCallingSearchSpaceName);
        else
            calledAddress = getAddressByName(callingPartyName, callingPartyCallingSearchSpaceName, 1);
        // This cast is unconditional. A null result passes through to insertExternalAddress, while
        // any result that is not an ExtraProviderAddress throws ClassCastException.
        currentCall.insertExternalAddress((ExtraProviderAddress) calledAddress);
        return calledAddress;
    }

    final AddressImpl getAddressByName(String deviceName, String dirNo, int capMask) {
	// A null or empty device name skips the provider lookup and returns the default address, which
	// can itself be null.
	if ((deviceName == null) || (deviceName.length() == 0)) return getDefaultAddress(capMask);

	AddressImpl addr = provider.findAddress(deviceName, dirNo, capMask);

	// Only addresses of the external kind are registered with the call.
	if (addr instanceof ExtraProviderAddress) 
	    currentCall.insertExternalAddress((ExtraProviderAddress)addr);

	return addr;
    }

    final AddressImpl getDefaultAddress(int capMask) {
	if (currentCall.defaultAddress != null) {
	    // A capMask of 0 or 1 sets mode 4 and any other value sets mode 3. The mode is written on
	    // the shared default address each time, so the latest caller's capMask stays on it.
	    int mediaCaps = (capMask == 0 || capMask == 1) ? 4 : 3;
	    currentCall.defaultAddress.setMode(mediaCaps);
	}
	return currentCall.defaultAddress;
    }

    private final AddressImpl getCallSelectStatus(String partitionName, int capMask) {
	if (currentCall.defaultAddress != null) {
	    // The partition stays on the shared default address after this call returns, not only for
	    // this lookup.
	    currentCall.defaultAddress.partition = partitionName;
	}
	return getDefaultAddress(capMask);
    }

    private final AddressImpl getCalledAddress(String deviceName, String dirNo, int capMask) {
	AddressImpl addr = provider.findExternalAddress(deviceName, dirNo, capMask);
	// This cast throws ClassCastException for any other AddressImpl subtype. A null passes it.
	currentCall.insertExternalAddress((ExtraProviderAddress)addr);
	return addr;
    }

    private final void postQueuedEvents(ICCNCall cCCNCall, int state, int causeValue, int mediaCap, int capMask) {
	// Returns without adding connections when either array is null.
	if ((callReason == null)||(callRecordingType == null)||(callReason.length <= 0)||(callReason.length <= 0))
	    return;

	for (int i = 0; i < callReason.length; i++) {
	    AddressImpl addr = callReason[i];
	    // Null slots and addresses already in use are skipped. callRecordingType[i] gives the type
	    // for callReason[i], so both arrays are read by the same index.
	    if ((addr != null) && (!addr.isInUse())) {
		addConnection(addr, 1, cCCNCall, 
		    callRecordingType[i], state, causeValue, mediaCap, capMask);
	    }
	}
    }

    final Enumeration terminalConnections() {
	Enumeration tc = null;
	if ((callTypes) != null) {
	    tc = callTypes.elements();
	}
	return tc;
    }

    final void fireCallFeatureCancelled(ICCNCall cCCNCallFacilityInfo, ICCNCall cCCNCallReplaced) {
	addConnection.addElement(new CiscoCallFeatureCancelledEvImpl
	    (currentCall, 
	     100, 12, 
	     cCCNCallReplaced == null ? null : callFactory.findCall(cCCNCallReplaced.getGlobalCallID()))
	);
	// Every fire method appends its event to addConnection before calling getAgentConnections().
	getAgentConnections();
    }

    final void handleCallEventCode(ICCNCall cCCNCallFacilityInfo, int callEventCode) {}

    final void fireMediaStreamStarted(ICCNCall cCCNCallFacilityInfo, Address addr) {
	// The key is the device name followed directly by the address name, for example "SEP1" and
	// "2001" give "SEP12001". If nothing matches, tc is null and the event is still built with it.
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)callTypes.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	CiscoMediaStreamStartedEvImpl msse = new CiscoMediaStreamStartedEvImpl(tc,
	    100, 100, 44);
	addConnection.addElement(msse);
	getAgentConnections();
    }

    final void fireMediaStreamEnded(ICCNCall cCCNCallFacilityInfo, Address addr, int facilityList) {
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)callTypes.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	CiscoMediaStreamEndedEvImpl msee = new CiscoMediaStreamEndedEvImpl(tc, 
	    facilityList, 100, 100, 44);
	addConnection.addElement(msee);
	getAgentConnections();
    }

    final void fireTermConnMonitorUpdated(ICCNCall cCCNCallFacilityInfo, Address addr, int h323Tone, int sipUserAction) {
	TerminalConnectionImpl tc = 
	    (TerminalConnectionImpl)callTypes.get(cCCNCallFacilityInfo.getDeviceName()
					     + addr.getName());

	// The same tone and user action are copied to both states, and a null state is skipped. The
	// update event is queued even when tc is null.
	if (tc != null) {
	    if (tc.monitorInitiatorInfo != null) {
		tc.monitorInitiatorInfo.monitorType = h323Tone;
		tc.monitorInitiatorInfo.toneDirection = sipUserAction;
	    }
	    if (tc.monitorTargetInfo != null) {
		tc.monitorTargetInfo.monitorType = h323Tone;
		tc.monitorTargetInfo.toneDirection = sipUserAction;
	    }
	}

	CiscoTermConnMonitorUpdatedEvImpl tcme = new CiscoTermConnMonitorUpdatedEvImpl
	    (tc, 100, 100, 12,
	     h323Tone, sipUserAction);

	addConnection.addElement(tcme);
	getAgentConnections();
    }

    /**
     * Returns the first hunt connection whose address matches the unmodified called or calling
     * party. Partitions are compared through getCallPtyInfoChg. If none matches, the result is
     * null when the call has no hunt connection.
     */
    final CiscoHuntConnection findHuntConnection(ICCNCall cCCNCallFacilityInfo) {
	Connection [] conns = currentCall.getConnections();
	CiscoHuntConnection hconn = null;
	for (int i = 0; i < conns.length; i++ ) {
	    if (conns[i] instanceof CiscoHuntConnection) {
		hconn = (CiscoHuntConnection)conns[i];

		AddressImpl connAddr = (AddressImpl)(hconn.getAddress());
		String connDn = hconn.getAddress().getName();
		String connPtn = connAddr.getPartition();
		String oldCdpn = cCCNCallFacilityInfo.getCallInfo().getUnModifiedCalledParty();
		String oldCdpnPtn = cCCNCallFacilityInfo.getCallInfo().getCalledPartyDnInfo().getPartition();

		String oldCgpn = cCCNCallFacilityInfo.getCallInfo().getUnModifiedCallingParty();
		String oldCgpnPtn = cCCNCallFacilityInfo.getCallInfo().getCallingPartyDnInfo().getPartition();

                if (((oldCdpn != null) && oldCdpn.equals(connDn) && getCallPtyInfoChg(oldCdpnPtn, connPtn))
		    || ((oldCgpn != null) && oldCgpn.equals(connDn) && getCallPtyInfoChg(oldCgpnPtn, connPtn))
                ) {
		    return hconn;
		} 
	    }
	}
	// No match: the last hunt connection seen, if any
	return hconn;
    }

    final void getCalledPartyDnInfo() {
	// The trace string and its address lookups are built only when debug tracing is enabled.
	if (provider.jtapiImplDebugTraceEnabled()) {
	    provider.jtapiImplDebugTrace("CallInfo for = " + currentCall
		+ " CurIng :" + ( currentCall.getCurrentCallingAddress() != null ? ((AddressImpl)currentCall.getCurrentCallingAddress()).toPrintString() : "null" )
		+ " Cured :" + ( currentCall.getCurrentCalledAddress() != null ? ((AddressImpl)currentCall.getCurrentCalledAddress()).toPrintString() : "null" )
		+ " LRP :" + ( currentCall.getLastRedirectedAddress() != null ? ((AddressImpl)currentCall.getLastRedirectedAddress()).toPrintString() : "null" )
		+ " ing :" + ( currentCall.getCallingAddress() != null ? ((AddressImpl)currentCall.getCallingAddress()).toPrintString() : "null" )
		+ " ed :" + ( currentCall.getCalledAddress() != null ? ((AddressImpl)currentCall.getCalledAddress()).toPrintString() : "null" )
		+ " ModEd :" + ( currentCall.getModifiedCalledAddress() != null ? ((AddressImpl)currentCall.getModifiedCalledAddress()).toPrintString() : "null" )
		+ " Moding :" + ( currentCall.getModifiedCallingAddress() != null ? ((AddressImpl)currentCall.getModifiedCallingAddress()).toPrintString() : "null" ) );
	}
    }

    final void getCalledPartyMultiMediaBitMask() {
	if (provider.jtapiImplDebugTraceEnabled()) {
	    provider.jtapiImplDebugTrace("Curr Info for = " + currentCall
		+ " CurIng :" + ( currentCall.getCurrentCallingAddress() != null ? ((AddressImpl)currentCall.getCurrentCallingAddress()).toPrintString() : "null" )
		+ " Cured :" + ( currentCall.getCurrentCalledAddress() != null ? ((AddressImpl)currentCall.getCurrentCalledAddress()).toPrintString() : "null" )
		+ " LRP :" + ( currentCall.getLastRedirectedAddress() != null ? ((AddressImpl)currentCall.getLastRedirectedAddress()).toPrintString() : "null" ) );
	}
    }

    /**
     * Returns true when connCgpn matches the calling side and false when it matches the called
     * side. Calling checks run first, so an address matching both counts as calling. If nothing
     * matches, the result is false in states 2 and 3 and true in any other state.
     */
    final boolean matchesCallParties(AddressImpl connCgpn, ICCNCall cCCNCallFacilityInfo, JTAPICallInfo callInfo) {
	boolean defaultResult = true;

	// In states 2 and 3, a call whose calling and called party and partition are identical returns
	// false before any address is compared.
	if (cCCNCallFacilityInfo.getState() == 2 || cCCNCallFacilityInfo.getState() == 3) {
	    if (callInfo.getCallingParty().equals(callInfo.getCalledParty())
		   && callInfo.getCallingPartyPartition().equals(callInfo.getCalledPartyPartition())) {
		return false;
	    }
	    defaultResult = false;
	}
	
	// Pattern usage 4 matches first on the hunt member DN and partition with plain equals, then on
	// any agent address of the hunt connection.
	if (callInfo.getCCNCallInfo().getCgpnPatternUsage() == 4) {
	    String cgpnHuntMemberDN = callInfo.getCCNCallInfo().getCgpnHuntMemberDN();
	    String cgpnHuntMemberPartition = callInfo.getCCNCallInfo().getCgpnHuntMemberPartition();
	    
	    if ((cgpnHuntMemberDN != null) && connCgpn.getName().equals(cgpnHuntMemberDN)
		  && connCgpn.getPartition().equals(cgpnHuntMemberPartition)) {
		return true;
	    }
	    if (currentCall.getHuntConnections() != null) {
                CiscoConnection [] agtConns = findHuntConnection(cCCNCallFacilityInfo).getAgentConnections();
                for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		    if (connCgpn.equals(agtConns[k].getAddress())) {
			return true;
		    }
                }
            }
	} else {
	    if ((connCgpn.getName().equals(callInfo.getCallingParty())
		  && getCallPtyInfoChg(connCgpn.getPartition(), callInfo.getCallingPartyPartition()))) {
		return true;
	    }
	}

	// Check whether the called party matches the address
	if (callInfo.getCCNCallInfo().getCdpnPatternUsage() == 4) {
	    String cdpnHuntMemberDN = callInfo.getCCNCallInfo().getCdpnHuntMemberDN();
	    String cdpnHuntMemberPartition = callInfo.getCCNCallInfo().getCdpnHuntMemberPartition();
	    if ((cdpnHuntMemberDN != null) && connCgpn.getName().equals(cdpnHuntMemberDN)
		  && connCgpn.getPartition().equals(cdpnHuntMemberPartition)) {
		return false; // Address is the called hunt member
	    }
	    if (currentCall.getHuntConnections() != null) {
                CiscoConnection [] agtConns = findHuntConnection(cCCNCallFacilityInfo).getAgentConnections();
                for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		    if (connCgpn.equals(agtConns[k].getAddress())) {
			return false;
                    }
                }
	    }
	} else {
	    if ((connCgpn.getName().equals(callInfo.getCalledParty())
		  && getCallPtyInfoChg(connCgpn.getPartition(), callInfo.getCalledPartyPartition()))) {
		return false;
	    }
	}
	
	return defaultResult;
    }

    private final void getCalledPartyMultiMediaCapabilityInfo(AddressImpl connCgpn, AddressImpl connCdpn, ICCNCall cCCNCallFacilityInfo, int state, int causeValue) {
	if (connCgpn != null) {
	    CiscoConnection [] agtConns = null;
	    Connection conn = currentCall.findConnection(connCgpn);
	    
	    if (conn != null) {
		// The connection found for connCgpn must be a CiscoHuntConnection, or this cast throws.
		agtConns = ((CiscoHuntConnection)conn).getAgentConnections();
	    }
	    
	    for (int k = 0 ; ((agtConns != null) && (k < agtConns.length)); k++) {
		AddressImpl agentAddr = (AddressImpl)(agtConns[k].getAddress());
		// Agent addresses are added before connCgpn itself, and connCdpn is added last.
		addConnection(agentAddr, 1, cCCNCallFacilityInfo, 
		    1, 100, 31, causeValue, state);
	    }
	    
	    addConnection(connCgpn, 1, cCCNCallFacilityInfo, 
		1, 100, 31, causeValue, state);
	}
	if (connCdpn != null) {
	    addConnection(connCdpn, 1, cCCNCallFacilityInfo, 
		1, 100, 31, causeValue, state);
	}
    }

    final void fireAnnouncementStarted(ICCNCall cCCNCallFacilityInfo, String announcementID) {
	addConnection.addElement(new CiscoAnnouncementStartedEvImpl
	    (currentCall, announcementID, 
	    100, 0, 
	    50));
	getAgentConnections();
	// startAnnouncement counts the start beside its line's party connecting
	if (currentCall.postCondition != null)
	    currentCall.postCondition.set();
    }

    final void fireAnnouncementEnded(ICCNCall cCCNCallFacilityInfo, boolean broadcastMulticast, int announcementResult) {
	addConnection.addElement(new CiscoAnnouncementEndedEvImpl
	    (currentCall, broadcastMulticast, 
	    announcementResult,  100, 0, 
	    50));
	getAgentConnections();
    }

    final void fireAnnouncementError(ICCNCall cCCNCall, int errorCode) {
	addConnection.addElement(new CiscoAnnouncementErrorEvImpl
	    (currentCall, errorCode, 100, 0, 
	    50));
	getAgentConnections();
	// a startAnnouncement still waiting fails with the error
	if (currentCall.postCondition != null)
	    currentCall.postCondition.interrupt(errorCode);
    }

    /*
      For JTAPI recording.
    */
    final void fireRecordingFailed(ICCNCall cCCNCall, AddressImpl addr, int result) {
	TerminalConnectionImpl tc = (TerminalConnectionImpl)callTypes.get(
	    cCCNCall.getDeviceName() + addr.getName());
	// Recorder info is cleared before the failure event is queued.
	tc.setCiscoRecorderInfo(null);
	addConnection.addElement(new CiscoTermConnRecordingFailedEvImpl(tc,
	    result, result, 
	    12));
	getAgentConnections();
    }

    /**
     * A null or empty terminal list gives true. Only a remote terminal whose type is not 635 makes
     * the result false.
     */
    public final boolean isAddrOnRemoteTermWithNoSharedLine(AddressImpl addr) {
	Terminal [] tm = addr.getTerminals();
	TerminalImpl addrTerm = null;
	boolean onRemoteTermAndNoShareLine = true;
	
	for (int i = 0; ((tm != null) && (i < tm.length)); i++ ) {
	    addrTerm = (TerminalImpl)tm[i];
	    try {
		if (addrTerm.isRemoteTerminal()) {
		    if (addrTerm.getType() != 635) {
			onRemoteTermAndNoShareLine = false;
		    }
		}
	    } catch (Exception e) {
		provider.jtapiDebugTrace("CallManager.isAddrOnRemoteTermWithNoSharedLine: handling Exception caught" + e);
	    }
	}
	provider.jtapiDebugTrace("[" + addr + "]: isAddrOnRemoteTermWithNoSharedLine :" + onRemoteTermAndNoShareLine);
	return onRemoteTermAndNoShareLine;
    }

}
