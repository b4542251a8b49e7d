package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import java.util.Hashtable;
import javax.telephony.Connection;

/**
 * Holds the call being processed (currentCall) and the queue of pending events (the addConnection
 * field). It builds connections and events for a party the CTI layer reports.
 */
public final class CallManager {
    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    private final Hashtable TYPE = new Hashtable();
    EventVector addConnection = new EventVector();
    int addElement = 136;
    TransferManager transferManager = null;
    boolean callCleared = false;
    CallFactory callID;
    boolean callState = true;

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
                            CLEAR_SEMAPHORE.jtapiDebugTrace("CallManager.processCPICCreateConnection: handling Exception caught while creating external connection in CPIC" + e);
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

                        if (CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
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
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} state = " + ccnCall.getState());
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
                addConnection(party, 1, ccnCall, JTAPIMapper.mapCallStateToEvent(ccnCall.getState()), 100, 31, callDataReason, ccnReason);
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

        // TYPE() runs on every path, including reasons that queue no event.
        TYPE();
        return;
    }

}
