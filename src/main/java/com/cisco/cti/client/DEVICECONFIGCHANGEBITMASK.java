/*
 * Flags for which device configuration changed; 0 means nothing did.
 */
package com.cisco.cti.client;

public abstract interface DEVICECONFIGCHANGEBITMASK
{
  public static final int NONE = 0;
  public static final int REMOTE_DESTINATION_INFO = 1;
}
