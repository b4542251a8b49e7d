/*
 * Feature-bearing provider event naming the terminal that registered.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

public interface CiscoProvTerminalRegisteredEv extends CiscoProvFeatureEv {

  public static final int ID = 1073741848;

  public Terminal getTerminal();
}
