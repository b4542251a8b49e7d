package com.cisco.jtapi;

import javax.telephony.callcenter.events.RouteEndEvent;

/**
 * The end of a route session: the call left the route address, routing was given up, or no route
 * came in time.
 */
public class RouteEndEventImpl extends RouteSessionEventImpl implements RouteEndEvent
{
    public RouteEndEventImpl(RouteSessionImpl routesession)
    {
      // Carries only the session. The reason for the end is read from the session's getCause.
      super(routesession);
    }
}
