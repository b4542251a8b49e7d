/*
 * Route used event adding the index of the selected route as an int.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.callcenter.events.RouteUsedEvent;

public interface CiscoRouteUsedEvent extends RouteUsedEvent {

  public int getRouteSelectedIndex();
}
