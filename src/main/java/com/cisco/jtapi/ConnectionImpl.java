/*
 * Represents one address's part in a call and relays JTAPI requests for it to the CTI call legs it
 * holds. State arrives through changeCallControlState and changeState, and legs through addCall,
 * setCCNCall, updateCallInfo and moveToInternal, while the party info table records which party
 * sits on which CTI call id. The is…Allowed predicates read that state; each request method checks
 * its predicate, sends the CTI request and routes a CTI failure through requestFailed. accept and
 * disconnect(CiscoPartyInfo) then wait on a CountedCondition that changeState or updatePartyInfo
 * sets, bounded by the provider's post-condition timeout. The leg list, terminal connection list
 * and party info table each lock their own monitor, and getters hand out copies, not the live
 * collections.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTICALLTYPE;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoConnectionID;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoPartyInfo;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.capabilities.ConnectionCapabilities;

/**
 * One address's part in a call. CallManager keeps its two states from the call events: the core
 * state (48 IDLE .. 54 UNKNOWN) through changeCallControlState and the call control state (80
 * IDLE .. 91 UNKNOWN) through changeState. The requests go out on the connection's CTI call legs.
 */
public class ConnectionImpl extends ObjectContainerImpl implements CiscoConnection {

    /**
     * Fixed for the connection's life; the constructor registers this connection with address, and
     * changeState removes it again.
     */
    final ProviderImpl provider;
    final CallImpl call;
    final AddressImpl address;

    // The CTI call leg this connection acts on; the other legs (one per terminal on a shared line)
    // are in ccnCalls.
    ICCNCall ccnCall;
    /**
     * Every CTI leg known for this connection, with at most one entry per call id: addCall
     * replaces an entry whose id matches instead of adding a second. Guarded by its own monitor.
     */
    final Vector ccnCalls = new Vector();

    /**
     * Core state, written only by changeCallControlState: 52 and 53 count as dropped, 51 as
     * active, and 52 also as disconnected.
     */
    int state;
    /**
     * Call control state, starting at 80 and written by changeState; 80 and 89 forbid disconnect,
     * and 89 or 90 take the connection off its address.
     */
    int callControlState = 80;
    /**
     * Raw CTI reason as passed in; getReason maps it to a JTAPI reason.
     */
    int reason;

    // Set for connections that several parties share (tracked by connection, not by address).
    final boolean shared;
    /**
     * Presentation flag for the address, set by the constructor and afterwards only by
     * setPresentation codes 2 and 3.
     */
    boolean addressPI;
    boolean displayNamePI;
    // Created for an address that is not in use here; moveToInternal clears it.
    boolean external;

    /**
     * Reported by getConnectionID; a local connection takes the call id of the leg it was created
     * with, an external one a fresh ExternalConnID.
     */
    ConnectionIDImpl connectionID;
    CiscoHuntConnection huntConnection;
    /**
     * Terminal connection whose leg getCCNCall prefers over ccnCall; null means none, and
     * setRequestController is the public way to set it.
     */
    TerminalConnection requestController;
    /**
     * Holds terminal connections in every state, dropped ones included; getTerminalConnections
     * filters out DROPPED when reading.
     */
    final Vector terminalConnections = new Vector();

    // Party info -> CTI call id of that party (null while not known).
    final Map partyInfoTable = new LinkedHashMap();

    /**
     * Returned both by getDParkPrefixCode and by getAccessCode.
     */
    String prefixCode;
    String calledAddressName;

    // The conference controller's call leg and this party's call id in the conference, used to
    // drop a conference party that is not local.
    ICCNCall confCtlCCNCall;
    CCNCallID conferenceCI;

    // Set when party info changes; the disconnect of one party waits on it.
    CountedCondition updateSignal;
    // Set when the connection reaches ALERTING; accept waits on it.
    CountedCondition connAlertingSemaphore;

