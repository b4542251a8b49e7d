/*
 * Runs one routing attempt as a small state machine guarded by a private lock: run waits while the
 * state is ROUTE, select moves it to ROUTE_USED and wakes run, and end moves it to ROUTE_END and
 * wakes run as well. The select path redirects outside the lock, and the selecting and endPending
 * flags make an end that arrives meanwhile report its route end event only after the redirect
 * finishes. A refused set of routes puts the state back to ROUTE, so a later selectRoute is
 * accepted again. Ending goes through end, which acts only once, and endRoute and endSession then
 * let the route address drop the session.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.ICCNCall;
import com.cisco.jtapi.extensions.CiscoRouteSession;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Terminal;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.RouteCallback;

/**
 * One call offered at a route address. Its thread hands a route event to every route callback
 * and waits, up to the provider's route select timeout, for the application to select a route or
 * end the routing. A selected route redirects the call through its CTI call leg; the first route
 * the switch accepts is reported in a route used event, and when none is accepted the callbacks
 * get a re-route event.
 */
public final class RouteSessionImpl implements CiscoRouteSession, Runnable
{
    /** Session states: waiting for a route, route selected, ended. */
    static final int ROUTE = 1;
    static final int ROUTE_USED = 2;
    static final int ROUTE_END = 3;

    /**
     * Shared by every session; each constructor takes the next number, so the third session built
     * is named "RouteSession3".
     */
    private static int sessionCount = 0;

    private final CallImpl call;
    private final RouteAddressImpl routeAddress;
    private final ConnectionImpl currentConnection;
    private final ProviderImpl provider;
    private final String name;
    /**
     * Guards state, cause, selecting and endPending; run waits on it, and select and end notify
     * it.
     */
    private final Object lock = new Object();
    /**
     * A new session starts out waiting for a route, so the first selectRoute is accepted.
     */
    private int state = ROUTE;
    /**
     * Stays ERROR_NONE until the first end, which stores its reason here; later ends do not
     * overwrite it.
     */
    private int cause = ERROR_NONE;
    /** A select is redirecting the call; an end meanwhile is reported after its route used event. */
    private boolean selecting = false;
    /**
     * Set by end when it arrives during a redirect; the finally block in select clears it and
     * delivers the route end event instead.
     */
    private boolean endPending = false;

    RouteSessionImpl(CallImpl call, RouteAddressImpl routeAddress, ConnectionImpl connection)
    {
        this.call = call;
        this.routeAddress = routeAddress;
        this.currentConnection = connection;
        this.provider = (ProviderImpl) routeAddress.getProvider();
        // sessionCount is static, so the increment locks the class; two sessions built at once
        // cannot both read the same count.
        synchronized (RouteSessionImpl.class) {
            name = "RouteSession" + (++sessionCount);
        }
    }

    final String getName()
    {
        return name;
    }

    public final String toString()
    {
        return name + "(" + routeAddress + ")";
    }

    final ConnectionImpl getCurrentConnection()
    {
        return currentConnection;
    }

    public final Call getCall()
    {
        return call;
    }

    public final RouteAddress getRouteAddress()
    {
        return routeAddress;
    }

    /**
     * Gives a snapshot of the registered callbacks, or null when none are registered;
     * MethodNotSupportedException is turned into null so every caller treats it as having no
     * callbacks.
     */
    private final RouteCallback[] callbacks()
    {
        try {
            return routeAddress.getRouteCallback();
        } catch (MethodNotSupportedException e) {
            return null;
        }
    }

    /**
     * Hands the route event on, then waits for selectRoute, endRoute or the end of the call.
     * Nothing chosen in time ends the routing with ERROR_ROUTESELECT_TIMEOUT.
     */
    public final void run()
    {
        // The snapshot is taken once, so a callback registered after this line never receives this
        // session's route event.
        RouteCallback[] rcs = callbacks();
        if (rcs == null) {
            // With no callbacks nobody can choose a route, so the session ends at once through
            // endRoute, which also tells the route address.
            endRoute(ERROR_NO_CALLBACK);
            return;
        }
        RouteEventImpl ev = new RouteEventImpl(this, call.getCallingAddress(), call.getCallingTerminal());
        for (int i = 0; i < rcs.length; i++) {
            try {
                // Each callback is guarded on its own, so one that throws does not keep the route
                // event from the rest.
                rcs[i].routeEvent(ev);
            } catch (Exception ex) {
                provider.jtapiDebugTrace(this + ": routeEvent caught " + ex);
            }
        }
        long timeout = provider.getRouteSelectTimeout();
        // An absolute deadline keeps wakeups that leave the state at ROUTE from stretching the
        // wait: with a 5000 ms timeout, a wakeup after 2000 ms waits only the remaining 3000 ms.
        long end = System.currentTimeMillis() + timeout;
        synchronized (lock) {
            while (state == ROUTE) {
                long left = end - System.currentTimeMillis();
                // Also covers a timeout of zero or below, which skips waiting entirely; without
                // this check lock.wait(0) would wait with no limit.
                if (left <= 0)
                    break;
                try {
                    lock.wait(left);
                } catch (InterruptedException ex) {
                    // An interrupt stops the wait; if no route was chosen, the session then ends
                    // as a timeout.
                    break;
                }
            }
        }
        // Still ROUTE means neither a select nor an end happened before the deadline or the
        // interrupt.
        if (state == ROUTE) {
            if (provider.miscDebugTraceEnabled())
                provider.miscDebugTrace(this + ": no route selected in " + timeout + " ms");
            endRoute(ERROR_ROUTESELECT_TIMEOUT);
        }
    }

