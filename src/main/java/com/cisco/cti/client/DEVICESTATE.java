/*
 * Device call state codes; UNKNOWN is 4, not 0, so a zero default reads as IDLE.
 */
package com.cisco.cti.client;

public abstract interface DEVICESTATE
{
  public static final int IDLE = 0;
  public static final int ACTIVE = 1;
  public static final int ALERTING = 2;
  public static final int HELD = 3;
  public static final int UNKNOWN = 4;
  public static final int WHISPER = 5;
}
