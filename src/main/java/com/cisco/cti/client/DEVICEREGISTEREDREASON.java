/*
 * Why a device registered; 0 is unknown, 1 to 3 name causes.
 */
package com.cisco.cti.client;

public abstract interface DEVICEREGISTEREDREASON
{
  public static final int UNKNOWN = 0;
  public static final int DEVICE_RESET = 1;
  public static final int LOGIN = 2;
  public static final int LOGOUT = 3;
}
