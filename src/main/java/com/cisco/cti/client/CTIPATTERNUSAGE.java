/*
 * Pattern usage codes: 0 is unknown, 1 to 4 name specific uses such as call park.
 */
package com.cisco.cti.client;

public abstract interface CTIPATTERNUSAGE
{
  public static final int UNKNOWN = 0;
  public static final int INTERCOM = 1;
  public static final int DEVICE = 2;
  public static final int CALLPARK = 3;
  public static final int HUNTPILOT = 4;
}
