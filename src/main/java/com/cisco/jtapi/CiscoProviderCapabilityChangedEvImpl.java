/*
 * Provider event carrying the provider's capability object plus nine boolean flags, each marking
 * one capability as changed. The flags are set once by the constructor and read through the
 * matching has...Changed getters. getCapability returns the stored ProviderCapabilitiesImpl under
 * its CiscoProviderCapabilities interface.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProviderCapabilities;
import com.cisco.jtapi.extensions.CiscoProviderCapabilityChangedEv;

public class CiscoProviderCapabilityChangedEvImpl extends ProvEvImpl implements CiscoProviderCapabilityChangedEv {
	/**
	 * Public and not final, so getCapability returns whatever was last assigned here, which need
	 * not be the object passed to the constructor.
	 */
	public ProviderCapabilitiesImpl provCap;

	/**
	 * Each flag starts false, but the constructor assigns every one of them, so these defaults
	 * never reach a getter.
	 */
	private boolean observeAnyTerminalChanged = false;

	private boolean monitorParkDNChanged = false;
	private boolean modifyCallingPartyChanged = false;
	private boolean recordingCapabilityChanged = false;
	private boolean monitorCapabilityChanged = false;
	private boolean iPv6CapabilityChanged = false;
	private boolean connectedTransferConferenceCapabilityChanged = false;
	private boolean observeTerminalsWithRollOverModeChanged = false;
	private boolean canAutoPickupChanged = false;

	/**
	 * The nine booleans are positional and share one type, so swapping two arguments still
	 * compiles. Their order matches the field declarations, e.g. the third boolean sets
	 * modifyCallingPartyChanged and the last sets canAutoPickupChanged.
	 */
	public CiscoProviderCapabilityChangedEvImpl(ProviderImpl provider, ProviderCapabilitiesImpl cap, boolean observeAnyTerminalChanged,
			boolean monitorParkDNChanged, boolean modifyCallingPartyChanged, boolean recordingCapabilityChanged,
			boolean monitorCapabilityChanged, boolean iPv6CapabilityChanged, boolean connectedTransferConferenceCapabilityChanged,
			boolean observeTerminalsWithRollOverModeChanged, boolean canAutoPickupChanged) {
		super("CiscoProviderCapabilityChangedEv", provider);
		this.provCap = cap;
		this.observeAnyTerminalChanged = observeAnyTerminalChanged;
		this.monitorParkDNChanged = monitorParkDNChanged;
		this.modifyCallingPartyChanged = modifyCallingPartyChanged;
		this.recordingCapabilityChanged = recordingCapabilityChanged;
		this.monitorCapabilityChanged = monitorCapabilityChanged;
		this.iPv6CapabilityChanged = iPv6CapabilityChanged;
		this.connectedTransferConferenceCapabilityChanged = connectedTransferConferenceCapabilityChanged;
		this.observeTerminalsWithRollOverModeChanged = observeTerminalsWithRollOverModeChanged;
		this.canAutoPickupChanged = canAutoPickupChanged;
	}

	final public CiscoProviderCapabilities getCapability() {
		return this.provCap;
	}

	final public int getID() {
		return 1073741846;
	}

	final public boolean hasObserveAnyTerminalChanged() {
		return observeAnyTerminalChanged;
	}

	final public boolean hasMonitorParkDNChanged() {
		return monitorParkDNChanged;
	}

	final public boolean hasModifyCallingPartyChanged() {
		return modifyCallingPartyChanged;
	}

	/**
	 * The getters are not in field order: the monitor flag is read here before the recording flag,
	 * although the constructor takes recording first.
	 */
	final public boolean hasMonitorCapabilityChanged() {
		return monitorCapabilityChanged;
	}

	final public boolean hasRecordingCapabilityChanged() {
		return recordingCapabilityChanged;
	}

	final public boolean hasIPv6CapabilityChanged() {
		return iPv6CapabilityChanged;
	}

	final public boolean hasConnectedTransferConferenceCapabilityChanged() {
		return this.connectedTransferConferenceCapabilityChanged;
	}

	final public boolean hasObserveTerminalsWithRollOverModeChanged() {
		return this.observeTerminalsWithRollOverModeChanged;
	}

	final public boolean hasCanAutoPickupChanged() {
		return this.canAutoPickupChanged;
	}
}
