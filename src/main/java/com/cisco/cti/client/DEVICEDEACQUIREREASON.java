/*
 * Reason codes for releasing a device, read as static constants of a class.
 */
package com.cisco.cti.client;

public class DEVICEDEACQUIREREASON
{
  public static final int UNKNOWN = 0;
  public static final int DEVICEDELETED = 1;
}
