package com.cisco.jtapi;

import javax.telephony.callcenter.RouteSession;
import javax.telephony.callcenter.events.RouteSessionEvent;

/**
 * Base of the events a route session hands to the route callbacks: each names its session.
 */
public class RouteSessionEventImpl implements RouteSessionEvent
{
    /**
     * Package-visible so that subclasses and the session code can reach the session directly.
     */
    final RouteSessionImpl routeSession;

    public RouteSessionEventImpl(RouteSessionImpl routesession)
    {
      routeSession = routesession;
    }

    public final RouteSession getRouteSession()
    {
      return routeSession;
    }

    public String toString()
    {
      String n = getClass().getName();
      // Simple class name plus the session, for example "RouteEndEventImpl[RouteSession3(...)]".
      return n.substring(n.lastIndexOf('.') + 1) + "[" + routeSession + "]";
    }
}
