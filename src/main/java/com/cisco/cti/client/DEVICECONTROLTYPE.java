/*
 * Whether a device can be controlled; 0 means not yet known.
 */
package com.cisco.cti.client;

public abstract interface DEVICECONTROLTYPE
{
  public static final int CtiControl_UNKNOWN = 0;
  public static final int CtiControllable = 1;
  public static final int CtiUnControllable = 2;
}
