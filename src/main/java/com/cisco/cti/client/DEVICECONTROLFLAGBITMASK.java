/*
 * OR-combined control flags; controlled plus user logged in gives 1 | 4 = 5.
 */
package com.cisco.cti.client;

public abstract interface DEVICECONTROLFLAGBITMASK
{
  public static final int NONE = 0;
  public static final int CONTROLLED = 1;
  public static final int ACQUIRED = 2;
  public static final int USER_LOGGED_IN = 4;
  public static final int PROFILE_LOGGED_IN = 8;
}
