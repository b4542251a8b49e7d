package com.cisco.jtapi;

import javax.telephony.callcenter.events.ReRouteEvent;

/**
 * ReRouteEventImpl is the re-route event of a route session.
 */

public class ReRouteEventImpl extends RouteSessionEventImpl
    implements ReRouteEvent
{

    /**
     * Adds nothing to RouteSessionEventImpl; only the ReRouteEvent interface sets it apart.
     */
    public ReRouteEventImpl(RouteSessionImpl routesession)
    {
      super(routesession);
    }
    
}