    /**
     * external is computed before addCall and the id, because it decides which identity is built;
     * addCall runs first so ccnCall and the call's persistent flag are set before anything else
     * reads them.
     */
    ConnectionImpl(ProviderImpl provider, CallImpl call, AddressImpl address, ICCNCall ccnCall, int state,
            int reason, boolean shared, boolean addressPI, boolean displayNamePI) {
        this.provider = provider;
        this.call = call;
        this.address = address;
        this.state = state;
        this.reason = reason;
        this.shared = shared;
        this.addressPI = addressPI;
        this.displayNamePI = displayNamePI;
        // Taken from the address only at creation; afterwards only moveToInternal clears it, and
        // nothing here sets it again.
        this.external = !address.isInUse();
        if (ccnCall != null)
            addCall(ccnCall);
        // External parties get an identity of their own: the call leg passed in is the local
        // line's, whose id the local connection already carries.
        if (ccnCall != null && !external)
            connectionID = new ConnectionIDImpl(ccnCall.getCallID(), this);
        else
            connectionID = new ConnectionIDImpl(new ExternalConnID(), this);
        // Registration happens after connectionID is built, so the address receives a connection
        // that already has its identity.
        address.addConnection(this);
        // the address's call observers observe the call from now on
        if (address instanceof IntraProviderAddress) {
            // Only an IntraProviderAddress carries call observer proxies; other address kinds add
            // no observers to the call here.
            VectorLight proxies = ((IntraProviderAddress) address).getCallObserverProxies();
            // The loop holds the proxies' monitor while enumerating them.
            synchronized (proxies) {
                for (Enumeration e = proxies.elements(); e.hasMoreElements(); )
                    call.addCallObserverProxy(address, (ObserverProxy) e.nextElement());
            }
        }
    }

    public String toString() {
        // Used in every debug trace line, e.g. "Connection[addr:call](external)" for an external
        // party.
        return "Connection[" + address + ":" + call + "]" + (external ? "(external)" : "");
    }

    // ----------------------------------------------------------------------
    // Connection

    public int getState() {
        return state;
    }

    public int getCallControlState() {
        return callControlState;
    }

    public Call getCall() {
        return call;
    }

