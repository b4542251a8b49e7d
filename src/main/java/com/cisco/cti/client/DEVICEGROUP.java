/*
 * Device group codes 1 to 4; no group is numbered 0.
 */
package com.cisco.cti.client;

public abstract interface DEVICEGROUP
{
  public static final int CONTROLLED = 1;
  public static final int REGISTERABLE = 2;
  public static final int HOTELLED = 3;
  public static final int MONITORED = 4;
}
