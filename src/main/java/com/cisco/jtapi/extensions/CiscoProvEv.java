/*
 * Base for the Cisco provider events. It joins CiscoEv with the standard ProvEv and adds an int
 * cause from getCiscoCause, alongside five CAUSE constants valued 0 to 4.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.ProvEv;

public interface CiscoProvEv extends CiscoEv, ProvEv {

  public static final int CAUSE_NORMAL = 0;

  public static final int CAUSE_EM_LOGIN = 1;

  public static final int CAUSE_EM_LOGOUT = 2;

  public static final int CAUSE_EM_LOGIN_PROFILE_ADD = 3;

  public static final int CAUSE_EM_LOGOUT_PROFILE_REMOVE = 4;

  public int getCiscoCause();
}
