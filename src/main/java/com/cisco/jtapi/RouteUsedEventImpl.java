/*
 * A route session event that carries the route the call actually used, plus the calling address
 * and calling terminal. All three are set once in the constructor and returned unchanged by the
 * getters.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.callcenter.events.RouteUsedEvent;

/**
 * Tells the route callbacks which of the selected routes the call went to.
 */
public class RouteUsedEventImpl extends RouteSessionEventImpl implements RouteUsedEvent
{
    private final Address routeUsed;
    private final Address callingAddress;
    private final Terminal callingTerminal;

    RouteUsedEventImpl(RouteSessionImpl routesession, Address routeUsed, Address callingAddress, Terminal callingTerminal)
    {
      // The session goes to RouteSessionEventImpl; this class keeps only the three values assigned
      // below.
      super(routesession);
      this.routeUsed = routeUsed;
      this.callingAddress = callingAddress;
      this.callingTerminal = callingTerminal;
    }

    public final Address getRouteUsed()
    {
      return routeUsed;
    }

    public final Address getCallingAddress()
    {
      return callingAddress;
    }

    public final Terminal getCallingTerminal()
    {
      return callingTerminal;
    }
}
