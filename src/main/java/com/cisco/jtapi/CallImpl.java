package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoConferenceChain;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoMultiMediaCapabilityInfo;
import com.cisco.jtapi.extensions.CiscoPartyInfo;

import java.util.Enumeration;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

/**
 * One call of the provider, known by its global call ID. Its CallManager (callManager) turns the
 * CTI events of the call into connection, terminal-connection and call state and events; the
 * call-control requests here go out through the CTI line and call objects (ICCNLine, ICCNCall) and
 * wait, where the request needs it, for the CallManager to signal the state they lead to.
 *
 * Call states are Call.IDLE (32), ACTIVE (33) and INVALID (34); internalState holds the current
 * one and only CallManager (setCallState) and the provider (setState) change it.
 */
public final class CallImpl implements CiscoCall, CallObservable
{
    // ------------------------------------------------------------------
    // State kept by CallManager and the feature managers
    // ------------------------------------------------------------------

    ProviderImpl provider;
    /** The one CallManager of this call; every caller reaches it through this field. */
    CallManager callManager;
    CCNGlobalCallID globalCallID;
    CallIDImpl callID;
    /**
     * Calls start IDLE. connect, consult and startMonitor run only from IDLE; drop, transfer and
     * conference run only from ACTIVE.
     */
    int internalState = Call.IDLE;
    /** The id of the last CTI state change applied to this call (set by CallManager). */
    int stateChangeId = 0;
    /** Last call security status reported for the call (CallManager). */
    int securityStatus = CALLSECURITY_UNKNOWN;
    boolean ctiTypeFlag = false;
    boolean specialCtiCallType = false;
    boolean inConference = false;

    /** Observer proxies of this call, each mapped to the objects (call or address) it came through. */
    ProxyMap proxyMap = new ProxyMap();

    // Conditions that a waiting request hands to the event side. Each is non-null only while a
    // request waits on it.
    CountedCondition postCondition = null;
    CountedCondition connectSignal = null;
    CountedCondition eventCondition = null;
    CountedCondition completionSignal = null;
    CountedCondition dtmfSemaphore = null;
    CountedCondition dvoSemaphore = null;
    CountedCondition readySignal = null;
    CountedCondition connsAddedSemaphore = null;
    CountedCondition termConnAddedSemaphore = null;
    CountedCondition redirectConnAddedSemaphore = null;
    CountedCondition conferenceEndedSemaphore = null;
    /** A thread waiting for a forward to complete; interrupted when the forward target goes idle. */
    Thread forwardWaiter = null;
    /** Forward destinations the call was sent to, consumed one by one by the idle events. */
    VectorLight forwardDestinations = null;

    AddressImpl defaultAddress = null;
    Address redirectingAddress = null;
    Terminal callingTerminal = null;
    Terminal calledTerminal = null;

    // Party information
    Address callingAddress = null;
    boolean callingAddressDetail = true;
    boolean callingAddressExtra = true;
    Address calledAddress = null;
    boolean calledAddressDetail = true;
    boolean calledAddressExtra = true;
    Address lastRedirectedAddress = null;
    boolean lastRedirectedAddressPI = true;
    boolean lastRedirectedDisplayNamePI = true;
    Address modifiedCallingAddress = null;
    Address modifiedCalledAddress = null;
    AddressImpl altCalledAddress = null;
    AddressImpl parkAddress = null;
    ConnectionIDImpl parkedConnectionID = null;
    String callingDisplayName = null;
    String calledDisplayName = null;
    String currentCallingUnicodeDisplayName = null;
    int currentCallingUnicodeDisplayNamelocale = 0;
    String currentCalledUnicodeDisplayName = null;
    int currentCalledUnicodeDisplayNamelocale = 0;
    CiscoPartyInfoImpl calledPartyInfo = null;
    CiscoPartyInfoImpl currentCallingPartyInfo = null;
    CiscoPartyInfoImpl currentCalledPartyInfo = null;
    CiscoPartyInfoImpl lastRedirectingPartyInfo = null;
    String globalizedCallingParty = null;
    CiscoMultiMediaCapabilityInfoImpl callingTerminalMultiMediaCapabilityInfo = null;
    CiscoMultiMediaCapabilityInfoImpl calledTerminalMultiMediaCapabilityInfo = null;
    int cFwdAllKeyPressIndicator = CFWD_ALL_NONE;

    // Features
    boolean conference = false;
    boolean conferenceEnable = true;
    boolean tempFeatureCallObject = false;
    TransferManager transferManager = null;
    ConferenceManager conferenceManager = null;
    ConferenceBridgeID localConferenceBridgeId = null;
    /** The terminal connection of another call that this call consults from (consult()). */
    TerminalConnection consultTerminalConnection = null;
    /** The call that consult() started this call from. */
    CallImpl consultingCall = null;
    /** Terminal connections of other calls that this call was changed from. */
    VectorLight callTerminalConnections = new VectorLight();
    /** External (other-cluster) addresses that take part in the call. */
    VectorLight externalAddresses = new VectorLight();
    Object applicationObject = null;

    CallImpl(ProviderImpl provider, CCNGlobalCallID globalCallID)
    {
        this.provider = provider;
        this.globalCallID = globalCallID;
        this.callID = new CallIDImpl(globalCallID, this);
        // Each call gets its own CallManager at construction, and nothing here replaces it later.
        this.callManager = new CallManager(provider, this);
    }

    // ------------------------------------------------------------------
    // Call, CallControlCall and CiscoCall: state and parties
    // ------------------------------------------------------------------

    public final Provider getProvider()
    {
        return provider;
    }

    public final int getState()
    {
        return internalState;
    }

    /** CallManager's state change: the call's own state only. */
    final void setCallState(int state)
    {
        internalState = state;
    }

