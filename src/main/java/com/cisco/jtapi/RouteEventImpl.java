/*
 * Carries the calling address and terminal captured when a route session starts, next to the
 * session kept by the base event; RouteSessionImpl.run builds one per session and hands the same
 * instance to each route callback, while the current route address is read back from that session.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.events.RouteEvent;

/**
 * Asks the route callbacks for a route: a call arrived at the route address.
 */
public class RouteEventImpl extends RouteSessionEventImpl implements RouteEvent
{
    private final Address callingAddress;
    private final Terminal callingTerminal;

    RouteEventImpl(RouteSessionImpl routesession, Address callingAddress, Terminal callingTerminal)
    {
      super(routesession);
      this.callingAddress = callingAddress;
      this.callingTerminal = callingTerminal;
    }

    public final RouteAddress getCurrentRouteAddress()
    {
      return routeSession.getRouteAddress();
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
