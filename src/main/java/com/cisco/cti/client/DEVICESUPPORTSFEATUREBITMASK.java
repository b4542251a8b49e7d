/*
 * Feature flags combined with OR; both features together give 1 | 2 = 3.
 */
package com.cisco.cti.client;

public abstract interface DEVICESUPPORTSFEATUREBITMASK
{
  public static final int NONE = 0;
  public static final int CONNECTED_TRANSFER_CONFERENCE = 1;
  public static final int ROLL_OVER_MODE = 2;
}
