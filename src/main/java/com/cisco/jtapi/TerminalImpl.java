/*
 * Represents one provider device. It resolves the device by name, builds or joins an address for
 * each of its lines, and serves as the device's event sink. Observers drive resource use: adding a
 * terminal or call observer opens the device (and the lines once in service), and removing the
 * last one lets refresh close it. Call events on the addresses are switched to follow the call
 * observers. Device callbacks update cached state and are wrapped as one-event sets queued to
 * every observer proxy; the enabled answers, many taken from the filter, choose which callbacks
 * the device reports. Pickup and unpark block on pickupCondition, which a new
 * TerminalConnectionImpl at this terminal sets.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CCNMediaCallSecurityIndicator;
import com.cisco.cti.client.CCNMediaEncryptionKeyInfo;
import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNVideoStreamInfo;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNDevice;
import com.cisco.cti.client.ICCNDeviceEvents;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.Condition;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoMultiMediaCapabilityInfo;
import com.cisco.jtapi.extensions.CiscoRTPInputProperties;
import com.cisco.jtapi.extensions.CiscoRTPOutputProperties;
import com.cisco.jtapi.extensions.CiscoRegistrationException;
import com.cisco.jtapi.extensions.CiscoTermEvFilter;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoUnregistrationException;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Enumeration;

import javax.telephony.Address;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalObserver;

/**
 * A terminal stands for one device of the provider. It holds the device's addresses (one per
 * line), opens the device when something observes the terminal or one of its addresses, and
 * turns the device's events into terminal events for its observers.
 */
public class TerminalImpl implements CiscoTerminal, ICCNDeviceEvents {

    /**
     * Pickup kinds passed to the line's Pickup request, in the order CiscoTerminal declares them.
     */
    private static final int PICKUP = 1;
    private static final int GROUP_PICKUP = 2;
    private static final int DIRECTED_PICKUP = 3;
    private static final int OTHER_PICKUP = 4;

    final ProviderImpl provider;
    final String deviceName;
    /**
     * Null when the provider has no device of that name. openDevice looks it up again, and
     * openDevice(ICCNDevice) and notifyRegistry replace it.
     */
    ICCNDevice device;
    final boolean monitored;
    /**
     * Also passed as the notify flag for the lines added in the constructor.
     */
    final boolean autoOpen;

    /** Addresses in line order; each is an IntraProviderAddress holding this terminal's line. */
    final VectorLight addresses = new VectorLight();

    /**
     * Terminal observers and their proxies are kept in parallel and changed under the
     * observerProxies lock. The call observer pair below uses the callObserverProxies lock.
     */
    final VectorLight observers = new VectorLight();
    final VectorLight observerProxies = new VectorLight();
    final VectorLight callObservers = new VectorLight();
    final VectorLight callObserverProxies = new VectorLight();

    /** CiscoTerminal.IN_SERVICE or OUT_OF_SERVICE, as the device last reported. */
    int state = CiscoTerminal.OUT_OF_SERVICE;
    /**
     * locale, supportedEncoding and the DND values come from the last DeviceInService; DNDChanged
     * and DNDOptionChanged also update the DND values. addObserver sends them to each new
     * observer.
     */
    int locale;
    int supportedEncoding;
    boolean dndStatus;
    int dndOption;
    String emLoginUsername;
    /**
     * Read from the device only once, in the constructor.
     */
    boolean registeredExtendByThisJtapi = false;
    /**
     * Records whether enableCallEvents ran last. It is compared with isReady to decide when to
     * switch call events on or off.
     */
    boolean callEventsEnabled = false;
    /**
     * A private copy: getFilter and setFilter copy through copyFrom, so a caller's object never
     * becomes the live filter.
     */
    private CiscoTermEvFilterImpl filter = new CiscoTermEvFilterImpl();
    /**
     * An application object that this code stores but never interprets.
     */
    private Object object;
    // Set when a call comes here (a terminal connection is created at this terminal); a new one
    // for each pickup or unpark.
    private volatile Condition pickupCondition = new Condition();

    /**
     * Without a device no lines are added, and getAddresses returns null until LineAdded supplies
     * one.
     */
    TerminalImpl(ProviderImpl provider, String name, boolean monitored, boolean autoOpen, int cause) {
        this.provider = provider;
        this.deviceName = name;
        this.monitored = monitored;
        this.autoOpen = autoOpen;
        device = provider.getCCNDevice(name);
        if (device != null) {
            registeredExtendByThisJtapi = device.isRegisteredExtendByThisApp();
            for (Enumeration e = device.EnumerateLines(); e.hasMoreElements(); ) {
                addAddress((ICCNLine) e.nextElement(), autoOpen, cause);
            }
        }
    }

    /**
     * The address kind for a line; RouteTerminalImpl gives route addresses.
     */
    IntraProviderAddress createAddress(ICCNLine line) {
        // An intercom line becomes an address that also keeps the line itself.
        if (line.isIntercomLine()) {
            return new CiscoIntercomAddressImpl(line.getName(), line.getPartition(), provider, line);
        }
        return new IntraProviderAddress(line.getName(), line.getPartition(), provider);
    }

    /**
     * Finds or creates the line's address, puts this terminal's line on it and tells the provider:
     * a new address is added to the provider, and the address is reported added to this terminal.
     */
    final IntraProviderAddress addAddress(ICCNLine line, boolean notify, int cause) {
        // Addresses are shared across terminals by name and partition. A line that two devices
        // have therefore becomes one address holding a line for each terminal.
        IntraProviderAddress addr = provider.getIntraProviderAddress(line.getName(), line.getPartition());
        boolean created = (addr == null);
        if (created) {
            addr = createAddress(line);
        }
        // The line is attached even when the address already existed.
        addr.addTerminalLine(this, line);
        synchronized (addresses) {
            // The contains check keeps a repeated LineAdded for the same line from listing the
            // address twice.
            if (!addresses.contains(addr)) {
                addresses.addElement(addr);
            }
        }
        // Only a newly created address is added to the provider; the added-to-terminal notice
        // below is sent every time.
        if (created) {
            provider.addIntraProviderAddress(addr, notify, cause);
        }
        provider.notifyAddressAddedToTerminal(addr, this, notify, cause);
        return addr;
    }

