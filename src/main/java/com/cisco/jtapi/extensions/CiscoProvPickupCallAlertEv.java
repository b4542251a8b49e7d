/*
 * Provider event for a pickup alert, exposing the call id, the pickup group, and the called and
 * calling party details.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvPickupCallAlertEv extends CiscoProvEv {

  public static final int ID = 1073754131;

  public CiscoCallID getCiscoCallID();

  public CiscoPickupGroup getPickupGroup();

  public CiscoPartyInfo getCalledPartyInfo();

  public CiscoPartyInfo getCallingPartyInfo();
}
