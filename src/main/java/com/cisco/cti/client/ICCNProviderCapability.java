/*
 * Snapshot of a provider's capabilities, delivered through
 * ICCNProviderEvents.providerCapabilityChanged. Most capabilities come as a getter for the current
 * value plus a has…Changed flag, so a handler can act only on what changed. The values match
 * ICCNProvider's can… queries.
 */
package com.cisco.cti.client;

/*
 * This interface represents the capabilities of a given CTI Provider.
*/
public interface ICCNProviderCapability
{
	public boolean getControlsAnyDevice();
	public boolean getMonitorParkDNs();
	public boolean getModifyCallingParty();
	public boolean hasCanControlAnyDeviceChanged();
	public boolean hasCanMonitorParkDNChanged();
	public boolean hasCanModifyCGPNChanged();
	public boolean getCanMonitor();
	public boolean getCanRecord();
	public boolean hasCanRecordChanged();
	public boolean hasCanMonitorChanged();	
	public boolean getCanSupportIPv6();
	public boolean hasIPv6CapabilityChanged();
	public boolean getCanAutoPickup();
	public boolean hasCanAutoPickupChanged();
	/**
	 * These last two pairs break the get… naming pattern and use can… and has…Changed instead.
	 */
	public boolean canSupportConnectedTransferConference();
	public boolean hasConnectedTransferConferenceCapabilityChanged();
	public boolean canObserveTerminalsWithRollOverMode();
	public boolean hasObserveTerminalsWithRollOverModeChanged();	
}