    /**
     * The provider's change (shutdown, a request that never went out): the call becomes INVALID,
     * its waiters are released, its observers told observation ended, and the factory forgets it.
     */
    final void setState(int state)
    {
        // The state is set before the waiters are released, so a request woken by the release
        // already sees the call as INVALID.
        internalState = state;
        if (state == Call.INVALID) {
            callManager.releaseWaitingSemaphores(CountedCondition.CLEAR_SEMAPHORE);
            // The proxies are copied out first because sendObservationEnded removes each one from
            // proxyMap, which would otherwise change the map under the enumeration.
            VectorLight proxies = new VectorLight();
            for (Enumeration e = proxyMap.keys(); e.hasMoreElements(); )
                proxies.addElement(e.nextElement());
            if (!proxies.isEmpty())
                sendObservationEnded(proxies);
            // The factory forgets the call only after its waiters and observers have been dealt
            // with.
            provider.getCallFactory().removeCall(globalCallID);
        }
    }

    public final CiscoCallID getCallID()
    {
        return callID;
    }

    final CCNGlobalCallID getGlobalCallID()
    {
        return globalCallID;
    }

    /** The connections of the call (local ones by address, external ones), or null when it has none. */
    public final Connection[] getConnections()
    {
        VectorLight v = new VectorLight();
        // Held while enumerating, against other code that locks the same table.
        synchronized (callManager.connectionsByAddress) {
            for (Enumeration e = callManager.connectionsByAddress.elements(); e.hasMoreElements(); ) {
                Object c = e.nextElement();
                // The same connection can come from both tables, so it is listed only once.
                if (!v.contains(c))
                    v.addElement(c);
            }
        }
        // the external parties' connections, kept by connection
        synchronized (callManager.initialCauses) {
            for (Enumeration e = callManager.initialCauses.keys(); e.hasMoreElements(); ) {
                Object c = e.nextElement();
                if (!v.contains(c))
                    v.addElement(c);
            }
        }
        // A call with no connections gives null, not an empty array; callers here check for null.
        if (v.isEmpty())
            return null;
        Connection[] conns = new Connection[v.size()];
        v.copyInto(conns);
        return conns;
    }

    /**
     * The address's connection on this call while it is not disconnected: CallManager lets a
     * disconnected connection go once this gives null.
     */
    final ConnectionImpl findConnection(AddressImpl address)
    {
        // A null address finds nothing, and a disconnected connection counts as none.
        ConnectionImpl c = (address == null) ? null : (ConnectionImpl) callManager.connectionsByAddress.get(address);
        return (c != null && !c.isDisconnected()) ? c : null;
    }

    /** The live (not disconnected) connection of the address on this call. */
    final Connection getConnection(AddressImpl address)
    {
        return findConnection(address);
    }

    /** Every connection of the call that belongs to the address. */
    final VectorLight getAddressConnections(AddressImpl address)
    {
        VectorLight v = new VectorLight();
        // Unlike getConnection, this includes disconnected connections.
        Connection[] conns = getConnections();
        if (conns != null && address != null)
            for (int i = 0; i < conns.length; i++)
                if (address.equals(conns[i].getAddress()))
                    v.addElement(conns[i]);
        return v;
    }

    /** The addresses of the call's connections, or null when it has none. */
    final AddressImpl[] getAddresses()
    {
        Connection[] conns = getConnections();
        if (conns == null)
            return null;
        AddressImpl[] addrs = new AddressImpl[conns.length];
        for (int i = 0; i < conns.length; i++)
            addrs[i] = (AddressImpl) conns[i].getAddress();
        return addrs;
    }

    /** Like getAddresses, but an empty array when the call has no connections. */
    final AddressImpl[] getAddressImpls()
    {
        AddressImpl[] addrs = getAddresses();
        return (addrs == null) ? new AddressImpl[0] : addrs;
    }

    /** The call's addresses and the external addresses recorded for it. */
    final AddressImpl[] getPartyAddresses()
    {
        VectorLight v = new VectorLight();
        AddressImpl[] addrs = getAddresses();
        if (addrs != null)
            for (int i = 0; i < addrs.length; i++)
                v.addElement(addrs[i]);
        synchronized (externalAddresses) {
            for (Enumeration e = externalAddresses.elements(); e.hasMoreElements(); ) {
                Object a = e.nextElement();
                // An external address that already has a connection on the call is not listed
                // twice.
                if (!v.contains(a))
                    v.addElement(a);
            }
        }
        AddressImpl[] result = new AddressImpl[v.size()];
        v.copyInto(result);
        return result;
    }

    /** The addresses whose connections are still alive on the call. */
    final AddressImpl[] getParticipantAddresses()
    {
        VectorLight v = new VectorLight();
        Connection[] conns = getConnections();
        // Only live connections count, so an address that has dropped out no longer appears.
        if (conns != null)
            for (int i = 0; i < conns.length; i++)
                if (!((ConnectionImpl) conns[i]).isDisconnected())
                    v.addElement(conns[i].getAddress());
        AddressImpl[] result = new AddressImpl[v.size()];
        v.copyInto(result);
        return result;
    }

    /** The local (this provider's) addresses on the call, whose observers see its events. */
    final AddressImpl[] getObserverAddresses()
    {
        VectorLight v = new VectorLight();
        AddressImpl[] addrs = getAddresses();
        // Addresses of other providers are left out.
        if (addrs != null)
            for (int i = 0; i < addrs.length; i++)
                if (addrs[i] instanceof IntraProviderAddress)
                    v.addElement(addrs[i]);
        AddressImpl[] result = new AddressImpl[v.size()];
        v.copyInto(result);
        return result;
    }

    final void insertExternalAddress(ExtraProviderAddress address)
    {
        synchronized (externalAddresses) {
            // Null and duplicate addresses are ignored.
            if (address != null && !externalAddresses.contains(address))
                externalAddresses.addElement(address);
        }
    }

    /** The hunt connections of the call, or null when it has none. */
    final CiscoHuntConnection[] getHuntConnections()
    {
        VectorLight v = new VectorLight();
        Connection[] conns = getConnections();
        if (conns != null)
            for (int i = 0; i < conns.length; i++)
                if (conns[i] instanceof CiscoHuntConnection)
                    v.addElement(conns[i]);
        if (v.isEmpty())
            return null;
        CiscoHuntConnection[] result = new CiscoHuntConnection[v.size()];
        v.copyInto(result);
        return result;
    }

    /** The CTI call of the address on this call, or null. */
    final ICCNCall getCCNCall(AddressImpl address)
    {
        ConnectionImpl c = findConnection(address);
        return (c == null) ? null : c.getCCNCall();
    }

