/*
 * Adds nine boolean capability queries to the standard ProviderCapabilities.
 * CiscoProviderCapabilityChangedEv pairs one has...Changed flag with each of them.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.capabilities.ProviderCapabilities;

public interface CiscoProviderCapabilities extends ProviderCapabilities {

  public boolean canObserveAnyTerminal();

  public boolean canMonitorParkDNs();

  public boolean canModifyCallingParty();

  public boolean canRecord();

  public boolean canMonitor();

  public boolean canSupportIPv6();

  public boolean canSupportConnectedTransferConference();

  public boolean canObserveTerminalsWithRollOverMode();

  public boolean canAutoPickup();
}
