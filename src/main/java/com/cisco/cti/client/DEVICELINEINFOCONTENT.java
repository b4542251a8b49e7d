/*
 * Flags naming which device and line info is present; all five together give 1+2+4+8+16 = 31.
 */
package com.cisco.cti.client;

public abstract interface DEVICELINEINFOCONTENT
{
  public static final int NONE = 0;
  public static final int DEVICE_INFO_STATIC = 1;
  public static final int DEVICE_INFO_DYNAMIC = 2;
  public static final int DEVICE_REGISTRATION_INFO = 4;
  public static final int LINE_INFO = 8;
  public static final int REMOTE_DESTINATION_INFO = 16;
}
