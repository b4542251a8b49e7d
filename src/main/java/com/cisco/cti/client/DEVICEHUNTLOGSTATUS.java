/*
 * Hunt login status; 0 marks devices the status does not apply to.
 */
package com.cisco.cti.client;

public abstract interface DEVICEHUNTLOGSTATUS
{
  public static final int NOT_APPLICABLE = 0;
  public static final int LOGGED_IN = 1;
  public static final int LOGGED_OUT = 2;
}