    final CallImpl getCallImpl() {
        return call;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Returns a snapshot of the terminal connections that are not DROPPED, or null rather than an
     * empty array when none remain, so callers such as terminalCall must check for null.
     */
    public TerminalConnection[] getTerminalConnections() {
        synchronized (terminalConnections) {
            Vector live = new Vector();
            for (int i = 0; i < terminalConnections.size(); i++) {
                TerminalConnection tc = (TerminalConnection) terminalConnections.elementAt(i);
                if (tc.getState() != TerminalConnection.DROPPED)
                    live.addElement(tc);
            }
            if (live.isEmpty())
                return null;
            TerminalConnection[] tcs = new TerminalConnection[live.size()];
            live.copyInto(tcs);
            return tcs;
        }
    }

    /**
     * contains uses equals, so a terminal connection reported twice is stored once.
     */
    final void addTerminalConnection(TerminalConnection tc) {
        synchronized (terminalConnections) {
            if (!terminalConnections.contains(tc))
                terminalConnections.addElement(tc);
        }
    }

    /**
     * Builds a new capabilities object on every call; it reads this connection when asked.
     */
    public ConnectionCapabilities getCapabilities() {
        return new ConnectionCapabilitiesImpl(this);
    }

    /**
     * Example: reason 4 returns 4, reason 8 returns REASON_TRANSFERREDCALL, and 0 or 9 (any value
     * outside 1..8) returns REASON_DIRECTCALL.
     */
    public int getReason() {
        // CTI reasons 1..6 are the same numbers as REASON_DIRECTCALL..REASON_REDIRECT; blind and
        // consult transfer (7, 8) count as transferred.
        if (reason >= 1 && reason <= 6)
            return reason;
        if (reason == 7 || reason == 8)
            return REASON_TRANSFERREDCALL;
        return REASON_DIRECTCALL;
    }

    public CiscoConnectionID getConnectionID() {
        return connectionID;
    }

    /**
     * Binds both ways: the id is pointed back at this connection, so an id moved from another
     * connection now names this one.
     */
    final void setConnectionID(ConnectionIDImpl id) {
        connectionID = id;
        id.setConnection(this);
    }

    public boolean getAddressPI() {
        return addressPI;
    }

    // 2 = presentation allowed, 3 = restricted (CallManager's party type); others leave it.
    final void setPresentation(int presentation) {
        if (presentation == 2)
            addressPI = true;
        else if (presentation == 3)
            addressPI = false;
    }

    public String getDParkPrefixCode() {
        return prefixCode;
    }

    final void setPrefixCode(String code) {
        prefixCode = code;
    }

    // The digits announced with the dialing event: the same prefix code.
    final String getAccessCode() {
        return prefixCode;
    }

    final void setCalledAddressName(String name) {
        calledAddressName = name;
    }

    /**
     * Null unless setCiscoHuntConnection has been called.
     */
    public CiscoHuntConnection getCiscoHuntConnection() {
        return huntConnection;
    }

    final void setCiscoHuntConnection(CiscoHuntConnection hc) {
        huntConnection = hc;
    }

    /**
     * True only when a leg exists and its CTI call type has the chaperone bit set; the leg is the
     * one getCCNCall picks, so the request controller's leg wins when it has one.
     */
    public boolean isChaperone() {
        ICCNCall c = getCCNCall();
        return c != null && (c.getCtiCallType() & CTICALLTYPE.CHAPERONECALL) != 0;
    }

    // ----------------------------------------------------------------------
    // state, kept by CallManager

    /** Sets the core state; true when it changed. */
    final boolean changeCallControlState(int newState) {
        // A repeat of the current value changes nothing and returns false.
        if (state == newState)
            return false;
        state = newState;
        return true;
    }

    /** Sets the call control state from an event on ccnCall; true when it changed. */
    final boolean changeState(int newState, int metaCode, ICCNCall c) {
        // A repeat returns before any trace or signal, so a duplicate event cannot set the
        // alerting condition a second time.
        if (callControlState == newState)
            return false;
        if (provider.jtapiImplDebugTraceEnabled())
            provider.jtapiImplDebugTrace("{" + this + "} call control state " + callControlState + " -> " + newState
                    + " meta=" + metaCode + " call=" + c);
        // The field is written before signalling, so an accept woken by set() already reads 83 in
        // its second check.
        callControlState = newState;
        switch (newState) {
        case 83:
            // Null unless an accept is pending; set() wakes that accept.
            if (connAlertingSemaphore != null)
                connAlertingSemaphore.set();
            break;
        case 89:
        case 90:
            // 89 and 90 both take the connection off its address, and a pending accept is
            // interrupted so it can tell through interrupted() that the connection left instead of
            // reaching 83.
            address.removeConnection(this);
            if (connAlertingSemaphore != null)
                connAlertingSemaphore.interrupt();
            break;
        default:
            break;
        }
        return true;
    }

    final boolean isDisconnected() {
        // True on either view: control 89 or core 52. Example: core 53 with control 88 is dropped
        // but not disconnected.
        return callControlState == 89 || state == 52;
    }

    final boolean isDropped() {
        return state == 52 || state == 53;
    }

    final boolean isAlive() {
        // Control 90 alone still counts as alive; only core 52, core 53 or control 89 end it.
        return !isDropped() && callControlState != 89;
    }

    final boolean isActive() {
        return state == 51;
    }

    // An external party that is still there can be reported dropped.
    final boolean isDroppable() {
        return !isDisconnected();
    }

    // The call manager tracks an external party's connection by connection (several can stand
    // for one unknown address) and a local one by its address.
    final boolean isShared() {
        return external;
    }

    final boolean isExternal() {
        return external;
    }

    /**
     * Turns an external party into a local one: the leg is listed, becomes the current ccnCall,
     * and the party info is rekeyed to the leg's call id. connectionID is left unchanged.
     */
    final void moveToInternal(ICCNCall c, CiscoPartyInfoImpl partyInfo) {
        external = false;
        addCall(c);
        setCCNCall(c);
        updatePartyInfo(partyInfo, c.getCallID());
    }

    final boolean isDisconnectAllowed() {
        // Never allowed in control 80 or 89. Otherwise a local connection with a leg qualifies,
        // and any connection qualifies once both the conference controller's leg and its
        // conference id are known.
        if (callControlState == 80 || callControlState == 89)
            return false;
        return (!external && getCCNCall() != null) || (confCtlCCNCall != null && conferenceCI != null);
    }

    final boolean isRedirectAllowed() {
        // Local connections only, in control 81 or 83.
        return !external && (callControlState == 81 || callControlState == 83);
    }

    final boolean isAcceptAllowed() {
        // Local connections only, in control 81; reject uses the same test.
        return !external && callControlState == 81;
    }

    // The CTI layer has no request that adds an address to a call.
    final boolean isAddToAddressAllowed() {
        return false;
    }

    final boolean isParkAllowed() {
        // Local connections only, in control 88.
        return !external && callControlState == 88;
    }

    // ----------------------------------------------------------------------
    // CTI call legs

    final ICCNCall getCCNCall() {
        // Prefers the request controller's leg when it is a TerminalConnectionImpl holding a leg;
        // otherwise falls back to ccnCall, which can be null.
        if (requestController instanceof TerminalConnectionImpl) {
            ICCNCall c = ((TerminalConnectionImpl) requestController).getCCNCall();
            if (c != null)
                return c;
        }
        return ccnCall;
    }

    final void setCCNCall(ICCNCall c) {
        // The leg is listed before it becomes current; a null argument clears ccnCall but leaves
        // the list as it is.
        if (c != null)
            addCall(c);
        ccnCall = c;
    }

    final void addCall(ICCNCall c) {
        // A persistent leg marks the whole call persistent; nothing here resets the flag.
        if (c.isPersistentCall())
            call.persistent = true;
        synchronized (ccnCalls) {
            for (int i = 0; i < ccnCalls.size(); i++) {
                // Legs match by call id, not by object: a new object for an already known id
                // overwrites the old one in place and keeps the list order.
                if (((ICCNCall) ccnCalls.elementAt(i)).getCallID().equals(c.getCallID())) {
                    ccnCalls.setElementAt(c, i);
                    // ccnCall is filled only while still null, so the first leg added stays
                    // current until setCCNCall replaces it.
                    if (ccnCall == null)
                        ccnCall = c;
                    return;
                }
            }
            ccnCalls.addElement(c);
            if (ccnCall == null)
                ccnCall = c;
        }
    }

    final ICCNCall[] getCCNCalls() {
        // The copy is made under the lock, so callers can iterate the array while legs are added.
        synchronized (ccnCalls) {
            ICCNCall[] calls = new ICCNCall[ccnCalls.size()];
            ccnCalls.copyInto(calls);
            return calls;
        }
    }

    /**
     * Same as moveToInternal except that it neither clears external nor changes the current leg.
     */
    final void updateCallInfo(ICCNCall c, CiscoPartyInfoImpl partyInfo) {
        addCall(c);
        updatePartyInfo(partyInfo, c.getCallID());
    }

    final void setConfCtlCCNCall(ICCNCall c) {
        confCtlCCNCall = c;
    }

    final void setConferenceCI(CCNCallID id) {
        conferenceCI = id;
    }

    public void setRequestController(TerminalConnection tc) throws InvalidArgumentException, InvalidStateException {
        // A non-null tc must belong to this connection and be a TerminalConnectionImpl, because
        // getCCNCall reads its leg through that class.
        if (tc != null && (tc.getConnection() != this || !(tc instanceof TerminalConnectionImpl))) {
            InvalidArgumentException iae = new InvalidArgumentExceptionImpl("TerminalConnection does not belong to this Connection");
            provider.getExHandler().handleException(this, iae);
        }
        // A terminal connection in state 68 is refused as dropped; a null tc skips both checks and
        // clears the controller.
        if (tc != null && tc.getState() == 68) {
            InvalidStateException ise = new InvalidStateExceptionImpl(tc, 5, tc.getState(), "TerminalConnection is dropped");
            provider.getExHandler().handleException(this, ise);
        }
        requestController = tc;
    }

    public TerminalConnection getRequestController() {
        return requestController;
    }

    // ----------------------------------------------------------------------
    // party info

    public CiscoPartyInfo[] getPartyInfo() {
        // Keys come back in insertion order (LinkedHashMap); an empty table gives null, not an
        // empty array.
        synchronized (partyInfoTable) {
            if (partyInfoTable.isEmpty())
                return null;
            CiscoPartyInfo[] infos = new CiscoPartyInfo[partyInfoTable.size()];
            partyInfoTable.keySet().toArray(infos);
            return infos;
        }
    }

    final void addPartyInfo(CiscoPartyInfo partyInfo, CCNCallID callId) {
        // A null party is ignored. The same party added again overwrites its call id, and a null
        // callId records the party with its id still unknown.
        if (partyInfo == null)
            return;
        synchronized (partyInfoTable) {
            partyInfoTable.put(partyInfo, callId);
        }
    }

    /** Replaces the party info recorded for callId. */
    final void updatePartyInfo(CiscoPartyInfoImpl partyInfo, CCNCallID callId) {
        // Every entry mapped to callId goes first, so callId ends up with at most the new party.
        // Example: {A→7} updated with (B, 7) becomes {B→7}. A null callId removes nothing and only
        // adds.
        synchronized (partyInfoTable) {
            if (callId != null)
                partyInfoTable.values().removeIf(v -> callId.equals(v));
            // The nested synchronized in addPartyInfo is reentrant on the same monitor.
            addPartyInfo(partyInfo, callId);
        }
        // Signalled outside the lock; any update counts, which is what disconnect(CiscoPartyInfo)
        // waits for.
        if (updateSignal != null)
            updateSignal.set();
    }

    final void removePartyInfo(CiscoPartyInfoImpl partyInfo) {
        synchronized (partyInfoTable) {
            partyInfoTable.remove(partyInfo);
        }
    }

    final void clearPartyInfoWithNullCi() {
        synchronized (partyInfoTable) {
            // Drops the parties whose call id was never known, keeping those tied to a leg.
            partyInfoTable.values().removeIf(v -> v == null);
        }
    }

    final boolean isPartyInfoEmpty() {
        synchronized (partyInfoTable) {
            return partyInfoTable.isEmpty();
        }
    }

    public String getUniqueID(Terminal terminal) throws PrivilegeViolationException, InvalidStateException {
        // Builds "callManagerID/callLegID" from the leg on terminal, e.g. ids 1 and 23456 give
        // "1/23456".
        ICCNCall c = terminalCall(terminal);
        CCNCallID id = c.getCallID();
        return id.callManagerID + "/" + id.callLegID;
    }

    public String getLocalUUID(TerminalConnection tc) throws InvalidStateException, PrivilegeViolationException {
        // A null tc is passed on as a null terminal, which matches only a terminal connection
        // whose terminal is also null.
        return terminalCall(tc == null ? null : tc.getTerminal()).getDeviceUUID();
    }

    public String getPeerUUID(TerminalConnection tc) throws InvalidStateException, PrivilegeViolationException {
        return terminalCall(tc == null ? null : tc.getTerminal()).getPeerUUID();
    }

    // The call leg of this connection's terminal connection on terminal.
    private ICCNCall terminalCall(Terminal terminal) throws InvalidStateException {
        // Only terminal connections that are not DROPPED are searched, and one without a leg is
        // skipped.
        TerminalConnection[] tcs = getTerminalConnections();
        for (int i = 0; tcs != null && i < tcs.length; i++) {
            // Comparing names as well lets a different Terminal object for the same device match.
            if (tcs[i].getTerminal() == terminal || (terminal != null && tcs[i].getTerminal().getName().equals(terminal.getName()))) {
                ICCNCall c = ((TerminalConnectionImpl) tcs[i]).getCCNCall();
                if (c != null)
                    return c;
            }
        }
        // Reached when no live terminal connection on terminal has a leg; the exception goes to
        // the provider's handler.
        InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getState(), "No TerminalConnection on " + terminal);
        provider.getExHandler().handleException(this, ise);
        return null;
    }

