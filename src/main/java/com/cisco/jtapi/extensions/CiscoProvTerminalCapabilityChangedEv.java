/*
 * Provider event carrying the array of terminals whose capabilities changed.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvTerminalCapabilityChangedEv extends CiscoProvEv {

  public static final int ID = 1073741847;

  public CiscoTerminal[] getTerminals();
}
