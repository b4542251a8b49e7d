/*
 * Provider event with four cause codes from 0 to 3. Their values coincide with some of the cause
 * values inherited from CiscoProvEv.
 */
package com.cisco.jtapi.extensions;

public interface CiscoRestrictedEv extends CiscoProvEv {

  public static final int ID = 1073741833;

  public static final int CAUSE_UNKNOWN = 0;

  public static final int CAUSE_USER_RESTRICTED = 1;

  public static final int CAUSE_UNSUPPORTED_PROTOCOL = 2;

  public static final int CAUSE_UNSUPPORTED_DEVICE_CONFIGURATION = 3;
}
