package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoRouteAddress;

import java.util.Vector;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.callcenter.RouteCallback;
import javax.telephony.callcenter.RouteSession;

/**
 * The line of a route point. Its call observer is a RouteAddressCallObserver, which opens a route
 * session for each call offered while a route callback is registered.
 */
public class RouteAddressImpl extends IntraProviderAddress implements CiscoRouteAddress
{
    /** The registered callbacks, in registration order; enabled holds each one's enable flag. */
    private final Vector routeCallbacks = new Vector();
    /**
     * Kept parallel to routeCallbacks: the same index holds a callback's flag, and both vectors
     * are changed together under the routeCallbacks lock.
     */
    private final Vector enabled = new Vector();

    RouteAddressImpl(String name, String partition, ProviderImpl provider)
    {
        super(name, partition, provider);
    }

    AddressCallObserver createCallObserver()
    {
        return new RouteAddressCallObserver(this);
    }

    private final RouteAddressCallObserver getRouteCallObserver()
    {
        // Throws ClassCastException if addressCallObserver is not the RouteAddressCallObserver
        // that createCallObserver builds.
        return (RouteAddressCallObserver) addressCallObserver;
    }

    public final void registerRouteCallback(RouteCallback routeCallback)
        throws ResourceUnavailableException, MethodNotSupportedException
    {
        // Callbacks registered this way start with enable false.
        registerRouteCallback(routeCallback, false);
    }

    /**
     * The first callback opens the address's lines with call events on, so offered calls reach
     * the route observer. A callback already registered is ignored.
     */
    public final void registerRouteCallback(RouteCallback routeCallback, boolean enable)
        throws ResourceUnavailableException, MethodNotSupportedException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + toPrintString() + "]Request: registerRouteCallback(" + routeCallback + ", " + enable + ")");
        // A null callback registers nothing and raises no error.
        if (routeCallback == null)
            return;
        synchronized (routeCallbacks) {
            if (routeCallbacks.contains(routeCallback))
                return;
            routeCallbacks.addElement(routeCallback);
            enabled.addElement(Boolean.valueOf(enable));
        }
        // Runs outside the lock. A failure goes to the exception handler instead of the caller,
        // and the callback stays registered.
        try {
            openAllLines();
            ensureCallEventsEnabled();
        } catch (Exception ex) {
            provider.getExHandler().handleException(this,
                new ResourceUnavailableExceptionImpl(0, "registerRouteCallback caught " + ex));
        }
    }

    /**
     * With the last callback gone every open route session is terminated.
     */
    public final void cancelRouteCallback(RouteCallback routeCallback)
        throws MethodNotSupportedException
    {
        if (provider.jtapiDebugTraceEnabled())
            provider.traceRequest("[" + toPrintString() + "]Request: cancelRouteCallback(" + routeCallback + ")");
        boolean last;
        synchronized (routeCallbacks) {
            int i = routeCallbacks.indexOf(routeCallback);
            if (i < 0)
                return;
            routeCallbacks.removeElementAt(i);
            enabled.removeElementAt(i);
            last = routeCallbacks.isEmpty();
        }
        // Only the removal that empties the list ends the sessions and updates observer state, and
        // it does so outside the lock.
        if (last) {
            getRouteCallObserver().allRouteCallbackEnded();
            updateObserversState();
        }
    }

    /**
     * Null when no callback is registered.
     */
    public final RouteCallback[] getRouteCallback()
        throws MethodNotSupportedException
    {
        synchronized (routeCallbacks) {
            // Returns null rather than an empty array. RouteSessionImpl.run reads null as no
            // callback and ends the session.
            if (routeCallbacks.isEmpty())
                return null;
            RouteCallback[] rcs = new RouteCallback[routeCallbacks.size()];
            routeCallbacks.copyInto(rcs);
            return rcs;
        }
    }

    public final RouteSession[] getActiveRouteSessions()
        throws MethodNotSupportedException
    {
        return getRouteCallObserver().getRouteSessions();
    }

    /** Route callbacks keep the lines open like call observers do. */
    boolean hasCallObservers()
    {
        // With no call observers and no callbacks this is false.
        return super.hasCallObservers() || !routeCallbacks.isEmpty();
    }

    /** Ends a session's bookkeeping in the route observer. */
    final void endRouteSession(RouteSessionImpl rs)
    {
        getRouteCallObserver().endRouteSession(rs);
    }
}
