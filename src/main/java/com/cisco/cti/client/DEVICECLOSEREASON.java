/*
 * Reason codes for a device closing; the values are not contiguous and not declared in numeric
 * order, so code must compare by constant, not by position.
 */
package com.cisco.cti.client;

public abstract interface DEVICECLOSEREASON
{
  public static final int UNKNOWN = 0;
  public static final int CALL_MANAGER_FAILURE = 1;
  public static final int DEVICE_UNREGISTERED = 2;
  public static final int REHOMING_FAILURE = 3;
  public static final int DEVICE_REMOVED = 4;
  public static final int PROVIDER_CLOSING = 5;
  public static final int MEDIA_ALREADY_TERMINATED_NONE = 6;
  public static final int MEDIA_ALREADY_TERMINATED_STATIC = 7;
  public static final int MEDIA_ALREADY_TERMINATED_DYNAMIC = 8;
  public static final int SOFTKEY_ENABLE_FAILED = 9;
  public static final int MEDIA_CAPABILITY_MISMATCH = 10;
  public static final int DEVICE_OWNER_NOT_ALIVE = 11;
  /**
   * Declared before UNSUPPORTED_PROTOCOL yet one higher, 13 against 12, so source order does not
   * follow value order.
   */
  public static final int DEVICE_RESTRICTED = 13;
  public static final int UNSUPPORTED_PROTOCOL = 12;
  public static final int DB_INITIALIZATION_ERROR = 15;
  public static final int NOT_SUPPORTED_MEDIA_TYPE = 16;
  public static final int UNSUPPORTED_DEVICE_CONFIGURATION = 17;
  public static final int IP_ADDRESSING_MODE_MISMATCH = 19;
  public static final int CTI_SECURITY_NOT_ALLOWED = 20;
  /**
   * Device is closing due to a failure in the CTI manager
   */
  public static final int CTI_MANAGER_FAILURE = 257;
  /**
   * Far above the other codes, which otherwise top out at 257, so a range check on the low codes
   * will not include it.
   */
  public static final int DEVICE_PROTOCOL_SWITCHOVER = 888; // 0x378
}
