/*
 * Provider feature event for a park, unpark or park reminder. It exposes the parking and parked
 * parties, the park number, their partitions, an int reason and the park state.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvCallParkEv extends CiscoProvFeatureEv {

  public static final int ID = 1073754113;

  public static final int REASON_CALLPARK = 1;

  public static final int REASON_CALLUNPARK = 2;

  public static final int REASON_CALLPARKREMAINDER = 3;

  /**
   * Shares value 3 with REASON_CALLPARKREMAINDER, so a getReason result of 3 matches both names.
   */
  public static final int REASON_CALLPARKREMINDER = 3;

  public static final int PARK_STATE_IDLE = 1;

  public static final int PARK_STATE_ACTIVE = 2;

  public String getParkingParty();

  public String getParkedParty();

  public String getParkDN();

  public int getReason();

  public int getState();

  public int getintCallIDValue();

  public String getParkingPartyPartition();

  public String getParkedPartyPartition();

  public String getParkPartyPartition();
}
