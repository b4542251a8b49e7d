/*
 * Checked exception with a no-argument constructor and a message constructor.
 * CiscoRouteTerminal.register declares it.
 */
package com.cisco.jtapi.extensions;

public class CiscoRegistrationException
    extends Exception {

  public CiscoRegistrationException() {}

  public CiscoRegistrationException(String message) {
    super(message);
  }
}