    // ------------------------------------------------------------------ device open and close

    final boolean isDeviceOpen() {
        // A missing device counts as closed.
        return device != null && device.isOpen();
    }

    /**
     * Opens the device with this terminal as its event sink. A failure is reported as
     * DeviceOpenFailedException through the exception handler.
     */
    final void openDevice() throws DeviceOpenFailedException {
        // The device is looked up again by name if the first lookup found none.
        if (device == null) {
            device = provider.getCCNDevice(deviceName);
        }
        // With no device, the failure is reported and the method returns without touching
        // anything.
        if (device == null) {
            provider.getExHandler().handleException(this,
                    new DeviceOpenFailedException(this + " no device " + deviceName));
            return;
        }
        // Open is sent only to a closed device, so repeated calls while open send nothing.
        if (!device.isOpen()) {
            try {
                if (provider.jtapiImplDebugTraceEnabled())
                    provider.jtapiImplDebugTrace("[" + this + "] opening device");
                device.Open(this, 0);
            } catch (Exception ex) {
                provider.getExHandler().handleException(this,
                        new DeviceOpenFailedException(this + " caught " + ex));
            }
        }
    }

    /**
     * The device the provider hands on (after it was re-created) replaces the one held, and is
     * opened again if something needs it; a failure is only traced.
     */
    final void openDevice(ICCNDevice newDevice) {
        // The new device is kept even when nothing observes the terminal; it is opened only if
        // something does.
        device = newDevice;
        if (isObserved()) {
            try {
                openDevice();
            } catch (DeviceOpenFailedException ex) {
                provider.jtapiDebugTrace("[" + this + "] openDevice: " + ex);
            }
        }
    }

    /**
     * Opens the device for an address whose line must open; the lines open when the device comes
     * in service.
     */
    final void openDevice(IntraProviderAddress addr) throws DeviceOpenFailedException {
        openDevice();
        // The line opens here only if the device is already open and in service. Otherwise
        // DeviceInService opens it through openLines.
        if (isDeviceOpen() && state == CiscoTerminal.IN_SERVICE) {
            try {
                addr.openLine(this, addr);
            } catch (LineOpenFailedException ex) {
                provider.jtapiDebugTrace("[" + this + "] openDevice: " + ex);
            }
        }
    }

    /**
     * Opens the device when it is not open yet.
     */
    final void tryOpen() throws DeviceOpenFailedException {
        if (!isDeviceOpen()) {
            openDevice();
        }
    }

    final void closeDevice() {
        // Close failures are only traced, so removal and refresh carry on.
        if (device != null && device.isOpen()) {
            try {
                device.Close();
            } catch (Exception ex) {
                provider.jtapiImplDebugTrace("[" + this + "] closeDevice caught " + ex);
            }
        }
    }

