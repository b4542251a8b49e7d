/*
 * Presents one directory number as a JTAPI address that can appear on several terminals, with one
 * CTI line per terminal, and turns address-level requests into requests on those lines. Several
 * structures share the per-line state: the terminal and line maps in both directions, the open
 * flags in lineStates, the in-service list and the restricted list; trackInServiceLine keeps the
 * state field at 1 while the in-service list is non-empty. Adding an address or call observer
 * registers a proxy and opens lines that are not yet open, and removing one re-checks whether
 * lines can be closed and call events switched off. CTI callbacks for service state, forwarding,
 * park, recording, pickup, voice-mail pilot and intercom changes become event sets queued on the
 * observer proxies. Failed CTI requests map CCN result codes to JTAPI exceptions through the
 * provider's exception handler.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallForwardInformation;
import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CCNGlobalCallID;
import com.cisco.cti.client.CTITrace;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.client.ICCNLineInfo;
import com.cisco.cti.util.CountedCondition;
import com.cisco.cti.util.Iterator;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddrEvFilter;
import com.cisco.jtapi.extensions.CiscoAddressCallInfo;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoIntercomAddress;
import com.cisco.jtapi.extensions.CiscoPickupGroup;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.telephony.Address;
import javax.telephony.AddressObserver;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.capabilities.AddressCapabilities;

/**
 * Most methods that change line bookkeeping synchronize on the instance, and some also lock
 * lineStates so that the open flags and the restricted list are read and changed together when
 * their sizes are compared.
 */