    /** The connection ID of the call's first connection that has one. */
    final ConnectionIDImpl getConnectionID()
    {
        // A recorded parked connection ID wins over any connection's own ID; otherwise the first
        // non-null one is returned.
        if (parkedConnectionID != null)
            return parkedConnectionID;
        Connection[] conns = getConnections();
        if (conns != null)
            for (int i = 0; i < conns.length; i++) {
                Object id = ((ConnectionImpl) conns[i]).getConnectionID();
                if (id != null)
                    return (ConnectionIDImpl) id;
            }
        return null;
    }

    final void setParkedConnectionID(ConnectionIDImpl id)
    {
        parkedConnectionID = id;
    }

    final void dropAddress(Address address, boolean deliverEvents, boolean removeConnection)
    {
        if (address == null)
            return;
        // Only a live connection is dropped. An unknown or disconnected address changes nothing,
        // not even externalAddresses.
        ConnectionImpl c = findConnection((AddressImpl) address);
        if (c == null)
            return;
        if (removeConnection)
            callManager.connectionsByAddress.remove(address);
        if (deliverEvents)
            callManager.makeupConnection(c);
        externalAddresses.removeElement(address);
    }

    public final Address getCallingAddress()
    {
        return callingAddress;
    }

    public final Address getCalledAddress()
    {
        return calledAddress;
    }

    public final Terminal getCallingTerminal()
    {
        return callingTerminal;
    }

    final void setCallingTerminal(Terminal terminal)
    {
        callingTerminal = terminal;
    }

    public final Address getLastRedirectedAddress()
    {
        return lastRedirectedAddress;
    }

    final void setCallingAddress(Address address, boolean addressPI, boolean displayNamePI)
    {
        callingAddress = address;
        callingAddressDetail = addressPI;
        callingAddressExtra = displayNamePI;
    }

    final void setCalledAddress(Address address, boolean addressPI, boolean displayNamePI)
    {
        calledAddress = address;
        calledAddressDetail = addressPI;
        calledAddressExtra = displayNamePI;
    }

    final void setLastRedirectedAddress(AddressImpl address, boolean addressPI, boolean displayNamePI)
    {
        lastRedirectedAddress = address;
        lastRedirectedAddressPI = addressPI;
        lastRedirectedDisplayNamePI = displayNamePI;
        // redirectingAddress always follows the last redirected address set here.
        redirectingAddress = address;
    }

    final void setModifiedCallingAddress(Address address) { modifiedCallingAddress = address; }
    final void setModifiedCalledAddress(Address address) { modifiedCalledAddress = address; }
    public final Address getModifiedCallingAddress() { return modifiedCallingAddress; }
    public final Address getModifiedCalledAddress() { return modifiedCalledAddress; }
    final AddressImpl getAltCalledAddress() { return altCalledAddress; }
    final void setParkAddress(AddressImpl address) { parkAddress = address; }
    final AddressImpl getParkAddress() { return parkAddress; }

    final void setCallingDisplayName(String name) { callingDisplayName = name; }
    final void setCalledDisplayName(String name) { calledDisplayName = name; }
    final void setCurrentCallingPartyUnicodeDisplayName(String name) { currentCallingUnicodeDisplayName = name; }
    final void setCurrentCallingPartyUnicodeDisplayNamelocale(int locale) { currentCallingUnicodeDisplayNamelocale = locale; }
    final void setCurrentCalledPartyUnicodeDisplayName(String name) { currentCalledUnicodeDisplayName = name; }
    final void setCurrentCalledPartyUnicodeDisplayNamelocale(int locale) { currentCalledUnicodeDisplayNamelocale = locale; }
    final void setCalledPartyInfo(CiscoPartyInfoImpl info) { calledPartyInfo = info; }
    final void setCurrentCallingPartyInfo(CiscoPartyInfoImpl info) { currentCallingPartyInfo = info; }
    final void setCurrentCalledPartyInfo(CiscoPartyInfoImpl info) { currentCalledPartyInfo = info; }
    final void setLastRedirectingPartyInfo(CiscoPartyInfoImpl info) { lastRedirectingPartyInfo = info; }
    final void setGlobalizedCallingParty(String number) { globalizedCallingParty = number; }
    final void setCallingTerminalMultiMediaCapabilityInfo(CiscoMultiMediaCapabilityInfoImpl info) { callingTerminalMultiMediaCapabilityInfo = info; }
    final void setCalledTerminalMultiMediaCapabilityInfo(CiscoMultiMediaCapabilityInfoImpl info) { calledTerminalMultiMediaCapabilityInfo = info; }
    final void setCFwdAllKeyPressIndicator(int indicator) { cFwdAllKeyPressIndicator = indicator; }

    // The current parties: the latest party information CallManager recorded, and the original
    // party until it records any.

    public final Address getCurrentCallingAddress()
    {
        return (currentCallingPartyInfo != null) ? currentCallingPartyInfo.getAddress() : callingAddress;
    }

    public final Address getCurrentCalledAddress()
    {
        return (currentCalledPartyInfo != null) ? currentCalledPartyInfo.getAddress() : calledAddress;
    }

    public final String getCurrentCallingPartyDisplayName()
    {
        return (currentCallingPartyInfo != null) ? currentCallingPartyInfo.getDisplayName() : callingDisplayName;
    }

    public final String getCurrentCalledPartyDisplayName()
    {
        return (currentCalledPartyInfo != null) ? currentCalledPartyInfo.getDisplayName() : calledDisplayName;
    }

    public final boolean getCurrentCallingAddressPI()
    {
        return (currentCallingPartyInfo != null) ? currentCallingPartyInfo.getAddressPI() : callingAddressDetail;
    }

    public final boolean getCurrentCallingDisplayNamePI()
    {
        return (currentCallingPartyInfo != null) ? currentCallingPartyInfo.getDisplayNamePI() : callingAddressExtra;
    }

    public final boolean getCurrentCalledAddressPI()
    {
        return (currentCalledPartyInfo != null) ? currentCalledPartyInfo.getAddressPI() : calledAddressDetail;
    }