    public final void selectRoute(String[] routes) throws MethodNotSupportedException
    {
        // DEFAULT_SEARCH_SPACE is repeated for each route by spaces.
        selectRoute(routes, DEFAULT_SEARCH_SPACE);
    }

    public final void selectRoute(String[] routes, int searchSpace) throws MethodNotSupportedException
    {
        // Arrays this overload lacks go in as null; at then yields null or 0 for every route.
        select(routes, spaces(routes, searchSpace), null, null, null, null, null, null, null, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers)
        throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, null, null, null, null, null, null, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers,
        int[] routeOptions) throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, null, null, null, null, routeOptions, null, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes)
        throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, null, null, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int routeOption) throws PrivilegeViolationException, MethodNotSupportedException
    {
        // The single routeOption is repeated for each route, just like the search space.
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, spaces(routes, routeOption), null, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int routeOption, byte[][] applicationData) throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, spaces(routes, routeOption), applicationData, null);
    }

    public final void selectRoute(String[] routes, int searchSpace, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int routeOption, byte[][] applicationData, String[] additionalInfo)
        throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, spaces(routes, searchSpace), modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, spaces(routes, routeOption), applicationData, additionalInfo);
    }

    public final void selectRoute(String[] routes, int[] searchSpaces, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int[] routeOptions, byte[][] applicationData) throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, searchSpaces, modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, routeOptions, applicationData, null);
    }

    public final void selectRoute(String[] routes, int[] searchSpaces, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int[] routeOptions, byte[][] applicationData, String[] additionalInfo)
        throws PrivilegeViolationException, MethodNotSupportedException
    {
        select(routes, searchSpaces, modifyingCallingNumbers, preferredOriginalCalledNumbers,
            resetOriginalCalledOptions, facCodes, cmcCodes, routeOptions, applicationData, additionalInfo);
    }

    /**
     * Builds one entry per route, all holding value: three routes and value 2 give {2, 2, 2}; null
     * routes give an empty array.
     */
    private static int[] spaces(String[] routes, int value)
    {
        int[] a = new int[routes == null ? 0 : routes.length];
        for (int i = 0; i < a.length; i++)
            a[i] = value;
        return a;
    }

    private static String at(String[] a, int i)
    {
        // A null array, or one shorter than routes, yields null for the missing entries, so
        // per-route arrays may be shorter than routes.
        return (a != null && i < a.length) ? a[i] : null;
    }

    private static int at(int[] a, int i)
    {
        // Same rule for int arrays, with 0 for a missing entry.
        return (a != null && i < a.length) ? a[i] : 0;
    }

    /**
     * Redirects the call leg to each route in turn until the switch accepts one: the first one
     * accepted is reported as used. A session that is no longer waiting for a route is left alone.
     */
    private final void select(String[] routes, int[] searchSpaces, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int[] routeOptions, byte[][] applicationData, String[] additionalInfo)
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: selectRoute(" + (routes == null ? 0 : routes.length) + " routes)");
        synchronized (lock) {
            // Only a session still waiting for a route is redirected; null or empty routes are
            // ignored and leave the session waiting.
            if (state != ROUTE || routes == null || routes.length == 0) {
                if (provider.miscDebugTraceEnabled())
                    provider.miscDebugTrace(this + ": selectRoute ignored, state=" + state);
                return;
            }
            // The state changes and run is woken before redirecting, so run cannot end the session
            // by timeout while the switch is still working on the route.
            state = ROUTE_USED;
            // Tells end to defer its event until the redirect below finishes.
            selecting = true;
            lock.notifyAll();
        }
        // The redirect runs outside the lock, so endRoute and endSession are not held up while the
        // switch answers.
        try {
            redirect(routes, searchSpaces, modifyingCallingNumbers, preferredOriginalCalledNumbers,
                resetOriginalCalledOptions, facCodes, cmcCodes, routeOptions, applicationData);
        } finally {
            // In a finally block, so a deferred route end event is still delivered if the redirect
            // throws.
            boolean ended;
            synchronized (lock) {
                selecting = false;
                ended = endPending;
                endPending = false;
            }
            if (ended)
                deliverEnd();
        }
    }

    private final void redirect(String[] routes, int[] searchSpaces, String[] modifyingCallingNumbers,
        String[] preferredOriginalCalledNumbers, int[] resetOriginalCalledOptions, String[] facCodes, String[] cmcCodes,
        int[] routeOptions, byte[][] applicationData)
    {
        // All attempts use the CTI call leg of the connection this session was created with.
        ICCNCall ccnCall = currentConnection.getCCNCall();
        for (int i = 0; i < routes.length; i++) {
            try {
                // The routes are tried in order, and every per-route argument comes from the same
                // index; applicationData is checked inline because at has no byte[][] form.
                ccnCall.Redirect(routes[i], false, 0, at(searchSpaces, i), at(resetOriginalCalledOptions, i), null,
                    at(preferredOriginalCalledNumbers, i), at(routeOptions, i), at(facCodes, i), at(cmcCodes, i), 0,
                    (applicationData != null && i < applicationData.length) ? applicationData[i] : null,
                    at(modifyingCallingNumbers, i));
                // The route used event is sent before returning, so with a deferred end it always
                // comes ahead of the route end event.
                Address used = provider.findAddress(routes[i], null, -1);
                deliverRouteUsed(new RouteUsedEventImpl(this, used, call.getCallingAddress(), call.getCallingTerminal()));
                return;
            } catch (Exception ex) {
                // Any exception counts as a refusal and the loop moves on; a CCNException is
                // traced by its decoded error text.
                if (provider.miscDebugTraceEnabled())
                    provider.miscDebugTrace(this + ": route " + routes[i] + " refused: "
                        + ((ex instanceof CCNException) ? JTAPIDecoder.getErrorDescription(((CCNException) ex).getHResult()) : ex.toString()));
            }
        }
        // Every route was refused: the state goes back to ROUTE only if no end came meanwhile,
        // since ROUTE_END must stay final.
        synchronized (lock) {
            if (state == ROUTE_USED)
                state = ROUTE;
        }
        RouteCallback[] rcs = callbacks();
        // The re-route event asks the callbacks to call selectRoute again; the reset state above
        // lets that call through.
        ReRouteEventImpl ev = new ReRouteEventImpl(this);
        for (int i = 0; rcs != null && i < rcs.length; i++) {
            try {
                rcs[i].reRouteEvent(ev);
            } catch (Exception ex) {
                provider.jtapiDebugTrace(this + ": reRouteEvent caught " + ex);
            }
        }
    }

    private final void deliverRouteUsed(RouteUsedEventImpl ev)
    {
        // Callbacks are read at delivery time, so this set may differ from the one that got the
        // route event.
        RouteCallback[] rcs = callbacks();
        for (int i = 0; rcs != null && i < rcs.length; i++) {
            try {
                rcs[i].routeUsedEvent(ev);
            } catch (Exception ex) {
                provider.jtapiDebugTrace(this + ": routeUsedEvent caught " + ex);
            }
        }
    }

    /**
     * The application gives up routing this call; the session ends with the given error.
     */
    public final void endRoute(int errorValue)
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + this + "]Request: endRoute(" + errorValue + ")");
        // end returns true only for the first ending call, so the route address releases the
        // session once.
        if (end(errorValue))
            routeAddress.endRouteSession(this);
    }

    /**
     * The call left the route address: the session ends with the call's reason.
     */
    final void endSession(int reason)
    {
        // Same once-only rule as endRoute: a session already ended through endRoute is not
        // released twice.
        if (end(reason))
            routeAddress.endRouteSession(this);
    }

    /**
     * The last route callback was cancelled: the session stops waiting; the route observer
     * removes it itself.
     */
    final void terminate()
    {
        // When called after the callback list has become empty, callbacks returns null and the
        // route end event reaches no one.
        end(ERROR_NO_CALLBACK);
    }

    private final boolean end(int why)
    {
        boolean deferred;
        synchronized (lock) {
            // Every later end returns false and changes nothing, so the first cause is kept.
            if (state == ROUTE_END)
                return false;
            state = ROUTE_END;
            cause = why;
            // When a redirect is running, the event is left to the finally block in select;
            // notifyAll wakes run so it sees ROUTE_END and does not report a timeout.
            deferred = endPending = selecting;
            lock.notifyAll();
        }
        if (provider.miscDebugTraceEnabled())
            provider.miscDebugTrace(this + ": ended, cause=" + cause);
        // Delivered outside the lock, so a callback can call back into this session without
        // waiting on the lock.
        if (!deferred)
            deliverEnd();
        return true;
    }

    private final void deliverEnd()
    {
        RouteCallback[] rcs = callbacks();
        // One event instance is shared by all callbacks; it reads the state and cause from this
        // session.
        RouteEndEventImpl ev = new RouteEndEventImpl(this);
        for (int i = 0; rcs != null && i < rcs.length; i++) {
            try {
                rcs[i].routeEndEvent(ev);
            } catch (Exception ex) {
                provider.jtapiDebugTrace(this + ": routeEndEvent caught " + ex);
            }
        }
    }

    final int getState()
    {
        // One of ROUTE, ROUTE_USED or ROUTE_END.
        return state;
    }

    final int getCause()
    {
        // ERROR_NONE until the session ends, then the reason given to the first end.
        return cause;
    }
}
