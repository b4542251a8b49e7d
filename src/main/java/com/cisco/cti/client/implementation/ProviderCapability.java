/*
 * Holds a provider's capability values along with bit masks marking which of them changed. Plain
 * booleans are read through getters, and five of them can be set again. capabilityFlags is tested
 * bit by bit for two features, and the has...Changed methods test single bits of changeMask or
 * rollOverChangeMask. Bits not named by any method are ignored.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.ICCNProviderCapability;

public class ProviderCapability implements ICCNProviderCapability {
	private boolean controlsAnyDevice = false;
	private boolean monitorParkDNs = false;
	private boolean modifyCallingParty = false;
	/**
	 * Bits used: 0x10 control any device, 0x20 modify calling party, 0x40 park DNs, 0x80 record,
	 * 0x100 monitor, 0x200 IPv6, 0x400 auto pickup; for example 0x90 reports both
	 * control-any-device and record as changed.
	 */
	private int changeMask = 0;
	private boolean canRecord = false;
	private boolean canMonitor = false;
	private boolean canSupportIPv6 = false;
	/**
	 * Bits 0x1 and 0x2 mark changes to the same two features that capabilityFlags tests with the
	 * same bits.
	 */
	private int rollOverChangeMask = 0;
	/**
	 * Bit 0x1 is connected transfer/conference and 0x2 is observing terminals in rollover mode; a
	 * value of 3 enables both.
	 */
	private int capabilityFlags = 0;
	/**
	 * Set only by the constructor; unlike the other booleans it has no setter.
	 */
	private final boolean canAutoPickup;

	public final boolean getControlsAnyDevice() {
		return controlsAnyDevice;
	}

	public final boolean getMonitorParkDNs() {
		return monitorParkDNs;
	}

	public final boolean getModifyCallingParty() {
		return modifyCallingParty;
	}

	public final boolean getCanRecord() {
		return canRecord;
	}

	public final boolean getCanMonitor() {
		return canMonitor;
	}

	public final boolean getCanSupportIPv6() {
		return canSupportIPv6;
	}

	public final boolean canSupportConnectedTransferConference() {
		return (capabilityFlags & 0x1) != 0;
	}

	public final boolean canObserveTerminalsWithRollOverMode() {
		return (capabilityFlags & 0x2) != 0;
	}

	public final boolean getCanAutoPickup() {
		return canAutoPickup;
	}

	public final void setControlsAnyDevice(boolean value) {
		controlsAnyDevice = value;
	}

	public final void setMonitorParkDNs(boolean value) {
		monitorParkDNs = value;
	}

	public final void setModifyCallingParty(boolean value) {
		modifyCallingParty = value;
	}

	public final void setCanRecord(boolean value) {
		canRecord = value;
	}

	public final void setCanMonitor(boolean value) {
		canMonitor = value;
	}

	/**
	 * The argument order differs from the field order: changeMask comes first and canAutoPickup
	 * last. The three int masks sit among the booleans, so callers must match this order exactly.
	 */
	public ProviderCapability(int changeMask, boolean controlsAnyDevice, boolean monitorParkDNs, boolean modifyCallingParty, boolean canRecord, boolean canMonitor, boolean canSupportIPv6, int rollOverChangeMask, int capabilityFlags, boolean canAutoPickup) {
		this.controlsAnyDevice = controlsAnyDevice;
		this.monitorParkDNs = monitorParkDNs;
		this.modifyCallingParty = modifyCallingParty;
		this.changeMask = changeMask;
		this.canRecord = canRecord;
		this.canMonitor = canMonitor;
		this.canSupportIPv6 = canSupportIPv6;
		this.canAutoPickup = canAutoPickup;
		this.rollOverChangeMask = rollOverChangeMask;
		this.capabilityFlags = capabilityFlags;
	}

	public final boolean hasCanControlAnyDeviceChanged() {
		return (changeMask & 0x10) != 0;
	}

	public final boolean hasCanMonitorParkDNChanged() {
		return (changeMask & 0x40) != 0;
	}

	public final boolean hasCanModifyCGPNChanged() {
		return (changeMask & 0x20) != 0;
	}

	public final boolean hasCanRecordChanged() {
		return (changeMask & 0x80) != 0;
	}

	public final boolean hasCanMonitorChanged() {
		return (changeMask & 0x100) != 0;
	}

	public final boolean hasIPv6CapabilityChanged() {
		return (changeMask & 0x200) != 0;
	}

	public final boolean hasConnectedTransferConferenceCapabilityChanged() {
		return (rollOverChangeMask & 0x1) != 0;
	}

	public final boolean hasObserveTerminalsWithRollOverModeChanged() {
		return (rollOverChangeMask & 0x2) != 0;
	}

	public final boolean hasCanAutoPickupChanged() {
		return (changeMask & 0x400) != 0;
	}
}
