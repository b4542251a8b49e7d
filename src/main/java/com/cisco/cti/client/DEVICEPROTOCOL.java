/*
 * Device protocol codes; 0 means none, 1 to 3 name protocols.
 */
package com.cisco.cti.client;

public abstract interface DEVICEPROTOCOL
{
  public static final int NONE = 0;
  public static final int SCCP = 1;
  public static final int SIP = 2;
  public static final int CTI_REMOTE_DEVICE = 3;
}