public class IntraProviderAddress extends AddressImpl
        implements CallObservable {

    /**
     * Maps each TerminalImpl to the one ICCNLine this address has on it; lineTerminals holds the
     * reverse mapping, and addTerminalLine, removeTerminal and removeTerminalLine update both.
     */
    final Hashtable terminalLines = new Hashtable();

    /**
     * Created once by the constructor through createCallObserver; it tracks which lines have
     * active line observers and switches call events on those lines on or off.
     */
    final AddressCallObserver addressCallObserver;

    /**
     * Registered AddressObserver objects; registerObserver and unregisterObserver change this list
     * and observerProxies in the same locked block, so the two lists move together.
     */
    final VectorLight observers = new VectorLight();

    /**
     * Proxies that dispatchEvents queues address events on; wherever both locks are held,
     * observers is locked first and this list second.
     */
    final VectorLight observerProxies = new VectorLight();

    /**
     * Registered CallObserver objects, locked before callObserverProxies; a non-empty list makes
     * several predicates below treat call events as needed.
     */
    final VectorLight callObservers = new VectorLight();

    /**
     * Call-observer proxies, also attached to calls in progress through
     * CallImpl.addCallObserverProxy; other classes reach this live vector through
     * getCallObserverProxies.
     */
    VectorLight callObserverProxies = new VectorLight();

    /**
     * Stays null until setForwarding or cancelForwarding, each of which starts by putting a new
     * empty vector here.
     */
    VectorLight forwardingLines = null;

    /**
     * Lines currently in service, in the order they came into service; forwarding, message-waiting
     * and message-summary requests all go through the first element.
     */
    VectorLight inServiceLines = new VectorLight();

    /**
     * Reverse of terminalLines; its key count is what isOnTerminalwithSharedLines compares against
     * 1.
     */
    Hashtable lineTerminals = new Hashtable();

    // line -> open flag
    Hashtable lineStates = new Hashtable();

    /**
     * getPickupGroup does not read this field; it builds a new group from the first line each
     * time.
     */
    CiscoPickupGroup pickupGroup = null;

    /**
     * Lines reported as restricted; openLine and openTerminalLine skip them, and when their count
     * equals the number of lines the address refuses new observers.
     */
    VectorLight restrictedLines = new VectorLight();

    // 1 while at least one line is in service, 0 otherwise
    int state = 0;

    /**
     * Last voice-mail pilot sent to observers; because the initial value is neither null nor
     * empty, the first LineAssociatedInfoChanged call counts as a change even when it reports no
     * pilot, unless it reports this same string.
     */
    String voiceMailPilot = "__JTAPI__";

    /**
     * Per-address event filter that several callbacks below read before building an event;
     * setFilter copies into it instead of replacing it, so this reference stays the same object
     * for the life of the instance.
     */
    private CiscoAddrEvFilterImpl eventFilter = null;

    /**
     * The call observer comes from the overridable createCallObserver, which runs before any
     * subclass constructor body, so an override cannot rely on subclass fields being set yet.
     */
    IntraProviderAddress(String name, String domain, ProviderImpl provider) {
        super(name, domain, provider);
        addressCallObserver = createCallObserver();
        eventFilter = new CiscoAddrEvFilterImpl();
    }

    /**
     * Factory hook so a subclass can supply its own AddressCallObserver; the observer receives
     * this address as its owner.
     */
    AddressCallObserver createCallObserver() {
        return new AddressCallObserver(this);
    }

    /**
     * Returns the type field inherited from AddressImpl, which equals compares but hashCode leaves
     * out.
     */
    public final int getType() {
        return type;
    }

    /**
     * Changes the type that equals compares; two addresses with the same name and partition but
     * different types are not equal.
     */
    final void setHostType(final int type) {
        this.type = type;
    }

    /**
     * Unparks call gcid through the line this address has on the given terminal, passing that
     * line's own name as the parking line and destli as the destination; two CCN result codes
     * become InvalidStateException, other CCN failures a PlatformException with the decoded
     * description, and any other exception a PlatformException quoting it.
     */
    public final void unPark(TerminalImpl terminal, CCNGlobalCallID gcid, String destli)
            throws InvalidStateException, InvalidArgumentException {

        ICCNLine line = getLine(terminal);

        // The provider state check comes after the line lookup but before any use of the line, so
        // a provider that is not in a valid state is reported first.
        provider.assertValidState();

        // A terminal this address is not on gives no line; the handler receives a
        // PlatformException naming the address, partition and terminal.
        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl(
                            getName() + ":" + partition + " not on terminal" + terminal.getName());
            provider.getExHandler().handleException(this, pex);
        }
        try {
            line.UnPark(gcid, line.getName(), destli);
        } catch (Exception ex) {
            // Only CCNException carries an HResult, so other exception types take the generic
            // branch below.
            if (ex instanceof CCNException) {
                final int err = ((CCNException) ex).getHResult();
                switch (err) {
                case -1932787707:
                case -1932787599:
                    InvalidStateException invalidStateEx =
                            new InvalidStateExceptionImpl
                                    (this, 4, getState(), JTAPIDecoder.getErrorDescription(err),
                                            err);

                    provider.getExHandler().handleException(this, invalidStateEx);
                default: {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pex);
                }
                }
            } else {
                PlatformException pex =
                        new PlatformExceptionImpl
                                ("Exception other than CCNException: " + ex);

                provider.getExHandler().handleException(this, pex);
            }
        }

    }

    /**
     * Applies the ringer status to every in-service line in turn; a failure on one line goes to
     * the exception handler, and whether the remaining lines are still tried depends on whether
     * the handler throws.
     */
    public final void setRingerStatus(int status)
            throws MethodNotSupportedException, InvalidStateException,
            InvalidArgumentException {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: setRingerStatus = " + status);
        }

        provider.assertValidState();
        // Lines that are out of service are skipped, so with no line in service the method does
        // nothing after the state check.
        for (Enumeration e = inServiceLines.elements(); e.hasMoreElements(); ) {
            ICCNLine line = (ICCNLine) e.nextElement();

            try {
                line.SetRingerStatus(status);
            } catch (Exception ex) {
                if (ex instanceof CCNException) {
                    final int err = ((CCNException) ex).getHResult();

                    // Three result codes map to InvalidStateException, one to
                    // InvalidArgumentException naming the requested status, and the rest to
                    // PlatformException with the decoded description.
                    switch (err) {
                    case -1932787707:
                    case -1932787599:
                    case -1932787598: {
                        InvalidStateException invStEx =
                                new InvalidStateExceptionImpl
                                        (this, 4, getState(),
                                                JTAPIDecoder.getErrorDescription(err),
                                                err);
                        provider.getExHandler().handleException(this, invStEx);

                    }
                    case -1932787680: {
                        InvalidArgumentException invArgEx =
                                new InvalidArgumentExceptionImpl
                                        ("Invalid Ringer status " + status);

                        provider.getExHandler().handleException(this, invArgEx);

                    }
                    default: {
                        PlatformException pex =
                                new PlatformExceptionImpl
                                        (JTAPIDecoder.getErrorDescription(err), err);

                        provider.getExHandler().handleException(this, pex);
                    }
                    }
                } else {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    ("Exception other than CCNException: " + ex);

                    provider.getExHandler().handleException(this, pex);
                }
            }
        }
    }

    /**
     * Traces the request and hands over to releaseConnections, which does the work.
     */
    public final void clearCallConnections() {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: clearCallConnections on - " + getName());
        }

        releaseConnections();
    }

    /**
     * For each in-service line, asks CTI whether the line still has calls; an idle line lets every
     * connection this address holds be rebuilt through its call's call manager, while a busy line
     * is reported as a PlatformException. With two idle in-service lines the connection pass runs
     * twice, once per line.
     */
    final void releaseConnections() {

        for (Enumeration a = inServiceLines.elements();
             a.hasMoreElements(); ) {
            ICCNLine line = (ICCNLine) a.nextElement();
            if (!line.EnumerateCalls().hasMoreElements()) {
                // getConnections is read again for each idle line, so each pass sees the
                // connections as they are after the previous pass.
                Connection pendingConns[] = getConnections();
                if (pendingConns != null && pendingConns.length > 0) {
                    for (int i = 0; i < pendingConns.length; i++) {
                        ConnectionImpl conn = (ConnectionImpl) pendingConns[i];
                        CallImpl call = (CallImpl) conn.getCall();
                        // A connection whose getCall returns null is skipped.
                        if (call != null) {
                            call.callManager.makeupConnection(conn);
                        }
                    }
                }
            } else {
                provider.getExHandler().handleException
                        (this, new PlatformExceptionImpl
                                ("Active call exists on this address"));
            }
        }
    }

    /**
     * True when every line's open flag is set and also when there are no lines at all. Example:
     * flags true and false give false, while an empty map gives true, so registerObserver then
     * skips openAllLines.
     */
    final boolean allLinesOpen() {

        if (!lineStates.isEmpty()) {

            for (Enumeration e = lineStates.elements();
                 e.hasMoreElements(); ) {
                if (!(Boolean) e.nextElement()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * True when at least one line is open; an empty map gives false. isIdle, needsNoCallEvents and
     * needsRefresh all start with this test, so with no open line each of them returns false.
     */
    final boolean hasLineStateSet() {
        if (!lineStates.isEmpty()) {
            for (Enumeration e = lineStates.elements();
                 e.hasMoreElements(); ) {
                if ((Boolean) e.nextElement()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the state field that trackInServiceLine maintains; getState returns the same field.
     */
    final boolean isInService() {
        return state == 1;
    }

    /**
     * Adds or removes a line from the in-service list and recomputes state: 1 adds the line and
     * sets state to 1, 0 removes it and sets state to 0 only once the list is empty, and any other
     * value changes nothing. Adding does not check for duplicates, so lineInService tests contains
     * first. Example: two lines in service, one goes to 0, state stays 1.
     */
    final void trackInServiceLine(ICCNLine line, int state) {
        if (state == 1) {
            inServiceLines.addElement(line);
            this.state = 1;

        } else if (state == 0) {
            inServiceLines.removeElement(line);
            if (inServiceLines.isEmpty()) {
                this.state = 0;
            }
        }
    }

    /**
     * In use needs all three: at least one line in service, at least one open flag set, and active
     * line observers in the call observer.
     */
    final boolean isInUse() {
        return ((inServiceLines.size() > 0) && hasLineStateSet() &&
                addressCallObserver.hasActiveLineObservers());
    }


    /**
     * Attaches a terminal's line with its open flag false; the open flag and the restricted list
     * are changed under the lineStates lock, and a line already restricted when attached goes
     * straight into restrictedLines.
     */
    final synchronized void addTerminalLine(TerminalImpl terminal,
                                            ICCNLine line) {
        synchronized (lineStates) {
            // Every new line starts closed. It becomes true only through addLine.
            lineStates.put(line, new Boolean(false));
            if (line.isRestricted()) {
                restrictedLines.addElement(line);
            }
        }
        // Both directions are stored so that getLine and getTerminal are single lookups; the
        // removal methods below keep the two maps in step.
        terminalLines.put(terminal, line);
        lineTerminals.put(line, terminal);
    }

    /**
     * Detaches the terminal's line from every structure and returns true when no line is left in
     * lineStates, meaning the address has no lines. Example: an address on two terminals returns
     * false for the first removal and true for the second.
     */
    final synchronized boolean removeTerminal(TerminalImpl terminal) {

        boolean result = false;

        ICCNLine line = (ICCNLine) terminalLines.get(terminal);
        synchronized (lineStates) {
            lineStates.remove(line);
            if (lineStates.isEmpty()) {
                result = true;
            }
        }
        terminalLines.remove(terminal);
        lineTerminals.remove(line);
        inServiceLines.removeElement(line);
        return result;
    }

    /**
     * Like removeTerminal, but uses the caller's line for the lineStates, lineTerminals and
     * inServiceLines removals and the terminal only for terminalLines.
     */
    final synchronized boolean
    removeTerminalLine(TerminalImpl terminal, ICCNLine line) {

        boolean result = false;

        synchronized (lineStates) {
            lineStates.remove(line);
            if (lineStates.isEmpty()) {
                result = true;
            }
        }
        terminalLines.remove(terminal);
        lineTerminals.remove(line);
        inServiceLines.removeElement(line);
        return result;
    }

    /**
     * Adds the line to the restricted list at most once, which keeps the count comparison
     * meaningful, and returns true when the number of restricted lines equals the number of lines.
     * Example: three lines with two already restricted; marking the third gives 3 equals 3, so
     * true. The terminal argument is not used.
     */
    final synchronized boolean markRestricted(TerminalImpl terminal,
                                              ICCNLine line) {

        boolean result = false;

        synchronized (lineStates) {
            if (!restrictedLines.contains(line)) {
                restrictedLines.addElement(line);
            }
            if (lineStates.size() == restrictedLines.size()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Removes the line if listed and returns true once no restricted line remains, including when
     * the list was already empty; the terminal argument is not used.
     */
    final synchronized boolean unmarkRestricted(TerminalImpl terminal,
                                                ICCNLine line) {

        boolean result = false;

        synchronized (lineStates) {
            if (restrictedLines.contains(line)) {
                restrictedLines.removeElement(line);
            }
            if (restrictedLines.isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Call observers registered directly on this address; terminals that need call events are
     * checked separately through anyTerminalReady.
     */
    boolean hasCallObservers() {
        return !callObservers.isEmpty();
    }

    final boolean hasObservers() {
        return !observers.isEmpty();
    }

    /**
     * True when any terminal this address is on reports isReady; the predicates below treat a
     * ready terminal like a registered call observer, as a reason to keep call events.
     */
    private final boolean anyTerminalReady() {
        for (Enumeration e = terminalLines.keys(); e.hasMoreElements(); ) {
            if (((TerminalImpl) e.nextElement()).isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idle means some line is open yet nothing needs it: no call observers, no ready terminal and
     * no address observers. updateObserversState closes all lines when this holds.
     */
    boolean isIdle() {
        return (hasLineStateSet() &&
                !hasCallObservers() &&
                !anyTerminalReady() &&
                !hasObservers());
    }


    /**
     * Address observers exist, but no call observer and no ready terminal needs call events. Call
     * events can then be switched off.
     */
    final boolean needsNoCallEvents() {
        // Example: one open line, one address observer, no call observer and no ready terminal
        // gives true, and refreshCallObservers then switches the address's call events off.
        return (hasLineStateSet() &&
                hasObservers() &&
                !hasCallObservers() &&
                !anyTerminalReady());
    }

    /**
     * True when a line is open and call events are wanted by a call observer or a ready terminal,
     * yet the call observer has no active line observers to deliver them.
     */
    final boolean needsRefresh() {
        return (hasLineStateSet() && !addressCallObserver.hasActiveLineObservers() &&
                (hasCallObservers() || anyTerminalReady()));
    }


    /**
     * Value passed to addLineObserver when a line is opened. It is false only with address
     * observers present and no call observer and no ready terminal; with no observers of any kind
     * it is true.
     */
    private final boolean keepsEventsEnabled() {
        boolean result = !hasObservers() || hasCallObservers() ||
                anyTerminalReady();
        return result;
    }

    /**
     * Opens the terminal's line unless it is already open or restricted. A line that is not in
     * service first sends an out-of-service event with cause 100 to all address observers, then
     * the line observer is added. Any failure is wrapped in LineOpenFailedException for the
     * handler; the addr parameter is not used.
     */
    final synchronized void openLine(TerminalImpl terminal,
                                     IntraProviderAddress addr)
            throws LineOpenFailedException, DeviceOpenFailedException {

        ICCNLine line = getLine(terminal);

        // lineStates must already hold an entry for this line, which addTerminalLine creates; the
        // flag is set to true later by addLine, not here.
        if (!((Boolean) lineStates.get(line)).booleanValue()
                && !restrictedLines.contains(line)) {
            try {

                // Computed before the line observer is added so the line starts with call events
                // on or off according to the observers present at that moment.
                boolean b = keepsEventsEnabled();

                if (!inServiceLines.contains(line)) {
                    notifyOutOfService(line);
                }

                addressCallObserver.addLineObserver(line, b);

            } catch (Exception ex) {
                LineOpenFailedException exx
                        = new LineOpenFailedException
                        (this + " caught " + ex);

                provider.getExHandler().handleException(this, exx);
            }
        }
    }

    /**
     * Like openLine, except that a terminal whose device is not yet open gets openDevice with this
     * address instead, and no line observer is added in that call; exceptions from openDevice are
     * not wrapped and propagate to the caller.
     */
    final synchronized void openTerminalLine(TerminalImpl terminal)
            throws LineOpenFailedException, DeviceOpenFailedException {

        ICCNLine line = getLine(terminal);

        if (!((Boolean) lineStates.get(line)).booleanValue()
                && !restrictedLines.contains(line)) {

            if (!terminal.isDeviceOpen()) {
                terminal.openDevice(this);
            } else {
                try {

                    boolean b = keepsEventsEnabled();

                    if (!inServiceLines.contains(line)) {
                        notifyOutOfService(line);
                    }

                    addressCallObserver.addLineObserver(line, b);

                } catch (Exception ex) {
                    LineOpenFailedException exx
                            = new LineOpenFailedException
                            (this + " caught " + ex);

                    provider.getExHandler().handleException(this, exx);
                }
            }
        }
    }

    /**
     * Tries every terminal's line, carries on past failures and keeps only the last exception. A
     * failure is reported only if afterwards no open flag is set, so when an earlier line was
     * already open, failures on the others are dropped.
     */
    final void openAllLines() throws LineOpenFailedException,
            DeviceOpenFailedException {

        Exception openEx = null;

        if (!terminalLines.isEmpty()) {
            Enumeration te = terminalLines.keys();
            for (; te.hasMoreElements(); ) {
                try {
                    openTerminalLine(((TerminalImpl) te.nextElement()));
                } catch (Exception ex) {
                    openEx = ex;
                }
            }
        }
        // Example: three terminals, one open throws, and one line had its flag set earlier;
        // hasLineStateSet is true, so nothing is reported.
        if (openEx != null &&
                !hasLineStateSet()) {

            LineOpenFailedException exx
                    = new LineOpenFailedException
                    (this + " caught " + openEx);

            provider.getExHandler().handleException(this, exx);
        }
    }

    /**
     * Removes the line observer for the terminal's line and clears its open flag; the flag is
     * cleared in finally, so it is reset even when removing the observer throws. A terminal
     * without a line is ignored.
     */
    final synchronized void closeLine(TerminalImpl terminal) {
        ICCNLine line = getLine(terminal);
        if (line != null) {
            try {
                addressCallObserver.removeLineObserver(line);
            } finally {
                lineStates.put(line, new Boolean(false));
            }
        }
    }

    /**
     * Closes the line on each terminal in turn; with no terminals it does nothing.
     */
    final void closeAllLines() {
        if (!terminalLines.isEmpty()) {
            for (Enumeration te = terminalLines.keys(); te.hasMoreElements(); ) {
                closeLine((TerminalImpl) te.nextElement());
            }
        }
    }

    /**
     * Re-checks line usage after an observer goes away. An idle address closes all lines and
     * refreshes terminals. Otherwise, when every line is restricted, none is open and nothing
     * observes the address, only the terminals are refreshed. Example: two lines, both restricted,
     * no open flag and no observers take the second branch.
     */
    final void updateObserversState() {
        if (isIdle()) {
            closeAllLines();
            refreshTerminals();
        } else if (lineStates.size() == restrictedLines.size() &&
                !hasLineStateSet() &&
                !hasCallObservers() &&
                !anyTerminalReady() &&
                !hasObservers()) {
            refreshTerminals();
        }
    }

    /**
     * Asks each terminal this address is on to refresh, after line usage has changed.
     */
    private final void refreshTerminals() {
        if (!terminalLines.isEmpty()) {
            for (Enumeration e = terminalLines.keys();
                 e.hasMoreElements(); ) {

                TerminalImpl t = (TerminalImpl) e.nextElement();
                t.refresh();
            }
        }
    }

    public final int getRegistrationState() {
        return getState();
    }

    public final int getState() {
        return state;
    }

    /**
     * Returns the live vector, which registerCallObserver and unregisterCallObserver change under
     * its lock.
     */
    final VectorLight getCallObserverProxies() {
        return callObserverProxies;
    }

    /**
     * The lineTerminals lock covers only creating the enumeration; iterating it later runs without
     * that lock while the map may change.
     */
    final Enumeration getLines() {

        Enumeration e = null;
        synchronized (lineTerminals) {
            e = lineTerminals.keys();
        }
        return e;
    }

    /**
     * Returns the map itself, so callers see later changes; isOnTerminalwithSharedLines reads its
     * size on other addresses.
     */
    public final Hashtable getallLines() {
        return lineTerminals;
    }

    /**
     * Both call-filter accessors delegate to the call observer, which owns the per-line
     * call-filter state.
     */
    final int getCallFilterSize() {
        return addressCallObserver.getLineCallFilterEnabledSize();
    }

    final Iterator getCallFilterElements() {
        return addressCallObserver.getLinesCallFilterEnabledElements();
    }

    /**
     * Builds a snapshot of the terminal's line from a fresh CTI line-info query: active and
     * maximum calls, held calls, maximum held, the calls found by global call ID, and parked
     * calls. Any exception during the query is traced and null is returned.
     */
    public final CiscoAddressCallInfo getAddressCallInfo(Terminal terminal) {
        if (provider.jtapiDebugTraceEnabled()) {
            // The null-terminal check runs only when debug tracing is on; in that case the method
            // returns null at once.
            if (terminal == null) {
                provider.traceRequest("[" + toPrintString() +
                        "]Request: getAddressCallInfo on null terminal ");
                return null;
            } else {
                provider.traceRequest("[" + toPrintString() +
                        "]Request: getAddressCallInfo on - " + terminal.getName());
            }
        }

        ICCNLine line = (ICCNLine) terminalLines.get(terminal);
        CiscoAddressCallInfo lineInfo = null;
        VectorLight connVect = new VectorLight();

        try {
            ICCNLineInfo cclineInfo = line.getInfo();

            if (provider.ctiDebugTraceEnabled())
                provider.ctiDebugTrace
                        ("(" + provider.getProviderID() + ")" +
                                "{Line:" + line + "} " +
                                "Address::getAddressCallInfo " +
                                "[ LineInfo =" + CTITrace.decodeLineInfo(cclineInfo) + " ]");

            // Each global call ID is resolved through the call manager, so the result holds this
            // layer's CallImpl objects rather than CTI handles.
            for (Enumeration y = cclineInfo.EnumerateGlobalCallIDs();
                 y.hasMoreElements(); ) {
                CCNGlobalCallID gcid = (CCNGlobalCallID) y.nextElement();
                CallImpl call = provider.getCallManager().getCall(gcid);
                connVect.addElement(call);
            }

            CallImpl callArray[] = null;
            // No calls gives a null array rather than a zero-length one.
            if (connVect.size() == 0) {
                callArray = null;
            } else {
                callArray = new CallImpl[connVect.size()];
                connVect.copyInto(callArray);
            }

            // The held count adds calls on hold and calls whose hold is still pending. Example: 2
            // on hold and 1 pending give 3.
            lineInfo = new CiscoAddressCallInfo
                    (cclineInfo.getNumActiveCalls(),
                            cclineInfo.getMaxActiveCalls(),
                            (cclineInfo.getNumCallsOnHold() +
                                    cclineInfo.getNumHoldPending()),
                            cclineInfo.getMaxCallsOnHold(),
                            callArray,
                            cclineInfo.getNumParkedCalls());
            if (provider.jtapiDebugTraceEnabled()) {
                provider.jtapiDebugTrace("[" + lineInfo +
                        "] IntraProviderAddress:getLineInfo()");
            }
        } catch (Exception ex) {
            if (provider.jtapiDebugTraceEnabled()) {
                provider.jtapiDebugTrace(" IntraProviderAddress:getAddressCallInfo()  :: " +
                        "An Exception is caught" +
                        provider.logApplicationException(ex));
            }
        }

        return lineInfo;
    }

    /**
     * Null when this address has no line on the terminal; many request methods test for that to
     * detect a terminal that does not belong to this address.
     */
    final ICCNLine getLine(Terminal terminal) {
        return (ICCNLine) terminalLines.get(terminal);
    }

    final AddressCallObserver getCallObserverHolder() {
        return addressCallObserver;
    }

    /**
     * Returns null, not an empty array, when the address is on no terminal; element order follows
     * the Hashtable's key enumeration, and the lock choice in the observer methods uses element 0.
     */
    public final Terminal[] getTerminals() {
        Terminal trm[] = null;
        int i = 0;

        if (!terminalLines.isEmpty()) {
            trm = new Terminal[terminalLines.size()];
            for (Enumeration t = terminalLines.keys(); t.hasMoreElements(); ) {
                trm[i++] = (Terminal) t.nextElement();
            }
        }
        return trm;
    }

    /**
     * Null for a line that lineTerminals does not map.
     */
    public final Terminal getTerminal(ICCNLine line) {
        return (Terminal) lineTerminals.get(line);
    }

    /**
     * Refuses registration when every line is restricted by throwing PlatformException directly
     * instead of through the exception handler. Null or already registered observers are ignored.
     * Registration runs under the provider's shared-line lock when line sharing exists, otherwise
     * under the first terminal's device lock, and without either lock when the address has no
     * terminal.
     */
    public final void addObserver(AddressObserver addrob)
            throws ResourceUnavailableException,
            MethodNotSupportedException {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: addObserver(" + addrob + ")");
        }

        // Example: two lines, both restricted: 2 equals 2 and is not 0, so the request fails; an
        // address with no lines at all still accepts the observer.
        if (lineStates.size() == restrictedLines.size() &&
                lineStates.size() != 0) {
            PlatformException pe = new PlatformExceptionImpl
                    ("Address is restricted", -1932787501);
            throw pe;
        }
        if ((addrob != null) && !(observers.contains(addrob))) {

            if (isOnTerminalwithSharedLines()) {
                synchronized (provider.getCCNProvider().getSharedlineLock()) {
                    registerObserver(addrob);
                }
            } else {
                Terminal[] terms = getTerminals();
                if (terms != null) {
                    synchronized (((TerminalImpl) terms[0]).device.getDeviceLock()) {
                        registerObserver(addrob);
                    }
                } else
                    registerObserver(addrob);
            }
        }
    }

    /**
     * Adds the observer and its proxy together and, if some line is open, replays the current
     * state to the new proxy only: out-of-service events for open lines not in service, then
     * in-service events for in-service lines. It then opens any line not yet open; if that throws,
     * the pending out-of-service events are sent to the new proxy again instead of propagating.
     */
    private final void registerObserver(AddressObserver addrob) {

        // The provider supplies the proxy for this observer and address before any list lock is
        // taken.
        ObserverProxy ap = provider.findObserverProxy(addrob, this);

        synchronized (observers) {
            synchronized (observerProxies) {
                observers.addElement(addrob);
                observerProxies.addElement(ap);
                // Without an open line there is no state worth replaying; the events come later
                // from the line callbacks.
                if (hasLineStateSet()) {
                    sendPendingOutOfService(ap);
                    sendInServiceEvents(ap);
                }
            }
        }

        try {
            if (!allLinesOpen()) {
                openAllLines();
            }


        } catch (Exception ex) {

            provider.jtapiDebugTrace("caught exception during openLine " + ex.toString());

            sendPendingOutOfService(ap);
        }
    }

    /**
     * Returns a copy taken under the observers lock, or null when none are registered.
     */
    public final AddressObserver[] getObservers() {
        AddressObserver[] aObsv = null;

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: getObservers");
        }

        synchronized (observers) {
            if (observers.size() > 0) {
                aObsv =
                        new AddressObserver[observers.size()];
                observers.copyInto(aObsv);
            }
        }
        return aObsv;
    }

    /**
     * Uses the same lock choice as addObserver, removes the observer, then re-checks whether lines
     * can be closed; unlike addObserver it applies no restriction check.
     */
    public final void removeObserver(AddressObserver addrob) {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: removeObserver(" + addrob + ")");
        }

        if (addrob != null) {
            if (isOnTerminalwithSharedLines()) {
                synchronized (provider.getCCNProvider().getSharedlineLock()) {
                    unregisterObserver(addrob);
                    updateObserversState();
                }
            } else {
                Terminal[] terms = getTerminals();
                if (terms != null) {
                    synchronized (((TerminalImpl) terms[0]).device.getDeviceLock()) {
                        unregisterObserver(addrob);
                        updateObserversState();
                    }
                } else {
                    unregisterObserver(addrob);
                    updateObserversState();
                }
            }
        }
    }

    /**
     * Does nothing for an observer that is not registered; the proxy is found through the provider
     * by observer and released there for this address.
     */
    final void unregisterObserver(AddressObserver addrob) {
        synchronized (observers) {
            synchronized (observerProxies) {
                if (observers.contains(addrob)) {
                    observers.removeElement(addrob);
                    ObserverProxy ap = provider.getObserverProxy(addrob);
                    observerProxies.removeElement(ap);
                    provider.removeObserverProxy(ap.getObserver(), this);
                }
            }
        }
    }

    /**
     * Applies the same restriction check and lock choice as addObserver; only null is filtered
     * here, and duplicates are filtered inside registerCallObserver.
     */
    public final void addCallObserver(CallObserver callob)
            throws ResourceUnavailableException,
            MethodNotSupportedException {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: addCallObserver(" + callob + ")");
        }

        if (lineStates.size() == restrictedLines.size() &&
                lineStates.size() != 0) {

            PlatformException pe = new PlatformExceptionImpl
                    ("Address is restricted", -1932787501);
            throw pe;
        }

        if (callob != null) {

            if (isOnTerminalwithSharedLines()) {
                synchronized (provider.getCCNProvider().getSharedlineLock()) {
                    registerCallObserver(callob);
                }
            } else {
                Terminal[] terms = getTerminals();
                if (terms != null) {
                    synchronized (((TerminalImpl) terms[0]).device.getDeviceLock()) {
                        registerCallObserver(callob);
                    }
                } else {
                    registerCallObserver(callob);
                }
            }
        }
    }

    /**
     * For a new call observer, creates its proxy and attaches it to the call of every connection
     * this address already has, so calls in progress report to it. It then opens all lines,
     * enables call events on terminals that need them and makes sure the address's call observer
     * has events on; failures there are only traced. For an observer already registered only this
     * second part runs.
     */
    private final void registerCallObserver(CallObserver callob) {
        synchronized (callObservers) {
            synchronized (callObserverProxies) {
                if (!callObservers.contains(callob)) {
                    ObserverProxy ap = provider.createObserverProxy(callob, this);
                    callObserverProxies.addElement(ap);
                    callObservers.addElement(callob);

                    CallImpl call = null;
                    Connection connVector[] = getConnections();
                    if (connVector != null) {
                        for (int i = 0; i < connVector.length; i++) {
                            call = (CallImpl) connVector[i].getCall();
                            // getCall is assumed non-null for each current connection here, unlike
                            // releaseConnections, which checks.
                            call.addCallObserverProxy(this, ap);
                        }
                    }
                }
            }
        }

        try {
            openAllLines();

            for (Enumeration e = lineTerminals.elements();
                 e.hasMoreElements(); ) {

                TerminalImpl t = (TerminalImpl) e.nextElement();
                // Each terminal decides through needsCallEvents whether it now needs call events.
                if (t.needsCallEvents()) {
                    t.enableCallEvents();
                }
            }
            // Runs after the terminals, so the address's own call events are switched on last.
            ensureCallEventsEnabled();

        } catch (Exception ex) {

            provider.jtapiDebugTrace("caught exception " + ex.toString());

        }
    }

    /**
     * Returns a copy taken under the callObservers lock, or null when none are registered.
     */
    public final CallObserver[] getCallObservers() {
        CallObserver[] callObsvs = null;

        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: getCallObservers()");
        }

        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: getCallObservers()");
        }

        synchronized (callObservers) {
            if (!callObservers.isEmpty()) {
                callObsvs = new CallObserver[callObservers.size()];
                callObservers.copyInto(callObsvs);
            }
        }
        return callObsvs;
    }

    /**
     * Uses the same lock choice as addCallObserver; after unregistering, refreshCallObservers
     * re-checks lines and call events.
     */
    public final void removeCallObserver(CallObserver callob) {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: removeCallObserver(" + callob + ")");
        }

        if (callob != null) {
            if (isOnTerminalwithSharedLines()) {
                synchronized (provider.getCCNProvider().getSharedlineLock()) {
                    unregisterCallObserver(callob);
                    refreshCallObservers();
                }
            } else {
                Terminal[] terms = getTerminals();
                if (terms != null) {
                    synchronized (((TerminalImpl) terms[0]).device.getDeviceLock()) {
                        unregisterCallObserver(callob);
                        refreshCallObservers();
                    }
                } else {
                    unregisterCallObserver(callob);
                    refreshCallObservers();
                }
            }
        }
    }

    /**
     * Ignores observers that are not registered; the provider releases the proxy through its
     * forced removal variant.
     */
    final void unregisterCallObserver(CallObserver callob) {
        synchronized (callObservers) {
            synchronized (callObserverProxies) {
                if (callObservers.contains(callob)) {
                    callObservers.removeElement(callob);
                    ObserverProxy ap = provider.getObserverProxy(callob);
                    callObserverProxies.removeElement(ap);
                    provider.removeObserverProxyForced(callob, this);
                }
            }
        }
    }

    /**
     * The order matters: lines are closed first if the address became idle, then each terminal
     * that allows it stops call events, then the address's own call events are disabled when only
     * address observers remain, and last calls are rebuilt by tryCloseCalls. Exceptions from
     * tryCloseCalls are traced, not propagated.
     */
    private final void refreshCallObservers() {

        updateObserversState();


        for (Enumeration e = lineTerminals.elements();
             e.hasMoreElements(); ) {
            TerminalImpl t = (TerminalImpl) e.nextElement();

            if (t.canDisableCallEvents()) {
                t.disableCallEvents();
            }
        }
        if (needsNoCallEvents()) {
            ensureCallEventsDisabled();
        }
        try {
            tryCloseCalls();

        } catch (Exception ex) {

            provider.jtapiDebugTrace
                    ("caught exception during tryCloseCalls " +
                            ex.toString());
        }
    }

    /**
     * Runs only when no line is open or call events are no longer needed. For each line with no
     * call at CTI level, every connection of this address that still has a CCN call is rebuilt
     * through makeupCallForAddress with 0 as the last argument; the connection pass repeats once
     * per such line.
     */
    final void tryCloseCalls() {
        if (!hasLineStateSet() || needsNoCallEvents()) {
            for (Enumeration a = lineStates.keys();
                 a.hasMoreElements(); ) {
                ICCNLine line = (ICCNLine) a.nextElement();
                if (!line.EnumerateCalls().hasMoreElements()) {
                    Connection pendingConns[] = getConnections();
                    if (pendingConns != null && pendingConns.length > 0) {
                        for (int i = 0; i < pendingConns.length; i++) {
                            ConnectionImpl conn = (ConnectionImpl) pendingConns[i];
                            CallImpl call = (CallImpl) conn.getCall();
                            ICCNCall cccall = conn.getCCNCall();
                            // Connections without a CCN call are left alone.
                            if (cccall != null) {
                                call.callManager.makeupCallForAddress(cccall, this, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the line's open flag; no other method here sets it to true, so hasLineStateSet and
     * allLinesOpen depend on this being called once a line is open.
     */
    final synchronized void addLine(ICCNLine line) {
        lineStates.put(line, new Boolean(true));
    }

    /**
     * Clears the open flag and, only if the line was in service, removes it from the in-service
     * list and sends an out-of-service event with the given cause to all observers; a line already
     * out of service gives no second event.
     */
    final synchronized void markOutOfService(ICCNLine line, int cause) {


        lineStates.put(line, new Boolean(false));
        if (inServiceLines.contains(line)) {
            trackInServiceLine(line, 0);
            reportOutOfService(line, cause);
        }
    }


    /**
     * Same as markOutOfService except that the open flag stays unchanged.
     */
    final void updateLineState(ICCNLine line, int cause) {

        if (inServiceLines.contains(line)) {
            trackInServiceLine(line, 0);
            reportOutOfService(line, cause);
        }
    }

    /**
     * Builds a one-event set for this line's terminal; a null proxy sends it to every registered
     * observer, otherwise only p receives it.
     */
    private final void sendOutOfService(ICCNLine line, int cause,
                                        ObserverProxy p) {

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace
                    ("Address [" + line + "] out of service");
        }

        VectorLight evc = new VectorLight();

        AddrEvImpl ae =
                new CiscoAddrOutOfServiceEvImpl
                        (this, cause, getTerminal(line));

        // prepare is called before the event is placed in the set, as every event built in this
        // class is.
        ae.prepare();
        evc.addElement(ae);

        JtapiAddressEventSet evs =
                new JtapiAddressEventSet(evc.elements());

        if (p == null) {
            dispatchEvents(evs);
        } else {
            dispatchEventsTo(evs, p);
        }
    }

    /**
     * Used while opening a line that is not in service, always with cause 100.
     */
    private final void notifyOutOfService(ICCNLine line) {
        sendOutOfService(line, 100, null);
    }

    /**
     * Used for live service changes, passing on the cause the caller received.
     */
    private final void reportOutOfService(ICCNLine line, int cause) {
        sendOutOfService(line, cause, null);
    }

    /**
     * Replays out-of-service state to one observer, always with cause 100.
     */
    private final void sendPendingOutOfService(ObserverProxy p) {
        sendOutOfServiceEvents(100, p);
    }

    /**
     * Collects one event per line whose open flag is set but which is not in the in-service list;
     * closed lines are skipped, and the set is queued even when it is empty. Example: A open and
     * in service, B open and out of service, C closed: only B gets an event.
     */
    private final void sendOutOfServiceEvents(int cause, ObserverProxy p) {
        VectorLight evc = new VectorLight();

        AddrEvImpl ae = null;
        Boolean sf = null;

        if (!lineStates.isEmpty()) {

            for (Enumeration e = lineStates.keys();
                 e.hasMoreElements(); ) {

                ICCNLine line = (ICCNLine) e.nextElement();

                sf = (Boolean) lineStates.get(line);
                if (sf != null && sf.booleanValue()) {
                    if (line != null && !inServiceLines.contains(line)) {

                        if (provider.jtapiImplDebugTraceEnabled()) {
                            provider.jtapiImplDebugTrace
                                    ("Address [" + line + "] out of service");
                        }

                        ae = new CiscoAddrOutOfServiceEvImpl(this, cause,
                                getTerminal(line));

                        ae.prepare();
                        evc.addElement(ae);
                    }
                }
            }
        }
        JtapiAddressEventSet evs =
                new JtapiAddressEventSet(evc.elements());

        if (p == null) {
            dispatchEvents(evs);
        } else {
            dispatchEventsTo(evs, p);
        }
    }

    /**
     * Marks a line in service only if it is not listed yet and the line itself reports state 1,
     * then sends an in-service event to all observers; a repeated call for the same line sends
     * nothing more.
     */
    final synchronized void lineInService(ICCNLine line) {

        if (line != null) {
            if (!inServiceLines.contains(line)) {
                if (line.getState() == 1) {
                    trackInServiceLine(line, 1);
                    notifyInService(line);
                }
            }
        }
    }

    private final void notifyInService(ICCNLine line) {
        sendInServiceEvent(line, null);
    }

    /**
     * The event is added only when the line is in the in-service list; otherwise an empty set is
     * queued.
     */
    private final void sendInServiceEvent(ICCNLine line, ObserverProxy p) {

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace
                    ("Address [" + line + "]  in service");
        }

        VectorLight evc = new VectorLight();

        if (inServiceLines.contains(line)) {
            AddrEvImpl ae = new CiscoAddrInServiceEvImpl
                    (this, getTerminal(line));

            ae.prepare();
            evc.addElement(ae);
        }
        JtapiAddressEventSet evs =
                new JtapiAddressEventSet(evc.elements());

        if (p == null) {
            dispatchEvents(evs);
        } else {
            dispatchEventsTo(evs, p);
        }
    }

    /**
     * Sends one in-service event per in-service line in a single set, and nothing at all while the
     * address is out of service.
     */
    private final void sendInServiceEvents(ObserverProxy p) {

        if (isInService()) {
            VectorLight evc = new VectorLight();
            for (Enumeration e = inServiceLines.elements();
                 e.hasMoreElements(); ) {
                ICCNLine line = (ICCNLine) e.nextElement();

                if (provider.jtapiImplDebugTraceEnabled()) {
                    provider.jtapiImplDebugTrace
                            ("Address [" + line + "] in service");
                }

                AddrEvImpl ae = new CiscoAddrInServiceEvImpl
                        (this, getTerminal(line));

                ae.prepare();
                evc.addElement(ae);
            }

            JtapiAddressEventSet evs =
                    new JtapiAddressEventSet(evc.elements());

            if (p == null) {
                dispatchEvents(evs);
            } else {
                dispatchEventsTo(evs, p);
            }
        }
    }

    /**
     * The enable request is issued only when no line observer is active, so repeated calls do not
     * repeat it.
     */
    final void ensureCallEventsEnabled() {
        if (!addressCallObserver.hasActiveLineObservers()) {
            addressCallObserver.enableEvents();
        }
    }


    /**
     * The disable request is issued only when line observers are active.
     */
    final void ensureCallEventsDisabled() {
        if (addressCallObserver.hasActiveLineObservers()) {
            addressCallObserver.disableEvents();
        }
    }

    /**
     * Queues the same event set on every address observer proxy while holding the proxy lock, so
     * registration and removal wait until queuing has finished.
     */
    final void dispatchEvents(JtapiAddressEventSet evs) {
        synchronized (observerProxies) {
            if (!observerProxies.isEmpty()) {

                for (Enumeration e = observerProxies.elements();
                     e.hasMoreElements(); ) {
                    ObserverProxy obs = (ObserverProxy) e.nextElement();
                    obs.queueEvents(evs);
                }
            }
        }
    }

    /**
     * A null set or null proxy is ignored.
     */
    final void dispatchEventsTo(JtapiAddressEventSet evs,
                                ObserverProxy p) {
        if ((evs != null) && (p != null)) {
            p.queueEvents(evs);
        }
    }

    /**
     * Reports an out-of-service address to the exception handler; callers continue only if the
     * handler returns.
     */
    final void checkInService()
            throws InvalidStateException {
        if (!isInService()) {
            InvalidStateException ise =
                    new InvalidStateExceptionImpl
                            (this, 4, 0, "Address is out of service");
            provider.getExHandler().handleException(this, ise);
        }
    }

    public AddressCapabilities getCapabilities() {
        return new IntraProviderAddress$AddrCaps();
    }

    /**
     * Only the first instruction is used, and it must be of type 1. The forward type sent to CTI
     * comes from forwardLabel: a null or empty destination gives 0, any other gives 1. Example:
     * type 1 to destination 5000 sends forward type 1 with 5000. The request goes through the
     * first in-service line only.
     */
    public final void setForwarding(CallControlForwarding[] forwarding)
            throws MethodNotSupportedException, InvalidStateException,
            InvalidArgumentException {


        forwardingLines = new VectorLight();

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: setForwarding ");
        }

        provider.assertValidState();

        // With no line in service the state error goes to the handler before the arguments are
        // checked.
        if (inServiceLines.size() == 0) {
            InvalidStateException ise =
                    new InvalidStateExceptionImpl(this,
                            4, getState());
            provider.getExHandler().handleException(this, ise);
        }

        if ((forwarding == null) || (forwarding.length == 0)) {
            InvalidArgumentException iae = new InvalidArgumentExceptionImpl(
                    "Forwarding Instructions are invalid");
            provider.getExHandler().handleException(this, iae);
        }

        // Types other than 1 are refused, so only unconditional forwarding in this API's numbering
        // reaches CTI.
        if (forwarding[0].getType() != 1) {
            InvalidArgumentException iae = new InvalidArgumentExceptionImpl(
                    "Forward Instructions are not supported");
            provider.getExHandler().handleException(this, iae);
        }

        try {

            boolean null_dest = false;
            if ((forwarding[0].getDestinationAddress() == null) ||
                    (forwarding[0].getDestinationAddress().equals(""))) {
                null_dest = true;
            }

            int fwd_type = forwardLabel(forwarding[0].getType(),
                    null_dest);

            CCNCallForwardInformation[] cc_forward = {
                new CCNCallForwardInformation(
                        fwd_type,
                        forwarding[0].getDestinationAddress()
                )};
            ICCNLine line = (ICCNLine) inServiceLines.firstElement();
            line.SetCallForward(cc_forward);

        } catch (Exception ex) {

            if (ex instanceof CCNException) {
                final int err = ((CCNException) ex).getHResult();
                switch (err) {
                case -1932787707:
                case -1932787599: {

                    // For two result codes, in-service lines whose handles no longer report open
                    // are dropped from the in-service list before the error is reported.
                    cleanUpClosedLines();
                }
                case -1932787598:
                case -1932787597:
                case -1932787596: {
                    InvalidStateException invStEx =
                            new InvalidStateExceptionImpl
                                    (this, 4, getState(),
                                            JTAPIDecoder.getErrorDescription(err),
                                            err);

                    provider.getExHandler().handleException(this, invStEx);
                }
                default: {
                    PlatformException pEx =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pEx);
                }
                }
            } else {
                PlatformException pEx =
                        new PlatformExceptionImpl
                                ("Exception other than CCNException: " + ex);

                provider.getExHandler().handleException(this, pEx);
            }
        }
    }

    /**
     * Clears forwarding by sending forward type 0 with an empty destination through the first
     * in-service line; other in-service lines are not addressed.
     */
    public final void cancelForwarding()
            throws MethodNotSupportedException, InvalidStateException {

        forwardingLines = new VectorLight();

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: cancelForwarding ");
        }

        provider.assertValidState();

        if (inServiceLines.size() == 0) {
            InvalidStateException ise =
                    new InvalidStateExceptionImpl(this,
                            4, getState());
            provider.getExHandler().handleException(this, ise);
        }

        try {

            CCNCallForwardInformation[] cc_forward =
                    {
                            new CCNCallForwardInformation(
                                    0, "")
                    };

            ICCNLine line = (ICCNLine) inServiceLines.firstElement();
            line.SetCallForward(cc_forward);

        } catch (Exception ex) {

            if (ex instanceof CCNException) {
                final int err = ((CCNException) ex).getHResult();
                switch (err) {
                case -1932787707:
                case -1932787599:
                case -1932787598: {
                    InvalidStateException invStEx =
                            new InvalidStateExceptionImpl
                                    (this, 4, getState(),
                                            JTAPIDecoder.getErrorDescription(err),
                                            err);

                    provider.getExHandler().handleException(this, invStEx);
                }
                default: {
                    PlatformException pEx =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pEx);
                }
                }
            } else {
                PlatformException pEx =
                        new PlatformExceptionImpl
                                ("Exception other than CCNException: " + ex);

                provider.getExHandler().handleException(this, pEx);
            }
        }
    }

    /**
     * Reads forwarding from the first in-service line and returns one type-1 entry when the CTI
     * forward type is non-zero and the destination is not empty; otherwise, also with no line in
     * service or when the read throws, it returns null. Only the first CTI entry is read.
     */
    public final CallControlForwarding[] getForwarding()
            throws MethodNotSupportedException {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.jtapiDebugTrace("[" + toPrintString() +
                    "]Request: getForwarding ");
        }

        CallControlForwarding[] callF = null;
        try {

            CCNCallForwardInformation[] cc_forward = null;

            if (!inServiceLines.isEmpty()) {
                ICCNLine line =
                        (ICCNLine) inServiceLines.firstElement();

                cc_forward = line.getCtiForwarding();
            }
            if (cc_forward != null) {
                int fwd_type = cc_forward[0].getForwardType();

                // Example: forward type 1 with destination 5000 gives one entry to 5000; type 1
                // with an empty destination gives null.
                if (fwd_type != 0 &&
                        !cc_forward[0].getForwardDestination().equals("")) {

                    callF = new CallControlForwarding[1];
                    callF[0] = new CallControlForwarding(
                            cc_forward[0].getForwardDestination(),
                            1);
                }
            }

        } catch (Exception ex) {

            provider.jtapiDebugTrace
                    ("caught exception " + ex.toString());
            callF = null;
        }

        return callF;
    }

    /**
     * Sets the indicator once per line of this address, each time naming that line as the target,
     * but every request is sent through the first in-service line.
     */
    public final void setMessageWaiting(boolean msgWaiting)
            throws MethodNotSupportedException,
            InvalidStateException {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: setMessageWaiting ( " + msgWaiting + " )");
        }

        if (!terminalLines.isEmpty()) {
            for (Enumeration e = terminalLines.keys(); e.hasMoreElements(); ) {
                TerminalImpl t = (TerminalImpl) e.nextElement();
                ICCNLine cquimLine = (ICCNLine) getLine(t);
                setMessageWaitingLine(cquimLine.getName(), msgWaiting);
            }
        }
    }

    /**
     * Sets the indicator for any number given by addr, sent through this address's first
     * in-service line.
     */
    public void setMessageWaiting(String addr, boolean msgWaiting)
            throws MethodNotSupportedException,
            InvalidStateException,
            PrivilegeViolationException {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: setMessageWaiting ( " + addr + ","
                    + msgWaiting + " )");
        }

        setMessageWaitingLine(addr, msgWaiting);
    }

    /**
     * Sends a plain message-waiting request with every summary flag false and every count 0; with
     * no line in service the handler receives InvalidStateException instead.
     */
    private void setMessageWaitingLine(String addr, boolean msgWaiting)
            throws InvalidStateException {

        int mwi_type;
        ICCNLine line;

        if (inServiceLines.isEmpty()) {
            InvalidStateException iex = new InvalidStateExceptionImpl
                    (this, 4, getState(), "Adress not in service");
            provider.getExHandler().handleException(this, iex);
        } else {
            if (inServiceLines.size() == 0) {
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), "Address not in service");
                provider.getExHandler().handleException(this, iex);
            }

            // The indicator type is 2 to switch it on and 1 to switch it off. Example: msgWaiting
            // true sends 2.
            mwi_type = msgWaiting ? 2 : 1;
            try {

                line = (ICCNLine) inServiceLines.firstElement();
                if (line != null) {
                    line.SetMessageWaiting
                            (addr,
                                    mwi_type,
                                    false,
                                    0,
                                    0,
                                    false,
                                    0,
                                    0,
                                    false,
                                    0,
                                    0,
                                    false,
                                    0,
                                    0
                            );
                }
            } catch (Exception ex) {

                if (ex instanceof CCNException) {
                    final int err = ((CCNException) ex).getHResult();
                    switch (err) {
                    case -1932787707:
                    case -1932787599:
                    case -1932787592: {
                        InvalidStateException invStEx =
                                new InvalidStateExceptionImpl
                                        (this, 4, getState(),
                                                JTAPIDecoder.getErrorDescription(err),
                                                err);

                        provider.getExHandler().handleException(this, invStEx);
                    }
                    default: {
                        PlatformException pEx =
                                new PlatformExceptionImpl
                                        (JTAPIDecoder.getErrorDescription(err), err);

                        provider.getExHandler().handleException(this, pEx);
                    }
                    }
                } else {
                    PlatformException pEx =
                            new PlatformExceptionImpl
                                    ("Exception other than CCNException: " + ex);
                    provider.getExHandler().handleException(this, pEx);
                }
            }
        }
    }

    /**
     * Reading the indicator back is not offered; the call always throws.
     */
    public final boolean getMessageWaiting()
            throws MethodNotSupportedException {
        throw new MethodNotSupportedException();
    }

    /**
     * Sends the full summary for this address's own number, taken from the first in-service line's
     * name, through that same line.
     */
    public void setMessageSummary(boolean msgWaiting,
                                  boolean hasInbox, int inboxCount, int unreadInboxCount,
                                  boolean hasHighPriority, int highPriorityCount,
                                  int unreadHighPriorityCount,
                                  boolean hasNormalPriority, int normalPriorityCount,
                                  int unreadNormalPriorityCount,
                                  boolean hasLowPriority, int lowPriorityCount,
                                  int unreadLowPriorityCount)
            throws MethodNotSupportedException,
            InvalidStateException,
            PrivilegeViolationException {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: setMessageSummary ( " + msgWaiting + " )");
        }


        if (inServiceLines.isEmpty()) {
            InvalidStateException iex = new InvalidStateExceptionImpl
                    (this, 4, getState(), "Adress not in service");
            provider.getExHandler().handleException(this, iex);
        } else {
            if (inServiceLines.size() == 0) {
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), "Address not in service");
                provider.getExHandler().handleException(this, iex);
            }

            ICCNLine line = (ICCNLine) inServiceLines.firstElement();

            if (line != null) {
                sendMessageSummary(line,
                        line.getName(), msgWaiting,
                        hasInbox, inboxCount, unreadInboxCount,
                        hasHighPriority, highPriorityCount, unreadHighPriorityCount,
                        hasNormalPriority, normalPriorityCount, unreadNormalPriorityCount,
                        hasLowPriority, lowPriorityCount, unreadLowPriorityCount);
            }
        }
    }

    /**
     * Same as the overload above, but for the number given by addr, still sent through the first
     * in-service line.
     */
    public void setMessageSummary(String addr, boolean msgWaiting,
                                  boolean hasInbox, int inboxCount, int unreadInboxCount,
                                  boolean hasHighPriority, int highPriorityCount,
                                  int unreadHighPriorityCount,
                                  boolean hasNormalPriority, int normalPriorityCount,
                                  int unreadNormalPriorityCount,
                                  boolean hasLowPriority, int lowPriorityCount,
                                  int unreadLowPriorityCount)
            throws MethodNotSupportedException,
            InvalidStateException,
            PrivilegeViolationException {

        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: setMessageSummary ( " + addr + ","
                    + msgWaiting + " )");
        }


        if (inServiceLines.isEmpty()) {
            InvalidStateException iex = new InvalidStateExceptionImpl
                    (this, 4, getState(), "Adress not in service");
            provider.getExHandler().handleException(this, iex);
        } else {
            if (inServiceLines.size() == 0) {
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), "Address not in service");
                provider.getExHandler().handleException(this, iex);
            }

            ICCNLine line = (ICCNLine) inServiceLines.firstElement();

            if (line != null) {
                sendMessageSummary(line,
                        addr, msgWaiting,
                        hasInbox, inboxCount, unreadInboxCount,
                        hasHighPriority, highPriorityCount, unreadHighPriorityCount,
                        hasNormalPriority, normalPriorityCount, unreadNormalPriorityCount,
                        hasLowPriority, lowPriorityCount, unreadLowPriorityCount);
            }
        }
    }

    /**
     * Uses the same indicator type rule as setMessageWaitingLine, 2 for on and 1 for off, and maps
     * a larger set of CCN result codes to InvalidStateException.
     */
    private void sendMessageSummary(ICCNLine line,
                                    String addr, boolean msgWaiting,
                                    boolean hasInbox, int inboxCount, int unreadInboxCount,
                                    boolean hasHighPriority, int highPriorityCount,
                                    int unreadHighPriorityCount,
                                    boolean hasNormalPriority, int normalPriorityCount,
                                    int unreadNormalPriorityCount,
                                    boolean hasLowPriority, int lowPriorityCount,
                                    int unreadLowPriorityCount)
            throws InvalidStateException {


        int mwi_type = msgWaiting ? 2 : 1;
        try {
            {
                line.SetMessageWaiting
                        (addr,
                                mwi_type,
                                hasInbox,
                                inboxCount,
                                unreadInboxCount,
                                hasHighPriority,
                                highPriorityCount,
                                unreadHighPriorityCount,
                                hasNormalPriority,
                                normalPriorityCount,
                                unreadNormalPriorityCount,
                                hasLowPriority,
                                lowPriorityCount,
                                unreadLowPriorityCount
                        );
            }

        } catch (Exception ex) {

            if (ex instanceof CCNException) {
                final int err = ((CCNException) ex).getHResult();
                switch (err) {
                case -1932787707:
                case -1932787672:
                case -1932787671:
                case -1932787670:
                case -1932787669:
                case -1932787599:
                case -1932787592: {
                    InvalidStateException invStEx =
                            new InvalidStateExceptionImpl
                                    (this, 4, getState(),
                                            JTAPIDecoder.getErrorDescription(err),
                                            err);

                    provider.getExHandler().handleException(this, invStEx);
                }
                default: {
                    PlatformException pEx =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pEx);
                }
                }
            } else {
                PlatformException pEx =
                        new PlatformExceptionImpl
                                ("Exception other than CCNException: " + ex);

                provider.getExHandler().handleException(this, pEx);
            }
        }
    }

    /**
     * Do-not-disturb is not offered here; both accessors always throw.
     */
    public final void setDoNotDisturb(boolean enable)
            throws MethodNotSupportedException,
            InvalidStateException {
        throw new MethodNotSupportedExceptionImpl();
    }

    public final boolean getDoNotDisturb()
            throws MethodNotSupportedException {
        throw new MethodNotSupportedExceptionImpl();
    }

    /**
     * Turns a CTI forwarding change into one forwarding event for all address observers. A
     * non-zero forward type in the first entry gives one type-1 entry with that destination; type
     * 0, a null or an empty array gives a null list. Unlike getForwarding, an empty destination is
     * not filtered out.
     */
    public final void lineCallForwardChanged(CCNCallForwardInformation callForward[]) {

        CallControlForwarding[] callctlF = null;
        CCNCallForwardInformation[] cc_forward = callForward;

        if (cc_forward != null && cc_forward.length > 0) {

            int fwd_type = cc_forward[0].getForwardType();
            if (fwd_type != 0) {

                callctlF = new CallControlForwarding[1];
                callctlF[0] =
                        new CallControlForwarding(
                                cc_forward[0].getForwardDestination(),
                                1);
            }
        }

        VectorLight evc = new VectorLight();
        CallCtlAddrFwdEvImpl fwdEv =
                new CallCtlAddrFwdEvImpl(this, callctlF);

        fwdEv.prepare();
        evc.addElement(fwdEv);
        JtapiAddressEventSet evs = new JtapiAddressEventSet(evc.elements());
        dispatchEvents(evs);
    }

    /**
     * Maps a JTAPI forwarding type to the CTI forward type: type 1 maps to 0 without a destination
     * and to 1 with one, and any other type maps to 1.
     */
    private final int forwardLabel(int label, boolean null_dest) {

        int fwdLabel;
        switch (label) {

        case 1:
            fwdLabel = null_dest ? 0 : 1;
            break;

        default:
            fwdLabel = 1;
            break;
        }
        return fwdLabel;
    }

    /**
     * Unlike getTerminals this returns an empty array, not null, when no line is in service;
     * entries follow in-service order and are null for a line that has no terminal mapping.
     */
    public Terminal[] getInServiceAddrTerminals() {

        Terminal inSerTerms[] = new Terminal[inServiceLines.size()];
        int cntr = 0;
        for (Enumeration e = inServiceLines.elements(); e.hasMoreElements(); ) {
            ICCNLine line = (ICCNLine) e.nextElement();
            Terminal terminal = getTerminal(line);
            inSerTerms[cntr++] = terminal;
        }
        return inSerTerms;
    }

    /**
     * Null when no line is restricted; otherwise one entry per restricted line, in the order the
     * lines were marked.
     */
    public Terminal[] getRestrictedAddrTerminals() {
        Terminal res[] = null;

        if (!restrictedLines.isEmpty()) {
            int cntr = 0;
            res = new Terminal[restrictedLines.size()];
            for (Iterator li = restrictedLines.elements(); li.hasMoreElements(); ) {
                ICCNLine restrictedLine = (ICCNLine) li.nextElement();
                Terminal terminal = getTerminal(restrictedLine);
                res[cntr++] = terminal;
            }
        }
        return res;
    }

    /**
     * False for a terminal this address is not on, as well as for one whose line is not
     * restricted.
     */
    public boolean isRestricted(final Terminal terminal) {
        ICCNLine curr = (ICCNLine) terminalLines.get(terminal);
        if (curr != null) {
            return restrictedLines.contains(curr);
        }
        return false;
    }

    /**
     * Applies to the line on the given terminal, which must belong to this address and be in
     * service; two CCN codes map to InvalidStateException and other failures to PlatformException.
     */
    public void setAutoAcceptStatus(int status, Terminal term)
            throws PlatformException,
            InvalidStateException,
            MethodNotSupportedException {
        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace("[" + toPrintString() +
                    "]Request: setAutoAcceptStatus " + status + "Terminal=" + term);
        }

        ICCNLine line = getLine(term);

        provider.assertValidState();

        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl(
                            "Address:" + getName() + " not on terminal:" + term.getName());
            provider.getExHandler().handleException(this, pex);
        }

        try {

            if (!inServiceLines.contains(line)) {
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), "Adress not in service");
                provider.getExHandler().handleException(this, iex);
            }

            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace("Request:setAutoAcceptStatus: Address=" +
                        line);
            }
            line.setAutoAcceptStatus(status);
        } catch (Exception ex) {
            if (ex instanceof CCNException) {
                final int err = ((CCNException) ex).getHResult();
                switch (err) {
                case -1932787707:
                case -1932787599: {
                    InvalidStateException invStEx =
                            new InvalidStateExceptionImpl
                                    (this, 4, getState(),
                                            JTAPIDecoder.getErrorDescription(err),
                                            err);

                    provider.getExHandler().handleException(this, invStEx);
                }
                default: {
                    PlatformException pEx =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pEx);
                }
                }
            } else {
                PlatformException pEx =
                        new PlatformExceptionImpl
                                ("Exception other than CCNException: " + ex);

                provider.getExHandler().handleException(this, pEx);
            }
        }
    }

    /**
     * Reads the status from the terminal's line after the same ownership and in-service checks as
     * setAutoAcceptStatus.
     */
    public int getAutoAcceptStatus(Terminal term)
            throws PlatformException,
            InvalidStateException,
            MethodNotSupportedException {
        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace("Request:getAutoAcceptStatus: Terminal=" +
                    term);
        }

        ICCNLine line = getLine(term);

        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl(
                            "Address:" + getName() + " not on terminal:" + term.getName());
            provider.getExHandler().handleException(this, pex);
        }

        if (!inServiceLines.contains(line)) {
            InvalidStateException iex = new InvalidStateExceptionImpl
                    (this, 4, getState(), "Adress not in service");
            provider.getExHandler().handleException(this, iex);
        }

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace("Request:getAutoAcceptStatus: Address=" +
                    line);
        }
        return line.getAutoAcceptStatus();
    }

    /**
     * Sends the change to all observers without reading the event filter.
     */
    public final void AutoAcceptStatusChanged(ICCNLine line, int autoAcceptStatus) {

        VectorLight evc = new VectorLight();

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace
                    ("Address [" + line + "] " + "AutoAcceptStatusChanged: Status =" + autoAcceptStatus);
        }

        AddrEvImpl ae = new CiscoAddrAutoAcceptStatusChangedEvImpl
                (this, getTerminal(line), autoAcceptStatus);

        ae.prepare();
        evc.addElement(ae);

        JtapiAddressEventSet evs =
                new JtapiAddressEventSet(evc.elements());

        dispatchEvents(evs);
    }

    /**
     * Checks that the terminal has a line of this address and that the line is in service; with
     * tracing on, the line is queried twice, once for the trace text and once for the result.
     */
    public int getRecordingConfig(Terminal term)
            throws PlatformException,
            InvalidStateException,
            MethodNotSupportedException {

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace("[" + toPrintString() +
                    "]Request:getRecordingConfig: Terminal=" +
                    term);
        }

        ICCNLine line = getLine(term);

        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl(
                            "Addr:" + getName() + " not on terminal:" + term.getName());
            provider.getExHandler().handleException(this, pex);
        }

        if (!inServiceLines.contains(line)) {
            InvalidStateException iex = new InvalidStateExceptionImpl
                    (this, 4, getState(), "Adress not in service");
            provider.getExHandler().handleException(this, iex);
        }


        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace("[" + toPrintString() +
                    "]Response:getRecordingConfig: " +
                    term + " " +
                    line.getRecordingConfig());
        }

        return line.getRecordingConfig();
    }

    /**
     * True when this address has lines on more than one terminal, or when any address on any of
     * its terminals does. Example: this address is on one phone, but another address on that phone
     * also appears on a second phone: true. The result chooses the provider-wide shared-line lock
     * over a per-device lock in the observer methods.
     */
    public final boolean isOnTerminalwithSharedLines() {
        if (lineTerminals.size() > 1)
            return true;

        Terminal[] terms = getTerminals();
        if (terms != null) {
            for (int j = 0; j < terms.length; j++) {
                if (terms[j] != null) {
                    Address addrs[] = terms[j].getAddresses();
                    for (int i = 0; i < addrs.length; i++) {
                        // Every address on such a terminal must be an IntraProviderAddress for
                        // this cast to succeed.
                        IntraProviderAddress address = (IntraProviderAddress) addrs[i];
                        Hashtable allLines = address.getallLines();
                        if (allLines.size() > 1)
                            return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * Requires the address to be in service; a null terminal returns 3 without querying a line,
     * otherwise the terminal must have a line of this address.
     */
    public int getAutoAnswerStatus(Terminal t)
            throws PlatformException,
            InvalidStateException,
            MethodNotSupportedException {
        checkInService();

        if (t != null) {
            return getLine(t).getAutoAnswerStatus();
        } else {
            return 3;
        }
    }

    /**
     * A line that is not an intercom line is only traced; the event is still sent when its filter
     * flag is on. The cast requires this instance to implement CiscoIntercomAddress.
     */
    final void fireIntercomRestorationFailed(ICCNLine line, int cause) {
        if (line != null && !line.isIntercomLine()) {
            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace
                        ("Possible Error: CiscoAddrIntercomInfoRestorationFailedEv : it's not an IntercomAddress Line [" + line + "]");
            }
        }
        if (eventFilter.getCiscoAddrIntercomInfoRestorationFailedEvFilter()) {
            VectorLight evc = new VectorLight();

            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace
                        ("IntercomAddress [" + line + "] " + "Target Info restoration failed");
            }
            AddrEvImpl ae = new CiscoAddrIntercomInfoRestorationFailedEvImpl
                    ("CiscoAddrIntercomInfoRestorationFailedEv", (CiscoIntercomAddress) this,
                            100);

            ae.prepare();
            evc.addElement(ae);

            JtapiAddressEventSet evs =
                    new JtapiAddressEventSet(evc.elements());

            dispatchEvents(evs);
        }
    }

    /**
     * Follows fireIntercomRestorationFailed: trace for a line that is not an intercom line, then
     * an event gated by its own filter flag, with the same cast requirement.
     */
    final void fireIntercomInfoChanged(ICCNLine line) {
        if (line != null && !line.isIntercomLine()) {
            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace
                        ("Possible Error: CiscoAddrIntercomInfoChangedEv : it's not an IntercomAddress Line [" + line + "]");
            }
        }

        if (eventFilter.getCiscoAddrIntercomInfoChangedEvFilter()) {

            VectorLight evc = new VectorLight();

            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace
                        ("IntercomAddress [" + line + "] " + "Target Info Changed");
            }
            AddrEvImpl ae = new CiscoAddrIntercomInfoChangedEvImpl
                    ("CiscoAddrIntercomInfoChangedEv", (CiscoIntercomAddress) this,
                            100);

            ae.prepare();
            evc.addElement(ae);

            JtapiAddressEventSet evs =
                    new JtapiAddressEventSet(evc.elements());

            dispatchEvents(evs);
        }
    }

    /**
     * Sends the new recording configuration, passed in as cause, to all observers when its filter
     * flag is on; a null line is ignored.
     */
    public final void LineRecordingConfigChanged(ICCNLine line, int cause) {
        if (line != null) {
            if (eventFilter.getCiscoAddrRecordingConfigChangedEvFilter()) {

                if (provider.jtapiImplDebugTraceEnabled()) {
                    provider.jtapiImplDebugTrace
                            ("[" + line + "] " + "Recording config Changed to " + cause);
                }
                VectorLight evc = new VectorLight();


                AddrEvImpl ae = new CiscoAddrRecordingConfigChangedEvImpl(this,
                        getTerminal(line), 100,
                        cause);

                ae.prepare();
                evc.addElement(ae);

                JtapiAddressEventSet evs =
                        new JtapiAddressEventSet(evc.elements());

                dispatchEvents(evs);
            }
        }
    }

    /**
     * Builds old and new pickup-group objects from the number and partition strings and sends both
     * in one event. It is gated by the same filter flag that LineRecordingConfigChanged reads, so
     * the two events are switched on and off together.
     */
    public final void LinePickupGroupChanged(
            ICCNLine line,
            String oldGroupNumber,
            String oldNumPartition,
            String newGroupNumber,
            String newNumPartition) {
        if (line != null) {
            if (eventFilter.getCiscoAddrRecordingConfigChangedEvFilter()) {
                if (provider.jtapiImplDebugTraceEnabled()) {
                    provider.jtapiImplDebugTrace
                            ("[" + line + "] " +
                                    "Pickup Information Changed from number=" + oldGroupNumber +
                                    " partition=" + oldNumPartition + " to number=" + newGroupNumber +
                                    " partition=" + newNumPartition + ". Address updated.");
                }

                CiscoPickupGroupImpl oldGroup = new CiscoPickupGroupImpl(oldGroupNumber, oldNumPartition);
                CiscoPickupGroupImpl newGroup = new CiscoPickupGroupImpl(newGroupNumber, newNumPartition);
                VectorLight evc = new VectorLight();
                AddrEvImpl ae =
                        new CiscoAddrPickupGroupChangedEvImpl
                                (this,
                                        100,
                                        oldGroup,
                                        newGroup);

                ae.prepare();
                evc.addElement(ae);

                JtapiAddressEventSet evs =
                        new JtapiAddressEventSet(evc.elements());

                dispatchEvents(evs);
            }
        }

    }

    /**
     * Sent without reading the event filter, with getParkStatusEventEnabled exposing the flag
     * instead. The cause is 110 when active is true and 100 otherwise, and the call is wrapped
     * together with its global ID in a CallIDImpl.
     */
    public final void LineParkStatusEvent(ICCNLine line, CCNGlobalCallID gcid,
                                          String pDirectoryNumber, int parkStatus,
                                          String pPartition, String parkedPartyNumber,
                                          String parkedPartyPartition, String parkDeviceName,
                                          boolean active) {
        if (line != null) {
            int cause = 100;
            if (active) {
                cause = 110;
            }
            CallImpl call = provider.getCallManager().getCall(gcid);
            CallIDImpl ccid = new CallIDImpl(gcid, call);
            if (provider.jtapiImplDebugTraceEnabled()) {
                provider.jtapiImplDebugTrace
                        ("[" + line + "] " +
                                "Park State is " + CTITrace.parkState(parkStatus) +
                                " cause: " + cause + " CiscoCallID: " + ccid);
            }
            VectorLight evc = new VectorLight();
            AddrEvImpl ae =
                    new CiscoAddrParkStatusEvImpl
                            (this,
                                    parkStatus,
                                    pDirectoryNumber,
                                    ccid,
                                    pPartition,
                                    parkedPartyNumber,
                                    parkedPartyPartition,
                                    parkDeviceName,
                                    getTerminal(line),
                                    cause);

            ae.prepare();
            evc.addElement(ae);

            JtapiAddressEventSet evs =
                    new JtapiAddressEventSet(evc.elements());

            dispatchEvents(evs);
        }
    }

    /**
     * Sends a monitoring-terminated event carrying the end reason, destination and call IDs when
     * its filter flag is on; a null line is ignored.
     */
    public final void LineMonitorTerminatedEvent(ICCNLine line, int pCallId, int pEndReason,
                                                 String desNumber, String desPartition, int ccid,
                                                 String parkDeviceName) {
        if (line != null) {
            if (eventFilter.getCiscoAddrMonitoringTerminatedEvFilter()) {

                if (provider.jtapiImplDebugTraceEnabled()) {
                    provider.jtapiDebugTrace
                            ("[" + line + "] " +
                                    "Monitoring Terminated   cause: " + pEndReason + " CiscoCallID: " + ccid);
                }
                VectorLight evc = new VectorLight();

                AddrEvImpl ae =
                        new CiscoAddrMonitoringTerminatedEvImpl
                                (this,
                                        pCallId,
                                        pEndReason,
                                        desNumber,
                                        desPartition,
                                        ccid,
                                        parkDeviceName);

                ae.prepare();
                evc.addElement(ae);

                JtapiAddressEventSet evs =
                        new JtapiAddressEventSet(evc.elements());

                dispatchEvents(evs);
            }
        }

    }

    /**
     * Sends a pilot change only when the filter flag is on and the new pilot differs under
     * sameVoiceMailPilot; the stored pilot is updated only then, so with the flag off the next
     * change is still compared against the last value sent.
     */
    public final void LineAssociatedInfoChanged(ICCNLine line, String vmPilot ) {


        if (eventFilter.getCiscoAddrVoiceMailPilotChangedEvFilter()) {
            if (!sameVoiceMailPilot(this.voiceMailPilot, vmPilot)) {
                if (provider.jtapiImplDebugTraceEnabled()) {
                    provider.jtapiImplDebugTrace
                            ("[" + line + "] " + "VM Pilot Changed to " + vmPilot);
                }
                this.voiceMailPilot = vmPilot;
                VectorLight evc = new VectorLight();

                AddrEvImpl ae =
                        new CiscoAddrVoiceMailPilotChangedEvImpl
                                (this,
                                        100,
                                        vmPilot
                                );

                ae.prepare();
                evc.addElement(ae);

                JtapiAddressEventSet evs =
                        new JtapiAddressEventSet(evc.elements());

                dispatchEvents(evs);
            }
        }
    }

    /**
     * Works in two passes, first collecting in-service lines whose handles report not open and
     * then removing them, so the in-service vector is not changed while it is being enumerated.
     * Each removal goes through trackInServiceLine, which sets state to 0 when the last line goes;
     * no out-of-service event is sent.
     */
    private final void cleanUpClosedLines() {
        VectorLight zombieLines = new VectorLight();
        if (inServiceLines != null) {
            for (Enumeration e = inServiceLines.elements();
                 e.hasMoreElements(); ) {
                ICCNLine aLineHandle = (ICCNLine) e.nextElement();
                if ((aLineHandle != null) && !aLineHandle.isOpen()) {
                    zombieLines.addElement(aLineHandle);
                }
            }
        }

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace
                    ("[" + this + "]" + "checkLinesandCleanUp" + " number of invalid line handles " +
                            zombieLines.size());
        }
        for (Enumeration e = zombieLines.elements();
             e.hasMoreElements(); ) {
            ICCNLine zombie = (ICCNLine) e.nextElement();
            // Checks isOpen again before removing, in case the line reopened between the two
            // passes.
            if ((zombie != null) && !zombie.isOpen()) {
                trackInServiceLine(zombie, 0);
            }
        }

        if (provider.jtapiImplDebugTraceEnabled()) {
            provider.jtapiImplDebugTrace
                    ("[" + this + "]" + "  is in Service " + isInService());
        }

    }


    /**
     * Ignores a filter of any other class, including null, and changes nothing for an equal
     * filter. Otherwise the settings are copied into the existing filter, and only when every line
     * is open and the CTI-level part changed is each line asked to refresh its event filter.
     */
    public void setFilter(CiscoAddrEvFilter filter) {

        if (!(filter instanceof CiscoAddrEvFilterImpl))
            return;

        if (eventFilter != null && !eventFilter.equals(filter)) {
            // Must be worked out before copyFrom, since after the copy the two filters no longer
            // differ.
            boolean ledFilterChanged = eventFilter.isCTIFilterChanged(filter);
            eventFilter.copyFrom(filter);
            if (allLinesOpen() && ledFilterChanged)
                updateLineEventFilters();
        }

    }

    /**
     * Returns a clone, so changes to the returned filter take effect only through setFilter.
     */
    public CiscoAddrEvFilter getFilter() {
        return eventFilter.cloneFilter();
    }

    /**
     * The first CCNException is traced and ends the loop, leaving the remaining lines unchanged.
     */
    final void updateLineEventFilters() {
        try {
            for (Enumeration e = getLines();
                 e != null && e.hasMoreElements(); ) {

                ((ICCNLine) e.nextElement()).ChangeEventFilter();
            }
        } catch (CCNException ccnE) {
            provider.jtapiImplDebugTrace
                    ("Caught exception from ICCNLine.ChangeEventFilter: " + ccnE);
        }
    }

    public final boolean getParkStatusEventEnabled() {
        return eventFilter.getCiscoAddrParkStatusEvFilter();
    }

    public final boolean getIntercomInfoChangedEnabled() {
        return eventFilter.getCiscoAddrIntercomInfoChangedEvFilter();
    }

    public final boolean getIntercomInfoRestorationFailedEnabled() {
        return eventFilter.getCiscoAddrIntercomInfoRestorationFailedEvFilter();
    }

    public final boolean getMonitoringTerminatedEventEnabled() {
        return eventFilter.getCiscoAddrMonitoringTerminatedEvFilter();
    }

    /**
     * Built from whichever line terminalLines enumerates first; null when the address has no line.
     */
    public CiscoPickupGroup getPickupGroup() {
        CiscoPickupGroup pg = null;
        Enumeration pe1 = terminalLines.elements();
        if (pe1.hasMoreElements()) {
            ICCNLine l = (ICCNLine) pe1.nextElement();
            if (l == null)
                return null;
            pg = new CiscoPickupGroupImpl(
                    l.getPickupGroupNumber(), l.getPickupGroupPartition());
        }
        return pg;
    }


    /**
     * Without a terminal, answers from the first registered, unrestricted line. With a terminal,
     * that terminal must carry this address by name, be unrestricted and registered, and its line
     * must be unrestricted; each failed check goes to the exception handler with its own message,
     * and 0 is returned when the handler does not throw.
     */
    public int getMaxCalls(Terminal term) throws InvalidStateException,
            MethodNotSupportedException, InvalidArgumentException {
        provider.assertValidState();
        int maxCalls = 0;
        ICCNLine line = null;
        String errorDescr = null;
        if (term == null) {
            line = findRegisteredLine();
            if (line == null) {
                errorDescr = "No registered terminals or active address";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            } else {
                maxCalls = line.getMaxCalls();
            }
        } else if (hasTerminal(term)) {
            // Example: a terminal on this address that is unrestricted but not registered reaches
            // the not-registered branch below.
            if (!((TerminalImpl) term).isRestricted()) {
                if (((TerminalImpl) term).isRegistered()) {
                    line = getLine(term);
                    if ((line != null) && !line.isRestricted()) {
                        maxCalls = line.getMaxCalls();
                    } else {
                        errorDescr = "Address is restricted";
                        InvalidStateException iex = new InvalidStateExceptionImpl
                                (this, 4, getState(), errorDescr);
                        provider.getExHandler().handleException(this, iex);
                    }
                } else {
                    errorDescr = term.getName() + " is not registered ";
                    InvalidStateException iex = new InvalidStateExceptionImpl
                            (this, 3, getState(), errorDescr);
                    provider.getExHandler().handleException(this, iex);
                }
            } else {
                errorDescr = term.getName() + " is Restricted ";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 3, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else {
            errorDescr = term + " doesn't have " + getName();
            InvalidArgumentException iex = new InvalidArgumentExceptionImpl(errorDescr);
            provider.getExHandler().handleException(this, iex);
        }
        return maxCalls;
    }

    /**
     * Same checks as getMaxCalls, returning the line's busy trigger, or 0 when the handler does
     * not throw.
     */
    public int getBusyTrigger(Terminal term) throws InvalidStateException,
            MethodNotSupportedException, InvalidArgumentException {
        provider.assertValidState();
        int busyTrigger = 0;
        ICCNLine line = null;
        String errorDescr = null;
        if (term == null) {
            line = findRegisteredLine();
            if (line == null) {
                errorDescr = "No registered terminals or active address";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            } else {
                busyTrigger = line.getBusyTrigger();
            }
        } else if (hasTerminal(term)) {
            if (!((TerminalImpl) term).isRestricted()) {
                if (((TerminalImpl) term).isRegistered()) {
                    line = getLine(term);
                    if ((line != null) && !line.isRestricted()) {
                        busyTrigger = line.getBusyTrigger();
                    } else {
                        errorDescr = "Address is restricted";
                        InvalidStateException iex = new InvalidStateExceptionImpl
                                (this, 4, getState(), errorDescr);
                        provider.getExHandler().handleException(this, iex);
                    }
                } else {
                    errorDescr = term.getName() + " is not registered ";
                    InvalidStateException iex = new InvalidStateExceptionImpl
                            (this, 3, getState(), errorDescr);
                    provider.getExHandler().handleException(this, iex);
                }
            } else {
                errorDescr = term.getName() + " is Restricted ";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 3, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else {
            errorDescr = term + " doesn't have " + getName();
            InvalidArgumentException iex = new InvalidArgumentExceptionImpl(errorDescr);
            provider.getExHandler().handleException(this, iex);
        }
        return busyTrigger;
    }


    /**
     * Same checks as getMaxCalls, returning the line instance as the button position, or 0 when
     * the handler does not throw.
     */
    public int getButtonPosition(Terminal term) throws InvalidStateException,
            MethodNotSupportedException, InvalidArgumentException {
        provider.assertValidState();
        int position = 0;
        ICCNLine line = null;
        String errorDescr = null;
        if (term == null) {
            line = findRegisteredLine();
            if (line == null) {
                errorDescr = "No registered terminals or active address";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            } else {
                position = line.getInstance();
            }
        } else if (hasTerminal(term)) {
            if (!((TerminalImpl) term).isRestricted()) {
                if (((TerminalImpl) term).isRegistered()) {
                    line = getLine(term);
                    if ((line != null) && !line.isRestricted()) {
                        position = line.getInstance();
                    } else {
                        errorDescr = "Address is restricted";
                        InvalidStateException iex = new InvalidStateExceptionImpl
                                (this, 4, getState(), errorDescr);
                        provider.getExHandler().handleException(this, iex);
                    }
                } else {
                    errorDescr = term.getName() + " is not registered ";
                    InvalidStateException iex = new InvalidStateExceptionImpl
                            (this, 3, getState(), errorDescr);
                    provider.getExHandler().handleException(this, iex);
                }
            } else {
                errorDescr = term.getName() + " is Restricted ";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 3, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else {
            errorDescr = term + " doesn't have " + getName();
            InvalidArgumentException iex = new InvalidArgumentExceptionImpl(errorDescr);
            provider.getExHandler().handleException(this, iex);
        }
        return position;
    }

    /**
     * Returns the pilot of the first terminal that is unrestricted and whose line is unrestricted;
     * registration is not checked. With no such terminal, or no terminal at all, the handler
     * receives an all-restricted error and null is returned.
     */
    public String getVoiceMailPilot() throws InvalidStateException,
            MethodNotSupportedException {
        ICCNLine line = null;
        String errorDescr = null;
        provider.assertValidState();
        Terminal[] terms = getTerminals();
        if (terms != null) {
            for (int i = 0; i < terms.length; i++) {
                Terminal term = terms[i];
                if (!((TerminalImpl) term).isRestricted()) {
                    line = (ICCNLine) terminalLines.get(term);
                    if ((line != null) && !line.isRestricted()) {
                        return line.getVMPilotDN();
                    }
                }
            }
        }
        errorDescr = "All terminals restricted";
        InvalidStateException iex = new InvalidStateExceptionImpl
                (this, 4, getState(), errorDescr);
        provider.getExHandler().handleException(this, iex);
        return null;
    }

    /**
     * Same checks as getMaxCalls, returning the line's ASCII label, or null when a check fails and
     * the handler does not throw.
     */
    public String getAsciiLabel(Terminal term) throws InvalidStateException,
            MethodNotSupportedException, InvalidArgumentException {
        provider.assertValidState();
        ICCNLine line = null;
        String errorDescr = null;
        if (term == null) {
            line = findRegisteredLine();
            if (line != null) {
                return line.getAsciiLabel();
            } else {
                errorDescr = "No registered terminals or active addresses";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else if (hasTerminal(term)) {
            if (!((TerminalImpl) term).isRestricted()) {
                if (((TerminalImpl) term).isRegistered()) {
                    line = getLine(term);
                    if ((line != null) && !line.isRestricted()) {
                        return line.getAsciiLabel();
                    } else {
                        errorDescr = "Address is restricted";
                        InvalidStateException iex = new InvalidStateExceptionImpl
                                (this, 4, getState(), errorDescr);
                        provider.getExHandler().handleException(this, iex);
                    }
                } else {
                    errorDescr = term.getName() + " is not registered ";
                    InvalidStateException iex = new InvalidStateExceptionImpl
                            (this, 3, getState(), errorDescr);
                    provider.getExHandler().handleException(this, iex);
                }
            } else {
                errorDescr = term.getName() + " is restricted ";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 3, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else {
            errorDescr = term + " doesn't have " + getName();
            InvalidArgumentException iex = new InvalidArgumentExceptionImpl(errorDescr);
            provider.getExHandler().handleException(this, iex);
        }
        return null;
    }

    /**
     * Same checks as getAsciiLabel, returning the Unicode label instead.
     */
    public String getUnicodeLabel(Terminal term) throws InvalidStateException,
            MethodNotSupportedException, InvalidArgumentException {
        provider.assertValidState();
        ICCNLine line = null;
        String errorDescr = null;
        if (term == null) {
            line = findRegisteredLine();
            if (line != null) {
                return line.getUnicodeLabel();
            } else {
                errorDescr = "No registered terminals or active addresses";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 4, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else if (hasTerminal(term)) {
            if (!((TerminalImpl) term).isRestricted()) {
                if (((TerminalImpl) term).isRegistered()) {
                    line = getLine(term);
                    if ((line != null) && !line.isRestricted()) {
                        return line.getUnicodeLabel();
                    } else {
                        errorDescr = "Address is restricted";
                        InvalidStateException iex = new InvalidStateExceptionImpl
                                (this, 4, getState(), errorDescr);
                        provider.getExHandler().handleException(this, iex);
                    }
                } else {
                    errorDescr = term.getName() + " is not registered ";
                    InvalidStateException iex = new InvalidStateExceptionImpl
                            (this, 3, getState(), errorDescr);
                    provider.getExHandler().handleException(this, iex);
                }
            } else {
                errorDescr = term.getName() + " is restricted ";
                InvalidStateException iex = new InvalidStateExceptionImpl
                        (this, 3, getState(), errorDescr);
                provider.getExHandler().handleException(this, iex);
            }
        } else {
            errorDescr = term + " doesn't have " + getName();
            InvalidArgumentException iex = new InvalidArgumentExceptionImpl(errorDescr);
            provider.getExHandler().handleException(this, iex);
        }
        return null;
    }

    /**
     * Matches terminals by name, not identity; term must not be null, since its name is read on
     * every comparison.
     */
    final boolean hasTerminal(Terminal term) {
        boolean doesHave = false;
        Terminal[] terms = getTerminals();
        if (terms != null) {
            for (int i = 0; i < terms.length; i++) {
                if (terms[i].getName().equals(term.getName())) {
                    doesHave = true;
                    break;
                }
            }
        }
        return doesHave;
    }

    /**
     * Returns the line of the first terminal, in Hashtable order, that is registered and
     * unrestricted and whose line is unrestricted; null if none qualifies.
     */
    final ICCNLine findRegisteredLine() {
        ICCNLine line = null;
        Terminal[] terms = getTerminals();
        if (terms != null) {
            for (int i = 0; i < terms.length; i++) {
                if (((TerminalImpl) terms[i]).isRegistered()) {
                    if (!((TerminalImpl) terms[i]).isRestricted()) {
                        line = getLine(terms[i]);
                        if (!line.isRestricted()) {
                            provider.jtapiDebugTrace("[" + toPrintString() +
                                    "]" + " " + line + " " +
                                    line.isRestricted());
                            return line;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Treats null and empty as the same no-pilot value. Examples: null against an empty string
     * gives true, 100 against 100 true, 100 against null false.
     */
    private boolean sameVoiceMailPilot(String voicemailPilot1, String voicemailPilot2) {

        if ((voicemailPilot1 != null) && (voicemailPilot1.length() == 0))
            voicemailPilot1 = null;

        if ((voicemailPilot2 != null) && (voicemailPilot2.length() == 0))
            voicemailPilot2 = null;

        if ((voicemailPilot1 != null) &&
                (voicemailPilot2 != null) &&
                voicemailPilot1.equals(voicemailPilot2))
            return true;

        if ((voicemailPilot1 == null) &&
                (voicemailPilot2 == null))
            return true;

        return false;
    }


    /**
     * Equal when name, partition (null counting as empty) and type all match.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof IntraProviderAddress))
            return false;
        IntraProviderAddress oAddr = (IntraProviderAddress) o;
        String domain1 = (partition == null) ? "" : partition;
        String domain2 = (oAddr.partition == null) ? "" : oAddr.partition;
        return name.equals(oAddr.name) &&
                domain1.equals(domain2) &&
                type == oAddr.type;
    }

    /**
     * Combines name and partition with a separator and leaves out type, so addresses that differ
     * only by type share a hash and equals tells them apart.
     */
    public final int hashCode() {
        StringBuffer distinguishers = new StringBuffer();
        distinguishers.append(name);
        distinguishers.append("|");
        distinguishers.append(partition);
        return distinguishers.toString().hashCode();
    }

    /**
     * Creates a global call ID and a call, asks the line to create the persistent call, and waits
     * up to the provider's post-condition timeout for one signal on the call's CountedCondition.
     * Too few signals raise PlatformException, worded as a timeout when the condition's cause is
     * -1 and carrying the cause otherwise. The condition is cleared in finally whatever the
     * outcome.
     */
    public CiscoCall createPersistentCall(Terminal term, String callerDN,
                                          String callerName) throws PlatformException,
            InvalidStateException, MethodNotSupportedException,
            ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: createPersistentCall" +
                    " terminal=" + term +
                    " callerIDNumber=" + callerDN +
                    " callerIDName=" + callerName);
        }

        provider.assertValidState();

        if (term == null) {
            PlatformException pex =
                    new PlatformExceptionImpl
                            ("A valid terminal object must be specified!");
            provider.getExHandler().handleException(this, pex);
        }
        checkInService();

        ICCNLine line = (ICCNLine) terminalLines.get(term);
        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl
                            ("Address/Line is not on this Terminal.");
            provider.getExHandler().handleException(this, pex);
        }

        CCNGlobalCallID gcid = null;
        CallImpl call = null;
        try {
            gcid = provider.getCCNProvider().CreateGlobalCallID
                    (1);

            call = provider.getCallManager().createCall(gcid);

        } catch (CCNException ex) {
            ResourceUnavailableException re =
                    new ResourceUnavailableExceptionImpl
                            (0,
                                    "Caught exception while creating GlobalCallID in createPersistentCall(): " +
                                            ex);
            provider.getExHandler().handleException(this, re);
        }


        // One post-condition signal is expected here; startAnnouncement waits for two.
        int count = 1;

        try {
            // The condition is attached before the CTI request, so a signal that arrives before
            // waitForCount starts is still counted.
            call.postCondition = new CountedCondition();
            try {
                line.createPersistentCall(gcid, callerDN, callerName);
            } catch (Exception exx) {
                // On a failed request the condition is dropped and the call set to state 34 before
                // the error goes to the handler.
                call.postCondition = null;
                call.setState(34);

                if (exx instanceof CCNException) {
                    final int err =
                            ((CCNException) exx).getHResult();

                    PlatformException pex =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pex);
                } else {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    (" Caught Exception other than CCNException: " +
                                            exx);

                    provider.getExHandler().handleException(this, pex);
                }
            }


            if (call.postCondition != null) {
                call.postCondition.waitForCount
                        (count, provider.getJtapiPostConditionTimeoutMillis());
            }

            if (call.postCondition.test() < count) {
                if (call.postCondition.getCause() == -1) {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    ("Timeout - Could not meet post conditions of " +
                                            "createPersistentCall()");

                    provider.getExHandler().handleException(this, pex);
                } else {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    ("Could not meet post conditions of " +
                                            "createPersistentCall()", call.postCondition.
                                            getCause());

                    provider.getExHandler().handleException(this, pex);
                }
            }

        } finally {
            call.postCondition = null;
        }

        return call;
    }

    /**
     * Scans this address's persistent connections under their lock and returns the first one whose
     * terminal connections include the given terminal, or null.
     */
    public Connection getPersistentConnection(Terminal term)
            throws MethodNotSupportedExceptionImpl {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: getPersistentConnection" +
                    " terminal=" + term);
        }

        if (term == null) {
            PlatformException pex =
                    new PlatformExceptionImpl
                            ("A valid terminal object must be specified!");
            provider.getExHandler().handleException(this, pex);
        }


        synchronized (persistentConnections) {
            for (Iterator pce = persistentConnections.elements();
                 pce.hasMoreElements(); ) {

                ConnectionImpl conn = (ConnectionImpl) pce.nextElement();
                TerminalConnection[] tcs = conn.getTerminalConnections();
                for (int i = 0; i < tcs.length; i++) {
                    if (term.equals(tcs[i].getTerminal()))
                        return conn;
                }
            }
        }

        return null;
    }


    /**
     * Follows createPersistentCall step by step, but passes 0 when creating the global call ID and
     * waits for two post-condition signals instead of one.
     */
    public CiscoCall startAnnouncement(Terminal term, String announcementId)
            throws PlatformException,
            InvalidStateException,
            MethodNotSupportedException,
            ResourceUnavailableException {
        if (provider.jtapiDebugTraceEnabled()) {
            provider.traceRequest("[" + toPrintString() +
                    "]Request: startAnnouncement" +
                    " terminal=" + term +
                    " announcementID=" + announcementId);
        }

        provider.assertValidState();

        if (term == null) {
            PlatformException pex =
                    new PlatformExceptionImpl
                            ("A valid terminal object must be specified!");
            provider.getExHandler().handleException(this, pex);
        }
        checkInService();

        ICCNLine line = (ICCNLine) terminalLines.get(term);
        if (line == null) {
            PlatformException pex =
                    new PlatformExceptionImpl
                            ("Address/Line is not on this Terminal.");
            provider.getExHandler().handleException(this, pex);
        }

        CCNGlobalCallID gcid = null;
        CallImpl call = null;
        try {
            gcid = provider.getCCNProvider().CreateGlobalCallID
                    (0);

            call = provider.getCallManager().createCall(gcid);

        } catch (CCNException ex) {
            ResourceUnavailableException re =
                    new ResourceUnavailableExceptionImpl
                            (0,
                                    "Caught exception while creating GlobalCallID in startAnnouncement(): " +
                                            ex);
            provider.getExHandler().handleException(this, re);
        }

        int count = 2;

        try {
            call.postCondition = new CountedCondition();
            try {
                line.startAnnouncement(gcid, announcementId);
            } catch (Exception exx) {
                call.postCondition = null;
                call.setState(34);

                if (exx instanceof CCNException) {
                    final int err =
                            ((CCNException) exx).getHResult();

                    PlatformException pex =
                            new PlatformExceptionImpl
                                    (JTAPIDecoder.getErrorDescription(err), err);

                    provider.getExHandler().handleException(this, pex);
                } else {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    (" Caught Exception other than CCNException: " +
                                            exx);

                    provider.getExHandler().handleException(this, pex);
                }
            }


            if (call.postCondition != null) {
                call.postCondition.waitForCount
                        (count, provider.getJtapiPostConditionTimeoutMillis());
            }

            // Example: only one of the two expected signals arrives before the timeout and the
            // cause is still -1, so the timeout error is reported.
            if (call.postCondition.test() < count) {
                if (call.postCondition.getCause() == -1) {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    ("Timeout - Could not meet post conditions of " +
                                            "startAnnouncement()");

                    provider.getExHandler().handleException(this, pex);
                } else {
                    PlatformException pex =
                            new PlatformExceptionImpl
                                    ("Could not meet post conditions of " +
                                            "startAnnouncement()", call.postCondition.
                                            getCause());

                    provider.getExHandler().handleException(this, pex);
                }
            }

        } finally {
            call.postCondition = null;
        }

        return call;
    }
}
