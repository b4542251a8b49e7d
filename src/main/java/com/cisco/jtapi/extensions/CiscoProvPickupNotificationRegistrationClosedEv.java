/*
 * Provider event reporting that pickup notification registration closed, giving an int reason and
 * the affected pickup group.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvPickupNotificationRegistrationClosedEv extends CiscoProvEv {

  public static final int ID = 1073754132;

  public int getReason();

  public CiscoPickupGroup getPickupGroup();
}