    public final boolean getCurrentCalledDisplayNamePI()
    {
        return (currentCalledPartyInfo != null) ? currentCalledPartyInfo.getDisplayNamePI() : calledAddressExtra;
    }

    public final String getCurrentCallingPartyUnicodeDisplayName() { return currentCallingUnicodeDisplayName; }
    public final int getCurrentCallingPartyUnicodeDisplayNamelocale() { return currentCallingUnicodeDisplayNamelocale; }
    public final String getCurrentCalledPartyUnicodeDisplayName() { return currentCalledUnicodeDisplayName; }
    public final int getCurrentCalledPartyUnicodeDisplayNamelocale() { return currentCalledUnicodeDisplayNamelocale; }
    public final boolean getLastRedirectingAddressPI() { return lastRedirectedAddressPI; }
    public final boolean getCalledAddressPI() { return calledAddressDetail; }
    public final boolean getCallingAddressPI() { return callingAddressDetail; }
    public final CiscoPartyInfo getCurrentCallingPartyInfo() { return currentCallingPartyInfo; }
    public final CiscoPartyInfo getCurrentCalledPartyInfo() { return currentCalledPartyInfo; }
    public final CiscoPartyInfo getLastRedirectingPartyInfo() { return lastRedirectingPartyInfo; }

    /** Built from the last redirected address and its presentation flags. */
    public final CiscoPartyInfo getLastRedirectedPartyInfo()
    {
        if (lastRedirectedAddress == null)
            return null;
        // A new object is built on every call, carrying only the address and its two presentation
        // flags; its other parts are null or 0.
        return new CiscoPartyInfoImpl(null, lastRedirectedAddress, null, null, 0, lastRedirectedAddressPI, lastRedirectedDisplayNamePI, null, 0);
    }

    public final CiscoPartyInfo getCalledPartyInfo() { return calledPartyInfo; }
    public final int getCallSecurityStatus() { return securityStatus; }
    public final String getGlobalizedCallingParty() { return globalizedCallingParty; }
    public final boolean isConference() { return conference; }
    final void setConference(boolean flag) { conference = flag; }

    public final Terminal getCurrentCallingTerminal()
    {
        return callingTerminal;
    }

    public final Terminal getCurrentCalledTerminal()
    {
        return calledTerminal;
    }

    public final int getCFwdAllKeyPressIndicator() { return cFwdAllKeyPressIndicator; }
    public final CiscoMultiMediaCapabilityInfo getCallingTerminalMultiMediaCapabilityInfo() { return callingTerminalMultiMediaCapabilityInfo; }
    public final CiscoMultiMediaCapabilityInfo getCalledTerminalMultiMediaCapabilityInfo() { return calledTerminalMultiMediaCapabilityInfo; }

    /**
     * A persistent call is one whose CTI calls say so; a connection's call says so before the
     * connection joins its address (ConnectionImpl.addCall), which files it by this.
     */
    boolean persistent;

    public final boolean isPersistentCall()
    {
        return persistent;
    }

    // ------------------------------------------------------------------
    // Feature managers and conference chain
    // ------------------------------------------------------------------

    final void setTransferManager(TransferManager manager)
    {
        // The transfer manager sets the CallManager's own reference (and its flag) itself.
        transferManager = manager;
    }

    final TransferManager getTransferManager() { return transferManager; }

    final void setConferenceManager(ConferenceManager manager)
    {
        // The conference manager sets the CallManager's own reference (and its flag) itself.
        conferenceManager = manager;
    }

    final ConferenceManager getConferenceManager() { return conferenceManager; }
    final void setTempFeatureCallObject(boolean flag) { tempFeatureCallObject = flag; }
    final boolean getTempFeatureCallObject() { return tempFeatureCallObject; }

    final void setLocalConferenceBridgeId(String bridgeId, String bridgeName, String bridgePartition)
    {
        // a conference without a local bridge names none: the call then has no chain
        if (bridgeId == null) {
            localConferenceBridgeId = null;
            return;
        }
        // The bridge name and partition go in as the secondary and tertiary IDs.
        ConferenceBridgeID id = new ConferenceBridgeID();
        id.primaryId = bridgeId;
        id.secondaryId = bridgeName;
        id.tertiaryId = bridgePartition;
        localConferenceBridgeId = id;
    }

    final ConferenceBridgeID getLocalConferenceBridgeId() { return localConferenceBridgeId; }

    /** The chain of the call's conference bridge, found through its first connection. */
    public final CiscoConferenceChain getConferenceChain()
    {
        if (localConferenceBridgeId == null)
            return null;
        Connection[] conns = getConnections();
        if (conns == null)
            return null;
        // The chain is looked up through the first connection in getConnections order, where
        // address connections come before external ones.
        return provider.getConferenceChainFactory().getChainForConnection((ConnectionImpl) conns[0]);
    }

    /** The controller of this call's transfer: its terminal connection that is on a CTI call. */
    final TerminalConnection getTransferController()
    {
        if (transferManager != null) {
            // With no transfer manager, or no live connection for its controller address, there is
            // no controller.
            AddressImpl controller = transferManager.getTransferControllerAddress();
            ConnectionImpl c = findConnection(controller);
            if (c != null) {
                TerminalConnection[] tcs = c.getTerminalConnections();
                if (tcs != null && tcs.length > 0)
                    return tcs[0];
            }
        }
        return null;
    }

    final TerminalConnection getConsultTerminalConnection() { return consultTerminalConnection; }
    final CallImpl getConsultingCall() { return consultingCall; }

    final void addTerminalConnection(TerminalConnection tc)
    {
        if (tc != null && !callTerminalConnections.contains(tc))
            callTerminalConnections.addElement(tc);
    }

    /** The first terminal connection of another call recorded for this one (addTerminalConnection). */
    final TerminalConnection getCallTerminalConnection()
    {
        // This is the earliest one recorded.
        return callTerminalConnections.isEmpty() ? null : (TerminalConnection) callTerminalConnections.firstElement();
    }

    // ------------------------------------------------------------------
    // Observers and event delivery
    // ------------------------------------------------------------------

