/*
 * Login type codes; 0 means no login, 1 and 2 name kinds.
 */
package com.cisco.cti.client;

public abstract interface DEVICELOGINTYPE
{
  public static final int NO_LOGIN = 0;
  public static final int NATIVE_LOGIN = 1;
  public static final int VISITOR_LOGIN = 2;
}
