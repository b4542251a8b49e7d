package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import java.util.Hashtable;
import javax.telephony.Connection;

/**
 * Turns call-state changes reported by the CTI layer for one call (currentCall) into JTAPI
 * connection, terminal-connection and call events. Every handler reads and changes the shared
 * per-call state below, so the order of steps inside a case is part of the behaviour.
 */
public final class CallManager {
    ProviderImpl provider;
    CallImpl currentCall;
    final boolean callTrackingEnabled;

    /**
     * Keyed by address. processCallStateChange looks up the reporting address's connection here,
     * and the map's size is the party count used when an idle party decides whether the call is
     * dropped.
     */
    Hashtable connectionsByAddress = new Hashtable<>();
    /**
     * When this is non-empty and the call has exactly two connections, the RINGBACK, PROCEEDING
     * and PROGRESSING handlers drop a stale connection before they add a new remote one.
     */
    Hashtable initialCauses = new Hashtable<>();
    /**
     * Keyed by the device name followed directly by the address name, with no separator. For
     * example, device "dev1" and address "2000" give "dev12000". Two pairs whose names join to the
     * same text share one entry.
     */
    private final Hashtable terminalConnections = new Hashtable<>();
    EventVector pendingEvents = new EventVector();
    int addElementCode = 136;
    boolean partyInfoAdded = false;
    /**
     * This field, not the call's own transfer manager fetched inside the IDLE case, decides
     * getCanDropExternal in the default IDLE branch.
     */
    TransferManager transferManager = null;
    /**
     * While false, an IDLE with dialType 9 and cvTag 16 or 31 is ignored completely. Together with
     * partyInfoAdded it also gates the redirect override of the drop decision.
     */
    boolean appendEnabled = false;
    /**
     * While this is non-null, RINGBACK, PROCEEDING and PROGRESSING create no connection for a
     * remote party.
     */
    ConferenceManager conferenceManager = null;
    /**
     * Queued events replace the plain call event in ACCEPTED, CONNECTED and ONHOLD only when both
     * this and callRecordingTypes are non-null.
     */
    AddressImpl[] callReasons = null;
    int[] callRecordingTypes = null;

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
        TerminalConnectionImpl tcImpl = (TerminalConnectionImpl)this.terminalConnections.get(new StringBuffer().append(ccnCall.getDeviceName()).append(address.getName()).toString());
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
                if (!this.appendEnabled && dialType == 9 && (cvTag == 16 || cvTag == 31))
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
                if (!this.appendEnabled && !this.partyInfoAdded && this.isRedirectInProgress())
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
                else if (this.callReasons != null && this.callRecordingTypes != null)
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
                    else if (this.callReasons != null && this.callRecordingTypes != null)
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
                else if (this.callReasons != null && this.callRecordingTypes != null)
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
}