    public final void addObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: addObserver " + observer);
        // An invalid call is reported through the exception handler as resource-unavailable
        // instead of taking an observer.
        if (internalState == Call.INVALID) {
            provider.getExHandler().throwResourceUnavailableException(this,
                    new ResourceUnavailableExceptionImpl(0, "Call is invalid; observer not added"));
        }
        // Adding an observer that is already there does nothing.
        if (proxyMap.containsObserver(observer))
            return;
        ObserverProxy proxy = provider.createObserverProxy(observer, this);
        // The proxy learns of the call before the map records it, with the call itself as the
        // observed object.
        proxy.addObserved(this);
        proxyMap.mapProxyToObserved(proxy, this);
    }

    /** An address's or terminal's call observer comes to this call through its proxy. */
    final void addCallObserverProxy(Object observed, ObserverProxy proxy)
    {
        // A proxy already on the call is not told again; only the new observed object is mapped to
        // it.
        if (!proxyMap.containsProxy(proxy))
            proxy.addObserved(this);
        proxyMap.mapProxyToObserved(proxy, observed);
    }

    public final CallObserver[] getObservers()
    {
        VectorLight v = new VectorLight();
        for (Enumeration e = proxyMap.keys(); e.hasMoreElements(); ) {
            Object o = ((ObserverProxy) e.nextElement()).getObserver();
            // Several proxies can carry the same observer, through the call and through an
            // address, so each observer is listed once. The result is null when there is none.
            if (o instanceof CallObserver && !v.contains(o))
                v.addElement(o);
        }
        if (v.isEmpty())
            return null;
        CallObserver[] result = new CallObserver[v.size()];
        v.copyInto(result);
        return result;
    }

    public final void removeObserver(CallObserver observer)
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: removeObserver " + observer);
        VectorLight proxies = new VectorLight();
        for (Enumeration e = proxyMap.keys(); e.hasMoreElements(); ) {
            ObserverProxy p = (ObserverProxy) e.nextElement();
            // Every proxy of the observer goes, whatever object it came through. Proxies with no
            // observer are skipped.
            if (p.getObserver() != null && p.getObserver().equals(observer))
                proxies.addElement(p);
        }
        if (!proxies.isEmpty())
            sendObservationEnded(proxies);
    }

    /**
     * Each proxy stops observing this call and gets its observation-ended event; the proxy's own
     * delivery of that event ends its observation once nothing more is observed.
     */
    final void sendObservationEnded(VectorLight proxies)
    {
        for (Enumeration e = proxies.elements(); e.hasMoreElements(); ) {
            ObserverProxy p = (ObserverProxy) e.nextElement();
            // The proxy is unmapped first, so a later deliverEvents no longer queues events to it.
            proxyMap.removeProxy(p);
            p.removeObservedInfo(this, true);
        }
    }

    /** Queues the event set to every observer proxy of the call. */
    final void deliverEvents(JtapiCallEventSet eventSet)
    {
        VectorLight proxies = new VectorLight();
        // A snapshot of the proxies, so the events go to those present at this moment.
        for (Enumeration e = proxyMap.keys(); e.hasMoreElements(); )
            proxies.addElement(e.nextElement());
        deliverEvents(eventSet, proxies);
    }

    /** Queues the event set to the given proxies (a transfer or conference gathers them). */
    final void deliverEvents(JtapiCallEventSet eventSet, VectorLight proxies)
    {
        // A null list delivers nothing.
        if (proxies == null)
            return;
        for (Enumeration e = proxies.elements(); e.hasMoreElements(); )
            ((ObserverProxy) e.nextElement()).queueEvents(eventSet);
    }

    // ------------------------------------------------------------------
    // Capability checks (CallCapabilitiesImpl)
    // ------------------------------------------------------------------

    /** An idle call can connect from a local address that is on the terminal. */
    final boolean canConnect(Terminal terminal, Address address)
    {
        if (internalState != Call.IDLE)
            return false;
        // Without both a terminal and an address, only the state is checked.
        if (terminal == null || address == null)
            return true;
        // The address must belong to this provider and have a line on the terminal.
        return (address instanceof IntraProviderAddress) && ((IntraProviderAddress) address).getLine(terminal) != null;
    }

    final boolean canDrop()
    {
        return internalState == Call.ACTIVE;
    }

    /** A transfer or conference needs an active call with a controlling CTI call. */
    final boolean canTransfer()
    {
        // findControllerCCNCall(null) needs a live local party in the CONNECTED state that has a
        // CTI call.
        return internalState == Call.ACTIVE && findControllerCCNCall(null) != null;
    }

    final boolean canConference()
    {
        return internalState == Call.ACTIVE && findControllerCCNCall(null) != null;
    }

    /** Consult starts from an idle call. */
    final boolean canConsult()
    {
        return internalState == Call.IDLE;
    }

    /**
     * The conference enable flag may be changed until the call is invalid.
     */
    final void canSetConferenceEnable() throws InvalidStateException
    {
        // Any state but INVALID allows the change.
        if (internalState == Call.INVALID) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "setConferenceEnable not allowed on an invalid call"));
        }
    }

    public final void setConferenceEnable(boolean enable) throws InvalidStateException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: setConferenceEnable " + enable);
        canSetConferenceEnable();
        conferenceEnable = enable;
    }

    public final boolean getConferenceEnable()
    {
        return conferenceEnable;
    }

    // ------------------------------------------------------------------
    // Call control
    // ------------------------------------------------------------------

    public final Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, InvalidStateException, MethodNotSupportedException
    {
        return connect(origterm, origaddr, dialedDigits, FEATUREPRIORITY_NORMAL);
    }

    /**
     * Places the call from the address on the terminal through the line's call initiate, and
     * waits until CallManager has the remote connection (connectSignal) or the post-condition
     * time runs out.
     */
    public final Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits, int featurePriority)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, InvalidStateException, MethodNotSupportedException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: connect terminal=" + origterm + " address=" + origaddr
                    + " dialedDigits=" + dialedDigits + " featurePriority=" + featurePriority);
        // The checks run in this order: provider, call state, arguments, feature priority, address
        // domain, then line on the terminal.
        provider.assertValidState();
        if (internalState != Call.IDLE) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call must be IDLE to connect"));
        }
        // Empty digits are rejected in the same way as missing ones.
        if (origterm == null || origaddr == null || dialedDigits == null || dialedDigits.length() == 0) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("connect needs a terminal, an address and digits to dial"));
        }
        // Both ends of the range are allowed.
        if (featurePriority < FEATUREPRIORITY_NORMAL || featurePriority > FEATUREPRIORITY_EMERGENCY) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Invalid feature priority " + featurePriority));
        }
        if (!(origaddr instanceof IntraProviderAddress)) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Address " + origaddr + " is not in the provider's domain"));
        }
        IntraProviderAddress address = (IntraProviderAddress) origaddr;
        ICCNLine line = address.getLine(origterm);
        if (line == null) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Address " + origaddr + " is not on terminal " + origterm));
        }

        // The calling party is recorded before the request goes out, so events that arrive while
        // it runs already find it.
        setCallingAddress(address, true, true);
        callingTerminal = origterm;
        // CallManager knows the one condition under both names: the connections-added name is the
        // one it interrupts, with the cause, when the call goes invalid
        CountedCondition signal = connectSignal = connsAddedSemaphore = new CountedCondition();
        try {
            try {
                line.Connect(globalCallID, dialedDigits, address.getName(), null, null, 0, featurePriority);
            } catch (CCNException ex) {
                // A null connectSignal marks the request as failed, so no wait follows.
                connectSignal = null;
                throwForCCNException(ex, "connect");
            }
            if (connectSignal != null) {
                connectSignal.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
                // Counted when the called party's connection is created (ConnectionImpl) or for a
                // call to oneself; interrupted with the cause once an external party's connection
                // exists, or when the call ended first. Nothing within the time is a timeout.
                if (signal.test() < 1 && !signal.interrupted()) {
                    provider.getExHandler().throwPlatformException(this,
                            new PlatformExceptionImpl("Timeout - Could not meet post conditions of connect()"));
                }
                // A signal interrupted short of a count on a call that is still valid counts as
                // success, because an external party's connection exists. Only an ended call
                // reports the cause.
                if (signal.test() < 1 && internalState == Call.INVALID) {
                    provider.getExHandler().throwPlatformException(this,
                            new PlatformExceptionImpl("Could not meet post conditions of connect()", signal.getCause()));
                }
            }
        } finally {
            // Both names are cleared however the request ends, so later events cannot count a
            // finished request.
            connectSignal = null;
            connsAddedSemaphore = null;
        }
        // The result is null if the call has no connections yet.
        return getConnections();
    }

    /**
     * Disconnects every local party of the active call through its CTI call.
     */
    public final void drop() throws PrivilegeViolationException, ResourceUnavailableException,
            MethodNotSupportedException, InvalidStateException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: drop");
        provider.assertValidState();
        if (!canDrop()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call must be ACTIVE to drop"));
        }
        Connection[] conns = getConnections();
        // A call with no connections ends the request quietly.
        if (conns == null)
            return;
        boolean dropped = false;
        for (int i = 0; i < conns.length; i++) {
            ConnectionImpl c = (ConnectionImpl) conns[i];
            // Only live parties of this provider are disconnected; external parties are not
            // touched.
            if (c.isDisconnected() || !(c.getAddress() instanceof IntraProviderAddress))
                continue;
            ICCNCall[] ccnCalls = c.getCCNCalls();
            if (ccnCalls == null)
                continue;
            // A connection can hold several CTI calls, and each one is disconnected.
            for (int j = 0; j < ccnCalls.length; j++) {
                try {
                    ccnCalls[j].Disconnect();
                    dropped = true;
                } catch (CCNException ex) {
                    // a party the switch cleared with one dropped before, its events still on the way
                    if (!dropped)
                        throwForCCNException(ex, "drop");
                }
            }
        }
    }

    /**
     * Completes a transfer between this call and the other: the CTI call of the controller (the
     * local party on both calls) completes the transfer with the other call's CTI call.
     */
    public final void transfer(Call otherCall) throws InvalidArgumentException, InvalidStateException,
            InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: transfer call=" + otherCall);
        // The other call and the common party are checked before this call's own state, so
        // argument and party errors come first.
        ICCNCall[] pair = controllerPair(otherCall, "transfer");
        if (!canTransfer()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call cannot be transferred in this state"));
        }
        CallImpl other = (CallImpl) otherCall;
        // One condition is shared by both calls, so events on either call can count it.
        eventCondition = new CountedCondition();
        other.eventCondition = eventCondition;
        try {
            try {
                pair[0].CompleteTransfer(pair[1]);
            } catch (CCNException ex) {
                throwForCCNException(ex, "transfer");
            }
            // The wait's outcome is not checked; the request returns after the count or the
            // timeout alike.
            eventCondition.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
        } finally {
            eventCondition = null;
            other.eventCondition = null;
        }
    }

    public final Connection transfer(String address) throws InvalidArgumentException, InvalidStateException,
            InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException
    {
        return transfer(address, null, null);
    }

    /**
     * Blind transfer of the controller's party to the destination; the facility and client matter
     * codes, when given, go with the request as its user data.
     */
    public final Connection transfer(String destination, String facilityCode, String clientMatterCode)
            throws InvalidArgumentException, InvalidStateException, InvalidPartyException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: transfer destination=" + destination);
        provider.assertValidState();
        if (destination == null || destination.length() == 0) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("transfer needs a destination"));
        }
        if (!canTransfer()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call cannot be transferred in this state"));
        }
        ICCNCall controller = findControllerCCNCall(null);
        byte[] info = null;
        // User data is sent only when a code is given, as "facility#clientMatter"; facility "12"
        // alone gives "12#". The bytes use the platform default charset.
        if (facilityCode != null || clientMatterCode != null)
            info = ((facilityCode == null ? "" : facilityCode) + "#" + (clientMatterCode == null ? "" : clientMatterCode)).getBytes();
        try {
            controller.BlindTransfer(globalCallID, destination, null, info);
        } catch (CCNException ex) {
            throwForCCNException(ex, "transfer");
        }
        AddressImpl[] addrs = getAddressImpls();
        // The destination's connection is returned only if it is already on the call; otherwise
        // the result is null.
        for (int i = 0; i < addrs.length; i++)
            if (destination.equals(addrs[i].getName()))
                return findConnection(addrs[i]);
        return null;
    }

    /**
     * Completes a conference of this call and the other through the controller's CTI call.
     */
    public final void conference(Call otherCall) throws InvalidStateException, InvalidArgumentException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: conference call=" + otherCall);
        ICCNCall[] pair;
        try {
            pair = controllerPair(otherCall, "conference");
        } catch (InvalidPartyException ex) {
            // This method does not declare InvalidPartyException, so a missing common party is
            // reported as an invalid argument.
            throw new InvalidArgumentExceptionImpl(ex.toString());
        }
        if (!canConference()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call cannot be conferenced in this state"));
        }
        // The conference ends on either call as its final call, so both carry the signal.
        CallImpl other = (CallImpl) otherCall;
        CountedCondition signal = new CountedCondition();
        completionSignal = signal;
        other.completionSignal = signal;
        try {
            try {
                pair[0].CompleteConference(pair[1]);
            } catch (CCNException ex) {
                throwForCCNException(ex, "conference");
            }
            // As with transfer, a timeout ends the wait without an error.
            signal.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
        } finally {
            completionSignal = null;
            other.completionSignal = null;
        }
    }

    /**
     * Joins several calls into this one through the controller's CTI call.
     */
    public final void conference(Call[] otherCalls) throws InvalidStateException, InvalidArgumentException,
            MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: conference calls=" + otherCalls);
        provider.assertValidState();
        if (otherCalls == null || otherCalls.length == 0) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("conference needs the calls to join"));
        }
        // A single call goes through the two-call conference.
        if (otherCalls.length == 1) {
            conference(otherCalls[0]);
            return;
        }
        if (!canConference()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call cannot be conferenced in this state"));
        }
        ICCNCall controller = null;
        ICCNCall[] toJoin = new ICCNCall[otherCalls.length];
        for (int i = 0; i < otherCalls.length; i++) {
            ICCNCall[] pair = null;
            try {
                pair = controllerPair(otherCalls[i], "conference");
            } catch (InvalidPartyException ex) {
                provider.getExHandler().throwInvalidArgumentException(this, new InvalidArgumentExceptionImpl(ex.toString()));
            }
            // Every pair is found against this call. The controller used is the last pair's, and
            // each other call supplies its CTI call to join.
            controller = pair[0];
            toJoin[i] = pair[1];
        }
        // Only this call carries the signal here, unlike the two-call form.
        completionSignal = new CountedCondition();
        try {
            try {
                controller.Join(toJoin);
            } catch (CCNException ex) {
                throwForCCNException(ex, "conference");
            }
            completionSignal.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
        } finally {
            completionSignal = null;
        }
    }

    /**
     * This idle call becomes the consult call of the terminal connection's call: the terminal
     * connection's CTI call sets up a conference (when conferencing is enabled) or a transfer to
     * the digits on this call's global call ID.
     */
    public final Connection[] consult(TerminalConnection tc, String dialedDigits) throws InvalidStateException,
            InvalidArgumentException, MethodNotSupportedException, ResourceUnavailableException,
            PrivilegeViolationException, InvalidPartyException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: consult tc=" + tc + " dialedDigits=" + dialedDigits);
        provider.assertValidState();
        if (!canConsult()) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call must be IDLE to consult"));
        }
        // Only this provider's terminal connections qualify, and empty digits are rejected.
        if (!(tc instanceof TerminalConnectionImpl) || dialedDigits == null || dialedDigits.length() == 0) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("consult needs a terminal connection of this provider and digits"));
        }
        TerminalConnectionImpl tcImpl = (TerminalConnectionImpl) tc;
        // 98 is the call-control TALKING state.
        if (tcImpl.getCallControlState() != 98) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(tc, 5, tc.getState(), "Terminal connection must be TALKING to consult"));
        }
        ICCNCall ccnCall = tcImpl.getCCNCall();
        // The consult link and calling party are set before the request goes out, so its events
        // find them.
        consultTerminalConnection = tc;
        consultingCall = (CallImpl) tc.getConnection().getCall();
        callingTerminal = tc.getTerminal();
        setCallingAddress(tc.getConnection().getAddress(), true, true);
        connectSignal = new CountedCondition();
        try {
            try {
                // conferenceEnable picks the setup: a conference when true, a transfer otherwise.
                if (conferenceEnable)
                    ccnCall.SetupConference(globalCallID, dialedDigits, null, null);
                else
                    ccnCall.SetupTransfer(globalCallID, dialedDigits, null, null, false);
            } catch (CCNException ex) {
                // A failed request leaves no consult link behind.
                connectSignal = null;
                consultTerminalConnection = null;
                consultingCall = null;
                throwForCCNException(ex, "consult");
            }
            // A timeout is not reported; whatever connections exist by then are returned, or null.
            if (connectSignal != null)
                connectSignal.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
        } finally {
            connectSignal = null;
        }
        return getConnections();
    }

    /**
     * Starts monitoring the target terminal connection's call from the monitoring address: the
     * monitoring line asks for this call to be set up with the target's number, partition and
     * call leg as its codes, and the monitor type and tone direction as its flags.
     */
    public final Connection[] startMonitor(Terminal monitorTerminal, Address monitorAddress,
            TerminalConnection monitoredTerminalConnection, int monitorType, int playToneDirection)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, InvalidStateException, MethodNotSupportedException
    {
        if (!(monitoredTerminalConnection instanceof TerminalConnectionImpl)) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("startMonitor needs a terminal connection of this provider"));
        }
        TerminalConnectionImpl target = (TerminalConnectionImpl) monitoredTerminalConnection;
        ICCNCall targetCall = target.getCCNCall();
        if (targetCall == null) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(target, 5, target.getState(), "Monitored terminal connection has no call"));
        }
        Address targetAddress = target.getConnection().getAddress();
        // Only an AddressImpl gives a partition; otherwise null is sent.
        String partition = (targetAddress instanceof AddressImpl) ? ((AddressImpl) targetAddress).getPartition() : null;
        // The target's call leg ID and its address name identify the call to monitor.
        return startMonitor(monitorTerminal, monitorAddress, targetCall.getCallID().callLegID,
                targetAddress.getName(), partition, monitorType, playToneDirection);
    }

    public final Connection[] startMonitor(Terminal monitorTerminal, Address monitorAddress, int monitorTargetCallID,
            String monitorTargetDN, String monitorTargetPartition, int monitorType, int playToneDirection)
            throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
            InvalidArgumentException, InvalidStateException, MethodNotSupportedException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("[" + this + "]Request: startMonitor terminal=" + monitorTerminal + " address="
                    + monitorAddress + " target=" + monitorTargetDN + "/" + monitorTargetCallID + " type=" + monitorType);
        provider.assertValidState();
        if (internalState != Call.IDLE) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(this, 1, internalState, "Call must be IDLE to start a monitor"));
        }
        // Only silent and whisper monitoring are accepted.
        if (monitorType != SILENT_MONITOR && monitorType != WHISPER_MONITOR) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Invalid monitor type " + monitorType));
        }
        // Tone directions from PLAYTONE_LOCALONLY to PLAYTONE_NOLOCAL_OR_REMOTE are allowed, both
        // ends included.
        if (playToneDirection < PLAYTONE_LOCALONLY || playToneDirection > PLAYTONE_NOLOCAL_OR_REMOTE) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Invalid play tone direction " + playToneDirection));
        }
        // The monitoring address must belong to this provider and be on the monitoring terminal.
        if (!(monitorAddress instanceof IntraProviderAddress)
                || ((IntraProviderAddress) monitorAddress).getLine(monitorTerminal) == null) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl("Address " + monitorAddress + " is not on terminal " + monitorTerminal));
        }
        ICCNLine line = ((IntraProviderAddress) monitorAddress).getLine(monitorTerminal);
        setCallingAddress(monitorAddress, true, true);
        callingTerminal = monitorTerminal;
        connectSignal = new CountedCondition();
        try {
            try {
                // The monitoring line names itself as the monitoring party.
                line.startMonitor(globalCallID, line.getName(), monitorTargetDN, monitorTargetPartition,
                        monitorTargetCallID, monitorType, playToneDirection);
            } catch (CCNException ex) {
                connectSignal = null;
                throwForCCNException(ex, "startMonitor");
            }
            // As with consult, a timeout is not reported.
            if (connectSignal != null)
                connectSignal.waitForCount(1, provider.getJtapiPostConditionTimeoutMillis());
        } finally {
            connectSignal = null;
        }
        return getConnections();
    }

    // ------------------------------------------------------------------
    // Helpers of the requests
    // ------------------------------------------------------------------

    /**
     * The CTI call of a local party of this call; with an address given, that party's, else the
     * first live local party's that is talking (connected).
     */
    private final ICCNCall findControllerCCNCall(AddressImpl address)
    {
        Connection[] conns = getConnections();
        if (conns == null)
            return null;
        for (int i = 0; i < conns.length; i++) {
            ConnectionImpl c = (ConnectionImpl) conns[i];
            // External and disconnected connections never control the call.
            if (!(c.getAddress() instanceof IntraProviderAddress) || c.isDisconnected())
                continue;
            if (address != null && !address.equals(c.getAddress()))
                continue;
            // A named address qualifies in any live state; otherwise only a CONNECTED party does.
            if (c.getCCNCall() != null && (address != null || c.getState() == Connection.CONNECTED))
                return c.getCCNCall();
        }
        return null;
    }

    /**
     * The CTI calls of the controller on this call and on the other call: the local address that
     * is connected on both.
     */
    private final ICCNCall[] controllerPair(Call otherCall, String request)
            throws InvalidArgumentException, InvalidPartyException, InvalidStateException
    {
        provider.assertValidState();
        // A call cannot be paired with itself.
        if (!(otherCall instanceof CallImpl) || otherCall == this) {
            provider.getExHandler().throwInvalidArgumentException(this,
                    new InvalidArgumentExceptionImpl(request + " needs another call of this provider"));
        }
        CallImpl other = (CallImpl) otherCall;
        if (other.getState() != Call.ACTIVE) {
            provider.getExHandler().throwInvalidStateException(this,
                    new InvalidStateExceptionImpl(other, 1, other.getState(), "Other call must be ACTIVE to " + request));
        }
        // The first local address that is live on both calls, in this call's connection order,
        // becomes the controller.
        AddressImpl[] addrs = getAddressImpls();
        for (int i = 0; i < addrs.length; i++) {
            if (!(addrs[i] instanceof IntraProviderAddress))
                continue;
            ICCNCall mine = getCCNCall(addrs[i]);
            ICCNCall theirs = other.getCCNCall(addrs[i]);
            ConnectionImpl myConn = findConnection(addrs[i]);
            ConnectionImpl theirConn = other.findConnection(addrs[i]);
            // Both CTI calls and both live connections are needed.
            if (mine != null && theirs != null && myConn != null && theirConn != null
                    && !myConn.isDisconnected() && !theirConn.isDisconnected())
                return new ICCNCall[] { mine, theirs };
        }
        provider.getExHandler().throwInvalidPartyException(this,
                new InvalidPartyExceptionImpl(0, "No local party is on both calls to " + request));
        return null;
    }

    /**
     * A CTI failure of a request: the same mapping as the neighbouring requests use, the CTI
     * result described in a platform exception.
     */
    private final void throwForCCNException(CCNException ex, String request)
    {
        int hr = ex.getHResult();
        // The CTI result code goes into the exception along with its decoded description.
        PlatformException pex = new PlatformExceptionImpl(request + " failed: " + JTAPIDecoder.getErrorDescription(hr), hr);
        provider.getExHandler().throwPlatformException(this, pex);
    }

    // ------------------------------------------------------------------
    // Object container and printing
    // ------------------------------------------------------------------

    public final Object setObject(Object o)
    {
        // Returns the previous object, which is null at first.
        Object old = applicationObject;
        applicationObject = o;
        return old;
    }

    public final Object getObject()
    {
        return applicationObject;
    }

    public final String toString()
    {
        return "Call:" + globalCallID;
    }

    /** The call with the CTI call leg, as the traces print it. */
    final String toString(ICCNCall ccnCall)
    {
        // Without a CTI call, the call prints as the plain call.
        return (ccnCall == null) ? toString() : toString() + "/" + ccnCall.getCallID();
    }
}
