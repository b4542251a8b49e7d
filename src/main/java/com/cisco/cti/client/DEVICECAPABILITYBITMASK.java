/*
 * Single-bit device capability flags combined with bitwise OR.
 */
package com.cisco.cti.client;

public abstract interface DEVICECAPABILITYBITMASK
{
  public static final int NONE = 0;
  public static final int NEWCALLOUTBOUNF_ROLLOVER = 1;
  public static final int CONSULTCALL_ROLLOVER = 2;
  /**
   * Joins on the same and other lines together give 4 | 8 = 12.
   */
  public static final int JOIN_SAMELINE = 4;
  public static final int JOIN_ACROSSLINES = 8;
  public static final int DIRECT_TRANSFER_SAME_LINE = 16;
  public static final int DIRECT_TRANSFER_ACROSS_LINES = 32;
}
