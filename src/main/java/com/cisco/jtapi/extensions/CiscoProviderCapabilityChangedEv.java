/*
 * Reports a changed capability set through getCapability, plus nine flags telling which individual
 * capabilities changed. It extends no other event interface.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProviderCapabilityChangedEv {

  public static final int ID = 1073741846;

  /**
   * The values 16, 32 and 64 used by SUPERPROVIDER, MODIFY_CGPN and MONITOR_PARKDN are distinct
   * powers of two, so each occupies a separate bit.
   */
  public static final int SUPERPROVIDER = 16;

  public static final int MONITOR_PARKDN = 64;

  public static final int MODIFY_CGPN = 32;

  public CiscoProviderCapabilities getCapability();

  public boolean hasObserveAnyTerminalChanged();

  public boolean hasMonitorParkDNChanged();

  public boolean hasModifyCallingPartyChanged();

  public boolean hasRecordingCapabilityChanged();

  public boolean hasMonitorCapabilityChanged();

  public boolean hasIPv6CapabilityChanged();

  public boolean hasConnectedTransferConferenceCapabilityChanged();

  public boolean hasObserveTerminalsWithRollOverModeChanged();

  public boolean hasCanAutoPickupChanged();
}
