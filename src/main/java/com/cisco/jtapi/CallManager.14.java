package com.cisco.jtapi;

import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.util.CountedCondition;
import java.util.Hashtable;
import javax.telephony.Connection;
import javax.telephony.TerminalConnection;

/**
 * Per-call state holder. CLEAR_SEMAPHORE is the ProviderImpl used here for tracing and address
 * lookups, and currentCall is the call whose semaphores, connections and events this class works
 * on.
 */
public final class CallManager {
    ProviderImpl CLEAR_SEMAPHORE;
    CallImpl currentCall;
    Hashtable connectionsByAddress = new Hashtable();
    Hashtable INITIAL_CAUSE = new Hashtable();
    private final Hashtable TYPE = new Hashtable();
    EventVector addConnection = new EventVector();
    CallFactory callID;
    boolean callId = false;

    /**
     * Wakes every thread blocked on a semaphore of currentCall so that it sees the given cause.
     * First come the call-level semaphores, then each connection's alerting semaphore, then each
     * terminal connection's active, held and talking semaphores. Each interrupt has its own try,
     * so a failure on one semaphore still lets the rest be interrupted. When currentCall is null
     * nothing is interrupted.
     */
    public final void clearWaitingSemaphores(int cause) {
        if (currentCall != null) {
            if (currentCall.connsAddedSemaphore != null) {
                if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.connsAddedSemaphore.interrupt(cause);
                } catch (Exception ex3) {
                    CLEAR_SEMAPHORE.jtapiDebugTrace("clearWaitingSemaphoses: Exception " + "caught" + ex3);
                    if (ex3 instanceof NullPointerException)
                        if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "connsAddedSemaphore in clearWaitingSemaphores()");
                        else if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "connsAddedSemaphore in clearWaitingSemaphores()");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.redirectConnAddedSemaphore != null) {
                if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.redirectConnAddedSemaphore.interrupt(CountedCondition.INITIAL_CAUSE);
                } catch (Exception ex) {
                    CLEAR_SEMAPHORE.jtapiDebugTrace("clearwaitingSemaphore: Exception caught" + ex);
                    if (ex instanceof NullPointerException)
                        if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "] "
                                    + "CallManager.clearWaitingSemaphores: Null pointer " + "exception when "
                                    + "interrupting " + "redirectConnAddedSemaphore ");
                        else if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]"
                                    + "CallManager.clearWaitingSemaphores: Exception " + "when interrupting "
                                    + "redirectConnAddedSemaphore ");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.termConnAddedSemaphore != null) {
                if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting semaphores with cause = " + cause);
                try {
                    currentCall.termConnAddedSemaphore.interrupt(cause);
                } catch (Exception ex5) {
                    CLEAR_SEMAPHORE.jtapiDebugTrace("ClearWaitingSemaPhore: Exception " + "caught" + ex5);
                    if (ex5 instanceof NullPointerException)
                        if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "termConnAddedSemaphore in " + "clearWaitingSemaphores()");
                        else if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                    + "termConnAddedSemaphore in " + "clearWaitingSemaphores()");
                }
            }
        }
        if (currentCall != null) {
            if (currentCall.conferenceEndedSemaphore != null) {
                if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                    CLEAR_SEMAPHORE.jtapiImplDebugTrace(
                            currentCall + "CallManager.clearWaitingSemaphores: "
                                    + "interrupting conferenceEnded semaphores with cause = " + cause);
                try {
                    currentCall.conferenceEndedSemaphore.interrupt(cause);
                } catch (Exception ex6) {
                    CLEAR_SEMAPHORE.jtapiDebugTrace("ClearWaitingSemaPhore: Exception " + "caught" + ex6);
                    if (ex6 instanceof NullPointerException)
                        if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when interrupting "
                                    + "conferenceEndedSemaphore in clearWaitingSemaphores()");
                        else if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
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
                                CLEAR_SEMAPHORE.jtapiDebugTrace("ClearWaitingSemaphore: Exception " + "caught" + ex4);
                                if (ex4 instanceof NullPointerException)
                                    if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                                        CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Null pointer exception when "
                                                + "interrupting connAlertingSemaphore" + " in clearWaitingSemaphores()");
                                    else if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                                        CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
                                                + "connAlertingSemaphore in " + "clearWaitingSemaphores()");
                            }
                        TerminalConnection[] termConns = null;
                        // If the terminal connections cannot be read, termConns stays null. Only
                        // this connection's terminal-level semaphores are skipped.
                        try {
                            termConns = connectionImpl.getTerminalConnections();
                        } catch (Exception ex5) {
                            CLEAR_SEMAPHORE.jtapiDebugTrace("ClearWaitingSemaphore: Exception " + "caught" + ex5);
                        }
                        if (termConns != null)
                            for (int i = 0; i < termConns.length; i++) {
                                TerminalConnectionImpl termConnImpl = (TerminalConnectionImpl) termConns[i];
                                if (termConnImpl != null) {
                                    if (termConnImpl.tcActiveSemaphore != null)
                                        try {
                                            termConnImpl.tcActiveSemaphore.interrupt(cause);
                                        } catch (Exception ex) {
                                            if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                                                CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when "
                                                        + "interrupting tcActiveSemaphore " + "in "
                                                        + "clearWaitingSemaphores() " + "exception=" + ex);
                                        }
                                    if (termConnImpl.tcHeldSemaphore != null)
                                        try {
                                            termConnImpl.tcHeldSemaphore.interrupt(cause);
                                        } catch (Exception ex2) {
                                            if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                                                CLEAR_SEMAPHORE.jtapiDebugTrace(
                                                        "[" + currentCall + "]" + "Exception when interrupting "
                                                                + "tcHeldSemaphore in "
                                                                + "clearWaitingSemaphores() " + "exception=" + ex2);
                                        }
                                    if (termConnImpl.tcTalkingSemaphore != null)
                                        try {
                                            termConnImpl.tcTalkingSemaphore.interrupt(cause);
                                        } catch (Exception ex3) {
                                            if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                                                CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when "
                                                        + "interrupting tcTalkingSemaphore " + "in "
                                                        + "clearWaitingSemaphores() " + "exception=" + ex3);
                                        }
                                }
                            }
                    } catch (Exception ex2) {
                        if (CLEAR_SEMAPHORE.jtapiDebugTraceEnabled())
                            CLEAR_SEMAPHORE.jtapiDebugTrace("[" + currentCall + "]" + "Exception when interrupting "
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
    final void getCallInfo(ICCNCall call, AddressImpl addressImpl, int cause) {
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
        oldCall = callID.findCall(parentCall.getGlobalCallID());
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
        // eventData.state on callImpl is reset to 0 before the event is built.
        callImpl.eventData.state = 0;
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
            if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace("No of Connections in call = " + connsInCall.length);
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
        if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
            CLEAR_SEMAPHORE.jtapiImplDebugTrace("gcidChangeTermConn = " + tconn + " GCIDChangeConnection = " + connImpl);
        // The event is added to addConnection before TYPE() runs.
        addConnection
                .addElement(new CiscoCallChangedEvImpl(currentCall, callImpl, connImpl, tconn, internalCause, getCallPresentable(cause)));
        TYPE();
    }

    /**
     * Builds party info for the address from the current calling or called fields of currentCall,
     * plus the SIP URL of the matching DN info when one is present.
     */
    final void changeConnectionToInternal(ICCNCall call, CallImpl callImpl, AddressImpl addressImpl,
            ConnectionImpl connImpl, int cause, JTAPICallInfo jcallInfo) {
        CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + currentCall + "} CallManager.changeConntoInternal for "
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
        // dropped from INITIAL_CAUSE and registered in connectionsByAddress under this address. A
        // new connection is created only when cause is 23; for every other cause with no external
        // connection, this method leaves the call unchanged.
        if (connImpl != null && connImpl.isExternal()) {
            CLEAR_SEMAPHORE.jtapiImplDebugTrace("Converting external connection to internal for address = "
                    + addressImpl.getName() + ":" + addressImpl.getPartition() + ":"
                    + addressImpl.toPrintString());
            connImpl.moveToInternal(call, partyInfo);
            INITIAL_CAUSE.remove(connImpl);
            connectionsByAddress.put(addressImpl, connImpl);
            CLEAR_SEMAPHORE.jtapiImplDebugTrace("Converted external to internal = " + connImpl.getConnectionID());
        } else if (23 == cause) {
            if (CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled())
                CLEAR_SEMAPHORE.jtapiImplDebugTrace("Creating connection for " + cause + "address=" + addressImpl.getName()
                        + ":" + addressImpl.toPrintString());
            getOrCreateConnection(call, addressImpl, addressImpl.displayName, sub, cal, 0, cause, true, true, true,
                    partyInfo, null);
            // At this point connImpl is either null or an internal connection, never the one just
            // created by getOrCreateConnection. Because cause is 23 in this branch,
            // getCallPresentable returns 23 for both calls.
            clearWaitingSemaphores(call, addressImpl, 2, 51, sub, cal, connImpl, getCallPresentable(cause));
            contains(call, addressImpl, 88, sub, cal, internalCause, connImpl, getCallPresentable(cause));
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

    final boolean getCallId() {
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
            addrImpl = CLEAR_SEMAPHORE.findAddress(addrName, partitionName, addressType);
        } else
            addrImpl = CLEAR_SEMAPHORE.findMonitoringAddress(addrName, partitionName, 5);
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
        if (CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled())
            calledAddress = CLEAR_SEMAPHORE.findHuntPilotAddress(callingPartyName, callingPartyCallingSearchSpaceName);
        else
            calledAddress = getAddressByName(callingPartyName, callingPartyCallingSearchSpaceName, 1);
        // This cast is unconditional. A null result passes through to insertExternalAddress, while
        // any result that is not an ExtraProviderAddress throws ClassCastException.
        currentCall.insertExternalAddress((ExtraProviderAddress) calledAddress);
        return calledAddress;
    }
}