    /** Terminal observers, terminal call observers or an address observed on this terminal. */
    private final boolean isObserved() {
        // Observers on any one address are enough to keep the device needed.
        if (!observers.isEmpty() || !callObservers.isEmpty()) {
            return true;
        }
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            IntraProviderAddress a = (IntraProviderAddress) addrs[i];
            if (a.hasObservers() || a.hasCallObservers()) {
                return true;
            }
        }
        return false;
    }

    /**
     * After an address closed its lines: the device is closed when nothing observes the terminal
     * or its addresses any more.
     */
    final void refresh() {
        // A registered device stays open even with no observers.
        if (!isObserved() && !isRegistered()) {
            closeDevice();
        }
    }

    final void activateAddress(IntraProviderAddress addr) throws DeviceOpenFailedException {
        synchronized (addresses) {
            // Keeps the address list free of duplicates, as addAddress does.
            if (!addresses.contains(addr)) {
                addresses.addElement(addr);
            }
        }
        // The terminal line opens when the address is observed or when call observers on this
        // terminal want every line.
        if (addr.hasObservers() || addr.hasCallObservers() || isReady()) {
            try {
                addr.openTerminalLine(this);
            } catch (LineOpenFailedException ex) {
                provider.jtapiDebugTrace("[" + this + "] activateAddress: " + ex);
            }
        }
    }

    final void handleActivated() {
        // Only an observed terminal reopens its device; failures are traced.
        if (isObserved()) {
            try {
                tryOpen();
            } catch (Exception ex) {
                provider.jtapiDebugTrace("[" + this + "] handleActivated: " + ex);
            }
        }
    }

    final boolean isRemovable() {
        // Registered terminals are kept; any other terminal may be removed.
        return !isRegistered();
    }

    /** A plain terminal can always be released; media terminals add their registration. */
    boolean isReleasable() {
        // Releasable only when neither terminal observers nor terminal call observers remain.
        return observers.isEmpty() && callObservers.isEmpty();
    }

    final void prepareForRemoval() {
        // Each address drops this terminal's line before the device is closed.
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            ((IntraProviderAddress) addrs[i]).closeLine(this);
        }
        closeDevice();
    }

    final boolean hasSharedLines() {
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            // More than one line on an address means another terminal shares it.
            if (((IntraProviderAddress) addrs[i]).getallLines().size() > 1) {
                return true;
            }
        }
        return false;
    }

    final ICCNDevice getMediaDevice() {
        return device;
    }

    final boolean isRemoteTerminal() {
        return this instanceof RemoteTerminalImpl;
    }

    /**
     * A registration just made: the device is opened with this terminal as sink, so its events
     * reach the terminal.
     */
    final void notifyRegistry(ICCNDevice registry) throws CiscoRegistrationException {
        // The registered device replaces the held one first, so openDevice opens it with this
        // terminal as sink. If the open fails, registration fails, with the open error text
        // wrapped in CiscoRegistrationException.
        device = registry;
        try {
            openDevice();
        } catch (DeviceOpenFailedException ex) {
            throw new CiscoRegistrationExceptionImpl("Caught " + ex);
        }
    }

    final void setEMLoginUsername(String name) {
        emLoginUsername = name;
    }

    final void setPickupCondition() {
        // Signals whoever waits in doPickup or unPark on the current condition.
        pickupCondition.set();
    }

    // ------------------------------------------------------------------ call events

    /** True while call observers on this terminal want call events. */
    final boolean isReady() {
        return !callObservers.isEmpty();
    }

    final boolean needsCallEvents() {
        // needsCallEvents and canDisableCallEvents each flip one way. For example, the first call
        // observer with callEventsEnabled false gives needs=true, so enableCallEvents runs;
        // removing the last one with the flag true gives canDisable=true.
        return isReady() && !callEventsEnabled;
    }

    final boolean canDisableCallEvents() {
        return callEventsEnabled && !isReady();
    }

    final void enableCallEvents() {
        callEventsEnabled = true;
        // Every address of the terminal gets call events switched on.
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            ((IntraProviderAddress) addrs[i]).ensureCallEventsEnabled();
        }
    }

    final void disableCallEvents() {
        callEventsEnabled = false;
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            IntraProviderAddress a = (IntraProviderAddress) addrs[i];
            // An address is only switched off when it no longer needs call events for any other
            // reason.
            if (a.needsNoCallEvents()) {
                a.ensureCallEventsDisabled();
            }
        }
    }

    final VectorLight getCallObserverProxies() {
        return callObserverProxies;
    }

    /**
     * Returns the first terminal connection of this terminal found in the call, or null.
     */
    final TerminalConnection getTerminalConnectionFor(CallImpl call) {
        Connection[] conns = call.getConnections();
        for (int i = 0; conns != null && i < conns.length; i++) {
            TerminalConnection[] tcs = conns[i].getTerminalConnections();
            for (int j = 0; tcs != null && j < tcs.length; j++) {
                if (tcs[j].getTerminal() == this) {
                    return tcs[j];
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ events to observers

    final void dispatchEvents(JtapiTerminalEventSet evs) {
        // Holds the observer list lock so proxies cannot be added or removed while events are
        // queued.
        synchronized (observerProxies) {
            for (Enumeration e = observerProxies.elements(); e.hasMoreElements(); ) {
                ((ObserverProxy) e.nextElement()).queueEvents(evs);
            }
        }
    }

    final void postEvents(JtapiTerminalEventSet evs) {
        dispatchEvents(evs);
    }

    private final void post(TermEvImpl ev) {
        // Each posted event starts a new meta event and travels alone in its set.
        ev.setNewMetaEvent();
        VectorLight v = new VectorLight();
        v.addElement(ev);
        dispatchEvents(new JtapiTerminalEventSet(v.elements()));
    }

    // ------------------------------------------------------------------ Terminal

    public String getName() {
        return deviceName;
    }

    public final Provider getProvider() {
        return provider;
    }

    public final Address[] getAddresses() {
        synchronized (addresses) {
            // An empty list yields null, not an empty array, which is why callers test for null
            // before looping.
            if (addresses.isEmpty()) {
                return null;
            }
            Address[] a = new Address[addresses.size()];
            addresses.copyInto(a);
            return a;
        }
    }

    public final TerminalConnection[] getTerminalConnections() {
        VectorLight tcv = new VectorLight();
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            // Each address is cast to AddressImpl to reach its connections.
            Connection[] conns = ((AddressImpl) addrs[i]).getConnections();
            for (int j = 0; conns != null && j < conns.length; j++) {
                TerminalConnection[] tcs = conns[j].getTerminalConnections();
                for (int k = 0; tcs != null && k < tcs.length; k++) {
                    // The contains check stops a terminal connection reached through more than one
                    // address from being listed twice.
                    if (tcs[k].getTerminal() == this && !tcv.contains(tcs[k])) {
                        tcv.addElement(tcs[k]);
                    }
                }
            }
        }
        if (tcv.isEmpty()) {
            return null;
        }
        TerminalConnection[] result = new TerminalConnection[tcv.size()];
        tcv.copyInto(result);
        return result;
    }

    /**
     * The first observer opens the device; it is told the terminal's current state at once.
     */
    public final void addObserver(TerminalObserver observer)
            throws ResourceUnavailableException, MethodNotSupportedException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: addObserver(" + observer + ")");
        // A null observer is ignored without error.
        if (observer == null) {
            return;
        }
        // A restricted device is refused with a PlatformException thrown directly, not through the
        // handler.
        if (isRestricted()) {
            throw new PlatformExceptionImpl("Terminal is restricted", -1932787501);
        }
        ObserverProxy proxy;
        synchronized (observerProxies) {
            // Adding the same observer twice does nothing.
            if (observers.contains(observer)) {
                return;
            }
            proxy = provider.findObserverProxy(observer, this);
            observers.addElement(observer);
            observerProxies.addElement(proxy);
        }
        // the state before the open is queued first, so the device's own events follow it
        TermEvImpl ev = (state == CiscoTerminal.IN_SERVICE)
                ? new CiscoTermInServiceEvImpl(this, locale, supportedEncoding, dndStatus, dndOption)
                : new CiscoTermOutOfServiceEvImpl(this, 100);
        ev.setNewMetaEvent();
        VectorLight v = new VectorLight();
        v.addElement(ev);
        // The initial state goes only to the new observer's proxy, not to those already observing.
        proxy.queueEvents(new JtapiTerminalEventSet(v.elements()));
        try {
            // A failed open is only traced; the observer stays registered.
            openDevice();
        } catch (DeviceOpenFailedException ex) {
            provider.jtapiDebugTrace("[" + this + "] addObserver: " + ex);
        }
    }

    public final TerminalObserver[] getObservers() {
        synchronized (observerProxies) {
            if (observers.isEmpty()) {
                return null;
            }
            TerminalObserver[] o = new TerminalObserver[observers.size()];
            observers.copyInto(o);
            return o;
        }
    }

    public final void removeObserver(TerminalObserver observer) {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: removeObserver(" + observer + ")");
        synchronized (observerProxies) {
            if (!observers.contains(observer)) {
                return;
            }
            // The proxy list entry is found through the provider's lookup, and the provider then
            // drops the proxy for this terminal.
            observerProxies.removeElement(provider.getObserverProxy(observer));
            observers.removeElement(observer);
            provider.removeObserverProxyForced(observer, this);
        }
        // Removing the last observer may close the device.
        refresh();
    }

    /**
     * Call observers on a terminal open every line of the terminal with call events on.
     */
    public final void addCallObserver(CallObserver observer)
            throws ResourceUnavailableException, MethodNotSupportedException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: addCallObserver(" + observer + ")");
        if (observer == null) {
            return;
        }
        // Duplicates are ignored, and a new proxy is created for the call observer.
        synchronized (callObserverProxies) {
            if (callObservers.contains(observer)) {
                return;
            }
            callObserverProxies.addElement(provider.createObserverProxy(observer, this));
            callObservers.addElement(observer);
        }
        try {
            // Opens the device, opens the lines if in service, then switches call events on if
            // needed. Any failure in these steps is only traced.
            openDevice();
            if (state == CiscoTerminal.IN_SERVICE) {
                openLines();
            }
            if (needsCallEvents()) {
                enableCallEvents();
            }
        } catch (Exception ex) {
            provider.jtapiDebugTrace("[" + this + "] addCallObserver: " + ex);
        }
    }

    public final CallObserver[] getCallObservers() {
        synchronized (callObserverProxies) {
            if (callObservers.isEmpty()) {
                return null;
            }
            CallObserver[] o = new CallObserver[callObservers.size()];
            callObservers.copyInto(o);
            return o;
        }
    }

    public final void removeCallObserver(CallObserver observer) {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: removeCallObserver(" + observer + ")");
        synchronized (callObserverProxies) {
            if (!callObservers.contains(observer)) {
                return;
            }
            callObserverProxies.removeElement(provider.getObserverProxy(observer));
            callObservers.removeElement(observer);
            provider.removeObserverProxyForced(observer, this);
        }
        // Call events go off before the addresses re-evaluate, and refresh may then close the
        // device.
        if (canDisableCallEvents()) {
            disableCallEvents();
        }
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            ((IntraProviderAddress) addrs[i]).updateObserversState();
        }
        refresh();
    }

    /**
     * Opens this terminal's line on each address that something observes.
     */
    private final void openLines() {
        Address[] addrs = getAddresses();
        for (int i = 0; addrs != null && i < addrs.length; i++) {
            IntraProviderAddress a = (IntraProviderAddress) addrs[i];
            // With call observers on the terminal, every line opens, whether or not its address is
            // observed.
            if (a.hasObservers() || a.hasCallObservers() || isReady()) {
                try {
                    a.openLine(this, a);
                } catch (Exception ex) {
                    provider.jtapiDebugTrace("[" + this + "] openLine " + a + ": " + ex);
                }
            }
        }
    }

    // ------------------------------------------------------------------ CiscoTerminal

    public int getRegistrationState() {
        // The registration state is the same service state that getState returns.
        return getState();
    }

    public int getState() {
        return state;
    }

    public CiscoRTPInputProperties getRTPInputProperties() throws InvalidStateException {
        // Always throws, since these properties come with the RTP events per call.
        throw new InvalidStateExceptionImpl(this, 2, getState(), "RTP properties are known per call through the RTP events");
    }

    public CiscoRTPOutputProperties getRTPOutputProperties() throws InvalidStateException {
        throw new InvalidStateExceptionImpl(this, 2, getState(), "RTP properties are known per call through the RTP events");
    }

    public final String sendData(String data) throws InvalidStateException, MethodNotSupportedException {
        // Converts with the platform default charset in both directions; a null reply stays null.
        byte[] reply = sendData(data == null ? null : data.getBytes());
        return reply == null ? null : new String(reply);
    }

    public final byte[] sendData(byte[] data) throws InvalidStateException, MethodNotSupportedException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: sendData()");
        provider.assertValidState();
        // Data can only be sent while in service; null data is reported through the handler.
        checkInService();
        if (data == null) {
            provider.getExHandler().handleException(this,
                    new PlatformExceptionImpl("sendData: data is null", -1932787630));
        }
        try {
            return device.SendDeviceDataObject(data, data.length, null);
        } catch (Exception ex) {
            handleCCN(ex);
        }
        // Reached only after a device error was reported.
        return null;
    }

    public final CiscoTermEvFilter getFilter() {
        // A copy is returned, so changes to it do not touch the live filter.
        CiscoTermEvFilterImpl f = new CiscoTermEvFilterImpl();
        f.copyFrom(filter);
        return f;
    }

    /**
     * A new filter changes the events the device reports, so the device's filter is resent.
     */
    public final void setFilter(CiscoTermEvFilter newFilter) {
        // A null filter keeps the current one.
        if (newFilter == null) {
            return;
        }
        CiscoTermEvFilterImpl f = new CiscoTermEvFilterImpl();
        f.copyFrom(newFilter);
        filter = f;
        // The device is told to pick up the new filter only while it is open.
        if (isDeviceOpen()) {
            try {
                device.ChangeEventFilter();
            } catch (Exception ex) {
                provider.jtapiDebugTrace("[" + this + "] setFilter caught " + ex);
            }
        }
    }

    /**
     * Unparks the call parked at the address onto this terminal's line of that address, waits
     * until it comes here and returns its terminal connection at this terminal.
     */
    public final TerminalConnection unPark(Address parkedAt, String unparkType)
            throws InvalidStateException, InvalidArgumentException, ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: unPark(" + parkedAt + ", " + unparkType + ")");
        provider.assertValidState();
        // Refuses an address on which this terminal holds no line.
        if (!(parkedAt instanceof IntraProviderAddress) || getLineOf((IntraProviderAddress) parkedAt) == null) {
            provider.getExHandler().handleException(this,
                    new InvalidArgumentExceptionImpl(parkedAt + " is not an address of " + this, -1932787630));
        }
        IntraProviderAddress addr = (IntraProviderAddress) parkedAt;
        CCNGlobalCallID gcid = new CCNGlobalCallID(0, 0);
        // A snapshot of this terminal's connections, used to spot the one the unpark creates.
        TerminalConnection[] before = getTerminalConnections();
        // A fresh condition is installed before the request. A connection created by the unpark
        // then sets this one, not an older condition that is already set.
        pickupCondition = new Condition();
        addr.unPark(this, gcid, unparkType);
        // The wait ends at the timeout even if no call arrived.
        pickupCondition.waitTrue(provider.getJtapiPostConditionTimeoutMillis());
        TerminalConnection[] after = getTerminalConnections();
        // Returns the first connection not in the snapshot. For example, before [A] and after [A,
        // B] gives B; if nothing new appeared, the result is null.
        for (int i = 0; after != null && i < after.length; i++) {
            if (before == null || !Arrays.asList(before).contains(after[i])) {
                return after[i];
            }
        }
        return null;
    }

    public final int getDeviceState() throws InvalidStateException {
        provider.assertValidState();
        try {
            return device.getDeviceState();
        } catch (Exception ex) {
            handleCCN(ex);
        }
        // Reached only after a device error was reported.
        return CiscoTerminal.DEVICESTATE_UNKNOWN;
    }

    public final int getSupportedEncoding() throws InvalidStateException {
        // The cached values are only given while in service.
        checkInService();
        return supportedEncoding;
    }

    public final int getLocale() throws InvalidStateException {
        checkInService();
        return locale;
    }

    public final boolean isRestricted() {
        return device != null && device.isRestricted();
    }

    public final void createSnapshot() throws InvalidStateException {
        provider.assertValidState();
        checkInService();
        try {
            device.createSnapshot();
        } catch (Exception ex) {
            handleCCN(ex);
        }
    }

    public final String getAltScript() throws InvalidStateException {
        checkInService();
        return device.getAltScript();
    }

    public final int getProtocol() {
        return device.getProtocol();
    }

    public final void setDNDStatus(boolean status) throws InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: setDNDStatus(" + status + ")");
        provider.assertValidState();
        checkInService();
        try {
            device.SetDNDStatus(status);
        } catch (Exception ex) {
            handleCCN(ex);
        }
    }

    public final boolean getDNDStatus() throws InvalidStateException {
        checkInService();
        return device.GetDNDStatus();
    }

    public final int getDNDOption() throws InvalidStateException {
        checkInService();
        try {
            return device.GetDNDOption();
        } catch (Exception ex) {
            handleCCN(ex);
        }
        // Falls back to the cached option when the device query fails.
        return dndOption;
    }

    public final int getIPAddressingMode() {
        return device.getIPAddressingMode();
    }

    public final String getEMLoginUsername() throws InvalidStateException {
        provider.assertValidState();
        return emLoginUsername;
    }

    public final CiscoCall pickup(Address address) throws InvalidStateException {
        // The four pickup kinds differ only in the kind passed and the target: null, the pickup
        // group, or the directory number.
        return doPickup(address, PICKUP, null);
    }

    public final CiscoCall groupPickup(Address address, String pickupGroup) throws InvalidStateException {
        return doPickup(address, GROUP_PICKUP, pickupGroup);
    }

    public final CiscoCall directedPickup(Address address, String targetDirectoryNumber) throws InvalidStateException {
        return doPickup(address, DIRECTED_PICKUP, targetDirectoryNumber);
    }

    public final CiscoCall otherPickup(Address address) throws InvalidStateException {
        return doPickup(address, OTHER_PICKUP, null);
    }

    /**
     * Asks the line for the pickup and waits until the picked-up call is offered here (the call
     * manager sets the pickup condition), then returns that call.
     */
    private final CiscoCall doPickup(Address address, int type, String target) throws InvalidStateException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: pickup(" + address + ", " + type + ", " + target + ")");
        provider.assertValidState();
        checkInService();
        // Uses this terminal's own line on the address; an address the terminal lacks is reported
        // as an invalid state.
        ICCNLine line = (address instanceof IntraProviderAddress) ? getLineOf((IntraProviderAddress) address) : null;
        if (line == null) {
            provider.getExHandler().handleException(this,
                    new InvalidStateExceptionImpl(this, 2, getState(), address + " is not on " + this));
            return null;
        }
        CCNGlobalCallID gcid = null;
        try {
            // The condition is renewed before Pickup, for the same reason as in unPark.
            pickupCondition = new Condition();
            gcid = line.Pickup(type, target);
        } catch (Exception ex) {
            handleCCN(ex);
            return null;
        }
        // Waits up to the provider timeout even if the call never arrives.
        pickupCondition.waitTrue(provider.getJtapiPostConditionTimeoutMillis());
        // The call is looked up by the global ID that Pickup returned; a null ID gives null.
        return gcid == null ? null : provider.getCallFactory().findCall(gcid);
    }

    public final int getLoginType() throws InvalidStateException {
        provider.assertValidState();
        // Without an EM login name there is no login. Otherwise a visiting device means a visitor
        // login and any other device a native one.
        if (emLoginUsername == null) {
            return CiscoTerminal.NO_LOGIN;
        }
        return device.isVisitingDevice() ? CiscoTerminal.VISITOR_LOGIN : CiscoTerminal.NATIVE_LOGIN;
    }

    public final InetAddress getIPV4Address() throws InvalidStateException, MethodNotSupportedException {
        provider.assertValidState();
        return device.getIPV4Address();
    }

    public final InetAddress getIPV6Address() throws InvalidStateException, MethodNotSupportedException {
        provider.assertValidState();
        return device.getIPV6Address();
    }

    public boolean isRegistered() {
        return device != null && device.isRegistered();
    }

    public final int getRollOverConfig() throws InvalidStateException {
        provider.assertValidState();
        return device.getRoleOverMode();
    }

    public final boolean canConsultCallRollOver(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canConsultCallRollOver(mode);
    }

    public final boolean canOutBoundCallRollOver(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canOutBoundCallRollOver(mode);
    }

    public final boolean canJoinAcrossLines(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canJoinAcrossLines(mode);
    }

    public final boolean canDirectTransferAcrossLines(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canDirectTransferAcrossLines(mode);
    }

    public final boolean canJoinOnSameLine(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canJoinOnSameLine(mode);
    }

    public final boolean canDirectTransferOnSameLine(int mode) throws InvalidStateException {
        provider.assertValidState();
        return device.canDirectTransferOnSameLine(mode);
    }

    public final boolean isBuiltInBridgeEnabled() throws InvalidStateException, MethodNotSupportedException {
        provider.assertValidState();
        return device.isBuiltInBridgeEnabled();
    }

    /** Only terminals that register media (CTI ports, route points, remote devices) register. */
    public void register() throws CiscoRegistrationException, MethodNotSupportedException {
        // Plain terminals always refuse register and unregister; media terminal classes provide
        // their own.
        throw new MethodNotSupportedExceptionImpl("register is not supported on " + this);
    }

    public void unregister() throws CiscoUnregistrationException, MethodNotSupportedException {
        throw new MethodNotSupportedExceptionImpl("unregister is not supported on " + this);
    }

    public final int getType() {
        // A missing device reports the unknown type and a null type name.
        return device == null ? CiscoTerminal.DEVICETYPE_UNKNOWN : device.getType();
    }

    public final String getTypeName() {
        return device == null ? null : device.getTypeName();
    }

    public final CiscoMultiMediaCapabilityInfo getCiscoMultiMediaCapabilityInfo()
            throws InvalidStateException, MethodNotSupportedExceptionImpl {
        provider.assertValidState();
        // The device's capability info is copied into the JTAPI object; null when the device has
        // none.
        CCNMultiMediaCapabilityInfo info = device.getMultiMediaCapabilityInfo();
        if (info == null) {
            return null;
        }
        return new CiscoMultiMediaCapabilityInfoImpl(info.getVideoCapability(),
                info.getTelepresenceInfo(), info.getScreenCount());
    }

    public final int getHuntLogStatus() throws InvalidStateException {
        provider.assertValidState();
        return device.getHuntLogStatus();
    }

    public final void setHuntLogStatus(int status)
            throws InvalidStateException, MethodNotSupportedException, InvalidArgumentException {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: setHuntLogStatus(" + status + ")");
        provider.assertValidState();
        // Only the logged-in and logged-out hunt statuses are accepted.
        if (status != CiscoTerminal.DEVICE_HUNT_LOGGED_IN && status != CiscoTerminal.DEVICE_HUNT_LOGGED_OUT) {
            provider.getExHandler().handleException(this,
                    new InvalidArgumentExceptionImpl("Invalid hunt log status " + status, -1932787630));
        }
        try {
            device.setHuntLogStatus(status);
        } catch (Exception ex) {
            handleCCN(ex);
        }
    }

    public final Object setObject(Object o) {
        // Returns the object previously stored.
        Object old = object;
        object = o;
        return old;
    }

    public final Object getObject() {
        return object;
    }

    public String toString() {
        return deviceName;
    }

    // ------------------------------------------------------------------ helpers

    final ICCNLine getLineOf(IntraProviderAddress addr) {
        // The address itself knows which line belongs to this terminal.
        return addr.getLine(this);
    }

    private final void checkInService() throws InvalidStateException {
        // Any state other than IN_SERVICE is reported as an invalid state through the handler.
        if (state != CiscoTerminal.IN_SERVICE) {
            provider.getExHandler().handleException(this,
                    new InvalidStateExceptionImpl(this, 2, state, "Terminal is out of service"));
        }
    }

    /** A CCNException becomes a PlatformException with its decoded text, as the neighbours do. */
    private final void handleCCN(Exception ex) {
        if (ex instanceof CCNException) {
            int err = ((CCNException) ex).getHResult();
            provider.getExHandler().handleException(this,
                    new PlatformExceptionImpl(JTAPIDecoder.getErrorDescription(err), err));
        } else {
            provider.getExHandler().handleException(this,
                    new PlatformExceptionImpl("Exception other than CCNException: " + ex));
        }
    }

    private final CiscoCall callOf(ICCNCall call) {
        // Calls are matched through the leg's global call ID; a null leg gives null.
        return call == null ? null : provider.getCallFactory().findCall(call.getGlobalCallID());
    }

    private final CallIDImpl callIdOf(ICCNCall call) {
        return call == null ? null : new CallIDImpl(call.getGlobalCallID(), callOf(call));
    }

    private static InetAddress inet(String addr) {
        try {
            // A null address, or one that cannot be resolved, yields null instead of an exception.
            return addr == null ? null : InetAddress.getByName(addr);
        } catch (Exception ex) {
            return null;
        }
    }

    // ------------------------------------------------------------------ ICCNDeviceEvents

    /**
     * In service: the observers are told, and the lines that something observes are opened. The
     * device hands on the in-service event's locale, supported encoding, DND status and DND option
     * in the four slots after the device.
     */
    public void DeviceInService(ICCNDevice dev, int locale, int supportedEncoding, boolean dndStatus, int dndOption) {
        state = CiscoTerminal.IN_SERVICE;
        this.locale = locale;
        this.supportedEncoding = supportedEncoding;
        this.dndStatus = dndStatus;
        this.dndOption = dndOption;
        // Observers hear of the in-service state before the lines opened below.
        post(new CiscoTermInServiceEvImpl(this, locale, supportedEncoding, dndStatus, dndOption));
        openLines();
        // Call events are switched on only after the lines are open.
        if (needsCallEvents()) {
            enableCallEvents();
        }
    }

    public void DeviceOutOfService(ICCNDevice dev, int status) {
        state = CiscoTerminal.OUT_OF_SERVICE;
        post(new CiscoTermOutOfServiceEvImpl(this, status));
    }

    public void DeviceClosed(ICCNDevice dev, int status) {
        // A close reports out of service only if the device was in service, so a close after
        // DeviceOutOfService does not report it twice.
        if (state == CiscoTerminal.IN_SERVICE) {
            state = CiscoTerminal.OUT_OF_SERVICE;
            post(new CiscoTermOutOfServiceEvImpl(this, status));
        }
    }

    public void DeviceRegistrationFailed(int cause) {
        post(new CiscoTermRegistrationFailedEvImpl(this, cause));
    }

    public final void LineAdded(ICCNDevice dev, ICCNLine line, int buttonIndex) {
        // Lines added at run time always notify, with cause 0.
        IntraProviderAddress addr = addAddress(line, true, 0);
        // The new line opens at once only when in service and something observes it or the
        // terminal.
        if (state == CiscoTerminal.IN_SERVICE && (addr.hasObservers() || addr.hasCallObservers() || isReady())) {
            try {
                addr.openLine(this, addr);
            } catch (Exception ex) {
                provider.jtapiDebugTrace("[" + this + "] LineAdded: " + ex);
            }
        }
    }

    public final void LineRemoved(ICCNDevice dev, ICCNLine line, int buttonIndex) {
        IntraProviderAddress addr = provider.getIntraProviderAddress(line.getName(), line.getPartition());
        if (addr == null) {
            return;
        }
        synchronized (addresses) {
            addresses.removeElement(addr);
        }
        // When removeTerminalLine returns true, the address leaves the provider; otherwise it is
        // only reported as removed from this terminal.
        if (addr.removeTerminalLine(this, line)) {
            provider.removeIntraProviderAddress(addr, this, 0);
        } else {
            provider.notifyAddressRemovedFromTerminal(addr, this, 0);
        }
    }

    public final boolean getDeviceModeChangedEnabled() { return false; }
    public final void DeviceModeChanged(ICCNDevice dev, int newMode) { }

    /**
     * The filter is checked here and again in KeyPressed.
     */
    public final boolean getKeyPressedEnabled() { return filter.getButtonPressedEnabled(); }

    public final void KeyPressed(ICCNDevice dev, int key) {
        if (filter.getButtonPressedEnabled())
            post(new CiscoTermButtonPressedEvImpl(this, key));
    }

    /**
     * Each of these callbacks answers false for its enabled flag and does nothing with its event.
     */
    public final boolean getFeatureButtonPressedEnabled() { return false; }
    public final void FeatureButtonPressed(ICCNDevice dev, int buttonId, int buttonStatus) { }
    public final boolean getLampModeChangedEnabled() { return false; }
    public final void LampModeChanged(ICCNDevice dev, int index, int lampMode, int lampColor) { }
    public final boolean getRingModeChangedEnabled() { return false; }
    public final void RingModeChanged(ICCNDevice dev, int ringMode) { }
    public final boolean getDisplayChangedEnabled() { return false; }
    public final void DisplayChanged(ICCNDevice dev, String text) { }
    public final boolean getDeviceSoftKeyPressedEnabled() { return false; }
    public final void DeviceSoftKeyPressed(ICCNDevice dev, int buttonId, ICCNCall focusedCall) { }

    public final boolean getStartTransmissionEnabled() { return filter.getRTPEventsEnabled(); }

    public final void StartTransmission(ICCNDevice dev, String destination, int port, int packetSize, int payloadType,
            int precedence, boolean silenceSuppression, int maxFramesPerPacket, int bitRate, ICCNCall call,
            String mediaDeviceName, int mediaResourceId, CCNCallID callID, int mediaConnectionMode) {
        // The destination string is resolved to an InetAddress and may become null.
        RTPOutputProperties props = new RTPOutputProperties(inet(destination), port, packetSize,
                payloadType, precedence, silenceSuppression, maxFramesPerPacket, bitRate);
        post(new CiscoRTPOutputStartedEvImpl(this, props, callIdOf(call), new RTPHandleImpl(callID, call, this), 2));
    }

    public final boolean getStopTransmissionEnabled() { return filter.getRTPEventsEnabled(); }

    public final void StopTransmission(ICCNDevice dev, ICCNCall call, String destination, int switchRTPPort,
            CCNCallID callID, int mediaStreamId) {
        post(new CiscoRTPOutputStoppedEvImpl(this, callIdOf(call), new RTPHandleImpl(callID, call, this), 2));
    }

    public final boolean getStartReceptionEnabled() { return filter.getRTPEventsEnabled(); }

    public final void StartReception(ICCNDevice dev, String destination, int port, int packetSize, int payloadType,
            boolean echoCancellation, int bitRate, ICCNCall call, String mediaDeviceName,
            int mediaResourceId, CCNCallID callID, int mediaConnectionMode) {
        RTPInputProperties props = new RTPInputProperties(inet(destination), port, packetSize, payloadType, echoCancellation, bitRate);
        post(new CiscoRTPInputStartedEvImpl(this, props, callIdOf(call), new RTPHandleImpl(callID, call, this), 1));
    }

    public final boolean getStopReceptionEnabled() { return filter.getRTPEventsEnabled(); }

    public final void StopReception(ICCNDevice dev, ICCNCall call, String source, int destination, CCNCallID callID,
            int mediaStreamId) {
        post(new CiscoRTPInputStoppedEvImpl(this, callIdOf(call), new RTPHandleImpl(callID, call, this), 1));
    }

    public final boolean getTransmissionKeyEnabled() { return filter.getRTPKeyEventsEnabled(); }

    public final void TransmissionKey(ICCNDevice dev, ICCNCall call, CCNCallID callID, int mediaStreamId,
            CCNMediaEncryptionKeyInfo k) {
        // The key info is copied, and the call's security status travels with it.
        post(new CiscoRTPOutputKeyEvImpl(this, callIdOf(call), new RTPHandleImpl(callID, call, this),
                call.getCallSecurityStatus(), keyOf(k)));
    }

    public final boolean getReceptionKeyEnabled() { return filter.getRTPKeyEventsEnabled(); }

    public final void ReceptionKey(ICCNDevice dev, ICCNCall call, CCNCallID callID, int mediaStreamId,
            CCNMediaEncryptionKeyInfo k) {
        post(new CiscoRTPInputKeyEvImpl(this, callIdOf(call), new RTPHandleImpl(callID, call, this),
                call.getCallSecurityStatus(), keyOf(k)));
    }

    private static MediaEncryptionKeyInfo keyOf(CCNMediaEncryptionKeyInfo k) {
        // A null key gives a null key info.
        return k == null ? null : new MediaEncryptionKeyInfo(k.getAlgorithmID(), k.getKeyLength(), k.getSaltLength(),
                k.getKey(), k.getSalt(), k.getIsMKIPresent(), k.getKeyDerivationRate());
    }

    public final boolean getDeviceDataEnabled() { return filter.getDeviceDataEnabled(); }

    public final void DeviceDataEvent(ICCNDevice dev, byte[] data, int length) {
        byte[] d = data;
        // A buffer longer than length is trimmed. For example, a 64-byte array with length 10
        // becomes a 10-byte copy; otherwise the array is passed as is.
        if (data != null && length >= 0 && length < data.length) {
            d = new byte[length];
            System.arraycopy(data, 0, d, 0, length);
        }
        post(new CiscoTermDataEvImpl(this, d));
    }

    public boolean getOpenLogicalChannelEnabled() { return false; }

    public void CallOpenLogicalChannel(ICCNDevice dev, CCNCallID callID, ICCNCall call, int capCount, int maxLaySize,
            int lcsi, int direction, boolean confFlag) {
        // The device's IP addressing mode is sent along with the channel details.
        post(new CiscoMediaOpenLogicalChannelEvImpl(this, new RTPHandleImpl(callID, call, this), maxLaySize, lcsi,
                direction, dev.getIPAddressingMode(), confFlag));
    }

    public final boolean getSnapshotEnabled() { return filter.getSnapshotEnabled(); }

    public final void SnapshotEvent(ICCNDevice dev, CCNMediaCallSecurityIndicator[] indicators) {
        // Null indicators give an empty array, so the snapshot event is still posted.
        int n = indicators == null ? 0 : indicators.length;
        MediaCallSecurityIndicatorImpl[] m = new MediaCallSecurityIndicatorImpl[n];
        for (int i = 0; i < n; i++) {
            ICCNCall call = indicators[i].getCCNCall();
            m[i] = new MediaCallSecurityIndicatorImpl(callIdOf(call), indicators[i].getCCNCallID(),
                    new RTPHandleImpl(indicators[i].getCCNCallID(), call, this), indicators[i].getSecurityIndicator());
        }
        post(new CiscoTermSnapshotEvImpl(this, m));
    }

    public final void SnapshotCompletedEvent(ICCNDevice dev) {
        post(new CiscoTermSnapshotCompletedEvImpl(this));
    }

    /**
     * Each device-state event is reported when its filter flag is on and posted with no data.
     */
    public final boolean getDeviceStateIdleEventFilter() { return filter.getDeviceStateIdleEvFilter(); }
    public final void DeviceStateIdleEvent(ICCNDevice dev) { post(new CiscoTermDeviceStateIdleEvImpl(this)); }
    public final boolean getDeviceStateAlertingEventFilter() { return filter.getDeviceStateAlertingEvFilter(); }
    public final void DeviceStateAlertingEvent(ICCNDevice dev) { post(new CiscoTermDeviceStateAlertingEvImpl(this)); }
    public final boolean getDeviceStateHeldEventFilter() { return filter.getDeviceStateHeldEvFilter(); }
    public final void DeviceStateHeldEvent(ICCNDevice dev) { post(new CiscoTermDeviceStateHeldEvImpl(this)); }
    public final boolean getDeviceStateActiveEventFilter() { return filter.getDeviceStateActiveEvFilter(); }
    public final void DeviceStateActiveEvent(ICCNDevice dev) { post(new CiscoTermDeviceStateActiveEvImpl(this)); }
    public final boolean getDeviceStateWhisperEventFilter() { return filter.getDeviceStateWhisperEvFilter(); }
    public final void DeviceStateWhisperEvent(ICCNDevice dev) { post(new CiscoTermDeviceStateWhisperEvImpl(this)); }

    /**
     * Media resource and media connection callbacks are all reported as disabled and ignored.
     */
    public final boolean getMediaResourceAllocatedEnabled() { return false; }
    public final void MediaResourceAllocated(ICCNDevice dev, int mediaResourceID, String mediaResourceName,
            int mediaResourceTypeMask, byte[] localMediaAddr, int mediaPort, int payloadType, int frameDuration) { }
    public final boolean getMediaResourceDeallocatedEnabled() { return false; }
    public final void MediaResourceDeallocated(ICCNDevice dev, int mediaResourceID, int mediaResourceTypeMask) { }
    public final boolean getMediaResourceUpdatedEnabled() { return false; }
    public final void MediaResourceUpdated(ICCNDevice dev, int mediaResourceID, int mediaResourceTypeMask,
            byte[] localMediaAddr, int mediaPort, int mediaPayload) { }
    public final boolean getMediaConnectionAddedEnabled() { return false; }
    public final void MediaConnectionAdded(ICCNDevice dev, int mediaResourceID, int connectionID, int mediaTxIP) { }
    public final boolean getMediaConnectionRemovedEnabled() { return false; }
    public final void MediaConnectionRemoved(ICCNDevice dev, int mediaResourceid, int connectionID, int mediaTxIP) { }
    public final boolean getExistingMediaResourceEnabled() { return false; }
    public final void ExistingMediaResource(ICCNDevice dev, int mediaResourceID, int mediaResourceTypeMask,
            String name, int payloadType, byte[] localMediaAddr, int mediaPort, int[] streamIDArray) { }
    public final boolean getExistingMediaResourceCompletedEnabled() { return false; }
    public final void ExistingMediaResourceCompleted(ICCNDevice dev) { }

    public final boolean getDNDChangedEnabled() { return filter.getDNDChangedEvFilter(); }

    public final void DNDChanged(ICCNDevice dev, boolean newDNDStatus) {
        // Cached so that an observer added later gets the current value in its initial event.
        dndStatus = newDNDStatus;
        post(new CiscoTermDNDStatusChangedEvImpl(this, newDNDStatus));
    }

    public final boolean getDNDOptionChangedEnabled() { return filter.getDNDOptionChangedEvFilter(); }

    public final void DNDOptionChanged(ICCNDevice dev, int newDNDOption) {
        // Cached for the same reason as the DND status.
        dndOption = newDNDOption;
        post(new CiscoTermDNDOptionChangedEvImpl(this, newDNDOption));
    }

    public void DeviceOpenMediaPortForCall(ICCNDevice dev, CCNCallID callID, ICCNCall call, int mediaPort) {
        post(new CiscoMediaOpenIPPortEvImpl(this, new RTPHandleImpl(callID, call, this), dev.getIPAddressingMode()));
    }

    public boolean getDeviceOpenMediaPortForCallEnabled() { return false; }

    public final void MultiMediaStreamsInfo(ICCNDevice dev, CCNCallID callID, ICCNCall call, CCNVideoStreamInfo[] info) {
        // Stream info is only traced; no event is posted.
        if (provider.jtapiImplDebugTraceEnabled())
            provider.jtapiImplDebugTrace("[" + this + "] MultiMediaStreamsInfo for " + callID
                    + " (" + (info == null ? 0 : info.length) + " streams)");
    }

    public final boolean getMultiMediaStreamsInfoEnabled() { return false; }

    public final boolean getHuntLogStatusChangedEnabled() { return filter.getHuntLogStatusChangedEvFilter(); }

    public final void HuntLogStatusChanged(ICCNDevice dev, int hlStatus) {
        // The device records the new status before observers are told.
        dev.updateHuntLogStatus(hlStatus);
        post(new CiscoTermHuntLogStatusChangedEvImpl(this, hlStatus));
    }
}
