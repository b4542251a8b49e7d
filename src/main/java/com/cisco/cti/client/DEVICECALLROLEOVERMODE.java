/*
 * Rollover mode codes; 0 is none, 1 and 2 differ by DN.
 */
package com.cisco.cti.client;

public abstract interface DEVICECALLROLEOVERMODE
{
  public static final int NOROLEOVER = 0;
  public static final int ROLEOVER_SAMEDN = 1;
  public static final int ROLEOVER_DIFFERENTDN = 2;
}
