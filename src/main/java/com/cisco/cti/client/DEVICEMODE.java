/*
 * ANY is 3, equal to FIRSTPARTY | THIRDPARTY, covering both modes.
 */
package com.cisco.cti.client;

public abstract interface DEVICEMODE
{
  public static final int FIRSTPARTY = 1;
  public static final int THIRDPARTY = 2;
  public static final int ANY = 3;
}
