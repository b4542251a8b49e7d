/*
 * Registration status codes; 0 is unknown, distinct from UNREGISTERED at 2.
 */
package com.cisco.cti.client;

public abstract interface DEVICEREGISTRATIONSTATUS
{
  public static final int UNKNOWN = 0;
  public static final int REGISTERED = 1;
  public static final int UNREGISTERED = 2;
}