    // ----------------------------------------------------------------------
    // requests

    public void disconnect() throws PrivilegeViolationException, ResourceUnavailableException,
            MethodNotSupportedException, InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: disconnect");
        provider.assertValidState();
        if (!isDisconnectAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getState(), "Connection not in a state to disconnect");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // A local connection clears its own legs; an external one is removed from the
            // conference through the controller's leg and conferenceCI, both of which
            // isDisconnectAllowed checked.
            if (!external) {
                ICCNCall[] calls = getCCNCalls();
                ICCNCall own = getCCNCall();
                // With a request controller only its leg goes; otherwise every leg.
                if (requestController != null && own != null)
                    calls = new ICCNCall[] { own };
                // A failure on one leg ends the loop, so the legs after it are not tried.
                for (int i = 0; i < calls.length; i++)
                    calls[i].Disconnect();
            } else {
                confCtlCCNCall.DisconnectFromConference(conferenceCI);
            }
        } catch (Exception ex) {
            requestFailed(ex);
        }
    }

    public void disconnect(CiscoPartyInfo party) throws PrivilegeViolationException, ResourceUnavailableException,
            MethodNotSupportedException, InvalidStateException {
        // Without a party the whole connection is disconnected.
        if (party == null) {
            disconnect();
            return;
        }
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: disconnect " + party);
        provider.assertValidState();
        CCNCallID partyCallId;
        // A party never recorded, or recorded with a null id, yields null here and fails the check
        // below.
        synchronized (partyInfoTable) {
            partyCallId = (CCNCallID) partyInfoTable.get(party);
        }
        // The conference controller's leg is used when known, otherwise this connection's own leg.
        ICCNCall controller = confCtlCCNCall != null ? confCtlCCNCall : getCCNCall();
        if (partyCallId == null || controller == null || !isDisconnectAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getState(), "Party " + party + " cannot be disconnected");
            provider.getExHandler().handleException(this, ise);
        }
        // Created before the request, so an update that arrives while the request is in flight is
        // still counted; count is one above what test() reports, so one more set() is enough.
        updateSignal = new CountedCondition();
        int count = updateSignal.test() + 1;
        try {
            controller.DisconnectFromConference(partyCallId);
        } catch (Exception ex) {
            updateSignal = null;
            requestFailed(ex);
        }
        // The party is gone once CallManager removes its info (or the connection is cleared).
        if (!updateSignal.waitForCount(count, provider.getJtapiPostConditionTimeoutMillis()) && !isDisconnected()) {
            updateSignal = null;
            PlatformException pex = new PlatformExceptionImpl("Timeout - Could not meet post conditions of disconnect(CiscoPartyInfo)");
            provider.getExHandler().handleException(this, pex);
        }
        // Cleared, so later party info updates signal nothing.
        updateSignal = null;
    }

    public void accept() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: accept");
        provider.assertValidState();
        // Only control 81 on a local connection can be accepted.
        if (!isAcceptAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Connection not OFFERED");
            provider.getExHandler().handleException(this, ise);
        }
        // Created before Accept, so a change to 83 that arrives while the request is in flight
        // still sets it.
        connAlertingSemaphore = new CountedCondition();
        try {
            getCCNCall().Accept(ICCNCall.DEFAULT_MEDIA_DEVICE_NAME, ICCNCall.DEFAULT_MEDIA_RESOURCE_ID);
        } catch (Exception ex) {
            connAlertingSemaphore = null;
            requestFailed(ex);
        }
        // Local copy, so the wait and interrupted() use this request's condition even after the
        // field is reset.
        CountedCondition alerting = connAlertingSemaphore;
        // Control is tested before and after the wait: 83 already skips the wait, and 83 arriving
        // just after the timeout still counts as success.
        if (callControlState != 83 && !alerting.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis())
                && callControlState != 83) {
            connAlertingSemaphore = null;
            // Interrupted means changeState saw 89 or 90 while accept waited, which is reported as
            // a state error before the timeout.
            if (alerting.interrupted()) {
                InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Connection left OFFERED before ALERTING");
                provider.getExHandler().handleException(this, ise);
            }
            PlatformException pex = new PlatformExceptionImpl("Timeout - Could not meet post conditions of accept()");
            provider.getExHandler().handleException(this, pex);
        }
        connAlertingSemaphore = null;
    }

    public void reject() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException,
            ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: reject");
        provider.assertValidState();
        // Rejecting goes by the same rule as accepting (ConnectionCapabilitiesImpl.canReject).
        if (!isAcceptAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Connection not OFFERED");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // An offered leg that is cleared is a rejected call.
            getCCNCall().Disconnect();
        } catch (Exception ex) {
            requestFailed(ex);
        }
    }

    public Connection addToAddress(String address) throws InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        if (!isAddToAddressAllowed()) {
            // isAddToAddressAllowed returns false, so this is reported as unsupported and null is
            // returned.
            MethodNotSupportedException mnse = new MethodNotSupportedExceptionImpl("addToAddress is not supported");
            provider.getExHandler().handleException(this, mnse);
        }
        return null;
    }

    public String park() throws InvalidArgumentException, PrivilegeViolationException, ResourceUnavailableException,
            InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: park");
        provider.assertValidState();
        // Only a local connection in control 88 can be parked.
        if (!isParkAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Connection not ESTABLISHED");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // Returns the string that the CTI Park request gives back.
            return getCCNCall().Park();
        } catch (Exception ex) {
            requestFailed(ex);
        }
        return null;
    }

    /**
     * Each shorter overload fills in defaults and forwards, ending at the ten-argument form; this
     * one uses drop on failure.
     */
    public Connection redirect(String destination) throws InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, REDIRECT_DROP_ON_FAILURE);
    }

    public Connection redirect(String destination, int mode) throws InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, CALLED_ADDRESS_DEFAULT);
    }

    public Connection redirect(String destination, int mode, int calledAddressOption) throws InvalidStateException,
            InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, calledAddressOption, DEFAULT_SEARCH_SPACE);
    }

    /**
     * Here the third int is the calling space, not the called address option; option and search
     * space take defaults, and the calling address, name, display name and data stay null.
     */
    public Connection redirect(String destination, int mode, int callingSpace, String stringToSend)
            throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, CALLED_ADDRESS_DEFAULT, DEFAULT_SEARCH_SPACE, null, null, null, callingSpace,
                null, stringToSend);
    }

    public Connection redirect(String destination, int mode, int calledAddressOption, int searchSpace)
            throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, calledAddressOption, searchSpace, null, null, null);
    }

    public Connection redirect(String destination, int mode, int calledAddressOption, int searchSpace,
            String callingAddress, String callingName, String displayName) throws InvalidStateException,
            InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, calledAddressOption, searchSpace, callingAddress, callingName, displayName,
                DEFAULT_SEARCH_SPACE);
    }

    public Connection redirect(String destination, int mode, int calledAddressOption, int searchSpace,
            String callingAddress, String callingName, String displayName, int callingSpace)
            throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, calledAddressOption, searchSpace, callingAddress, callingName, displayName,
                callingSpace, null);
    }

    public Connection redirect(String destination, int mode, int calledAddressOption, int searchSpace,
            String callingAddress, String callingName, String displayName, int callingSpace, byte[] data)
            throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        return redirect(destination, mode, calledAddressOption, searchSpace, callingAddress, callingName, displayName,
                callingSpace, data, null);
    }

    /**
     * The request's fields, in the order ICCNCall.Redirect takes them: destination, unconditional
     * (drop on failure), calling search space, called address option, redirect reason, preferred
     * original called party (the display name), modified calling party, its reason (the calling
     * space), FAC and CMC code (stringToSend), feature priority, application data, and the name
     * of the calling party.
     */
    public Connection redirect(String destination, int mode, int calledAddressOption, int searchSpace,
            String callingAddress, String callingName, String displayName, int callingSpace, byte[] data,
            String stringToSend) throws InvalidStateException, InvalidPartyException, MethodNotSupportedException,
            PrivilegeViolationException, ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: redirect to " + destination + " mode=" + mode);
        provider.assertValidState();
        // Null and "" are both refused as a missing destination.
        if (destination == null || destination.length() == 0) {
            InvalidPartyException ipe = new InvalidPartyExceptionImpl(1, "No destination for redirect");
            provider.getExHandler().handleException(this, ipe);
        }
        // Only the two redirect modes are accepted; any other value is reported as a state error.
        if (mode != REDIRECT_DROP_ON_FAILURE && mode != REDIRECT_NORMAL) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Invalid redirect mode " + mode);
            provider.getExHandler().handleException(this, ise);
        }
        if (!isRedirectAllowed()) {
            InvalidStateException ise = new InvalidStateExceptionImpl(this, 2, getCallControlState(), "Connection not OFFERED or ALERTING");
            provider.getExHandler().handleException(this, ise);
        }
        try {
            // mode becomes a flag that is true only for REDIRECT_DROP_ON_FAILURE; stringToSend
            // fills both the FAC and CMC slots, and the feature priority is 0.
            getCCNCall().Redirect(destination, mode == REDIRECT_DROP_ON_FAILURE, searchSpace, calledAddressOption,
                    REASON_REDIRECT, displayName, callingAddress, callingSpace, stringToSend, stringToSend, 0, data,
                    callingName);
        } catch (Exception ex) {
            // One CTI error code is reported as an invalid party, carrying the decoder's text,
            // before the general mapping.
            if (ex instanceof CCNException && ((CCNException) ex).getHResult() == -1932787660) {
                InvalidPartyException ipe = new InvalidPartyExceptionImpl(1,
                        JTAPIDecoder.getErrorDescription(-1932787660), -1932787660);
                provider.getExHandler().handleException(this, ipe);
            }
            requestFailed(ex);
        }
        // The new connection is the call's connection at the destination, once the events have
        // made it.
        Connection[] conns = call.getConnections();
        for (int i = 0; conns != null && i < conns.length; i++) {
            if (conns[i] != this && destination.equals(conns[i].getAddress().getName()))
                return conns[i];
        }
        return null;
    }

    /**
     * Turns a failed CTI request into the exception the application sees: an illegal call state
     * becomes InvalidStateException, everything else PlatformException.
     */
    private final void requestFailed(Exception ex) throws InvalidStateException {
        if (ex instanceof CCNException) {
            final int err = ((CCNException) ex).getHResult();
            // Both exception kinds carry the decoder's description and the raw code.
            switch (err) {
            case -1932787703:
            case -1932787654:
            case -1932787687: {
                // The state reported is the core state, not the call control state that the
                // request checks used.
                InvalidStateException invStEx = new InvalidStateExceptionImpl(this, 2, getState(),
                        JTAPIDecoder.getErrorDescription(err), err);
                provider.getExHandler().handleException(this, invStEx);
            }
            default: {
                PlatformException pEx = new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(err), err);
                provider.getExHandler().handleException(this, pEx);
            }
            }
        } else {
            // A non-CTI failure has no code, so only the exception's text is carried.
            PlatformException pEx = new PlatformExceptionImpl("Exception other than CCNException: " + ex);
            provider.getExHandler().handleException(this, pEx);
        }
    }
}
