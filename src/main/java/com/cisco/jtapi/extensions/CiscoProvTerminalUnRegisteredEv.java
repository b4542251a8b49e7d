/*
 * Feature-bearing provider event naming a terminal that unregistered, along with an int reason.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

public interface CiscoProvTerminalUnRegisteredEv extends CiscoProvFeatureEv {

  public static final int ID = 1073741849;

  public static final int REASON_UNKNOWN = 0;

  public static final int REASON_RESET = 1;

  public static final int REASON_LOGIN = 2;

  public static final int REASON_LOGOUT = 3;

  /**
   * Another getReason value, 4, named without the REASON_ prefix that values 0 to 3 use.
   */
  public static final int ENERGYWISE_POWER_SAVE_PLUS = 4;

  public Terminal getTerminal();

  public int getReason();
}
