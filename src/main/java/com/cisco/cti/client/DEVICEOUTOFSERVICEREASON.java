/*
 * Reasons a device goes out of service; codes 1 and 257 match the same-named codes in
 * DEVICECLOSEREASON, while DEVICE_UNREGISTERED is 5 here but 2 there.
 */
package com.cisco.cti.client;

public abstract interface DEVICEOUTOFSERVICEREASON
{
  public static final int UNKNOWN = 0;
  public static final int CALL_MANAGER_FAILURE = 1;
  public static final int REHOME_TO_HIGHER_PRIORITY_CM = 2;
  public static final int NOCALLMANAGER_AVAILABLE = 3;
  public static final int DEVICE_FAILURE = 4;
  public static final int DEVICE_UNREGISTERED = 5;
  public static final int ENERGYWISE_POWER_SAVE_PLUS = 6;
  public static final int CTI_MANAGER_FAILURE = 257;
}
