/*
 * Provider event giving a terminal and its new video capability as an int.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

public interface CiscoProvTerminalMultiMediaCapabilityChangedEv extends CiscoProvEv {

  public static final int ID = 1073741858;

  public Terminal getTerminal();

  public int getVideoCapability();
}
