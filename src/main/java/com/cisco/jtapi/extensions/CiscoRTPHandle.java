/*
 * Wraps an int handle. CiscoProvider.getCall and CiscoRouteTerminal.setRTPParams accept this type.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRTPHandle {

  public int getHandle();
}
