/*
 * Holds two int feature identifier constants, 1234 and 1235, as plain named values.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvFeatureID {

  public static final int MONITOR_CALLPARK_DN = 1234;

  public static final int TERMINAL_REGISTER_UNREGISTER_EVENT_NOTIFY = 1235;
}
