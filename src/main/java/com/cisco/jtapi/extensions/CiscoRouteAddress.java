/*
 * Route address that adds one method beyond the standard RouteAddress: it registers a
 * RouteCallback together with a boolean flag, and may throw ResourceUnavailableException or
 * MethodNotSupportedException.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.callcenter.RouteAddress;
import javax.telephony.callcenter.RouteCallback;

public interface CiscoRouteAddress extends RouteAddress {

  public void registerRouteCallback(RouteCallback routeCallback, boolean enable)
      throws ResourceUnavailableException, MethodNotSupportedException;
}
