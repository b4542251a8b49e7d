/*
 * Route event adding the calling party's IPv4 and IPv6 addresses as separate getters.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

import javax.telephony.callcenter.events.RouteEvent;

public interface CiscoRouteEvent extends RouteEvent {

  public InetAddress getCallingPartyIpAddr();

  public InetAddress getCallingPartyIpAddr_v6();
}
