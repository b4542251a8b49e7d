/*
 * Provider event carrying a password expiry day count, where PASSWORD_EXPIRED, -1, marks a
 * password that has already expired.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvAuthenticationInfoEv extends CiscoProvEv {

  public static final int ID = 1073754134;

  public static final int PASSWORD_EXPIRED = -1;

  public int getDaysUntilPasswordExpiry();
}
