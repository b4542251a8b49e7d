/*
 * Set of boolean flags, one public field per device event kind, that selects which device events
 * are wanted. A new instance starts with every flag false, so a caller sets only the flags it
 * needs before the filter is serialized. Unlike the message classes, it has no type code and no
 * constructor of its own.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceEventFilter extends ProtocolElement {
	public boolean deviceModeChanged;

	public boolean keyPressed;

	public boolean featureButtonPressed;

	public boolean lampModeChanged;

	public boolean ringModeChanged;

	public boolean displayChanged;

	public boolean startTransmission;

	public boolean stopTransmission;

	public boolean startReception;

	public boolean stopReception;

	public boolean softKeyPressed;

	public boolean openLogicalChannel;

	public boolean deviceData;

	public boolean mediaResourceAllocated;

	public boolean mediaResourceDeallocated;

	public boolean mediaResourceUpdated;

	public boolean mediaConnectionAdded;

	public boolean mediaConnectionRemoved;

	public boolean mediaResourceExisting;

	public boolean existingMediaResourcesCompleted;

	public boolean snapshot;

	public boolean receptionKey;

	public boolean transmissionKey;

	public boolean deviceIdleState;

	public boolean deviceActiveState;

	public boolean deviceAlertingState;

	public boolean deviceHoldState;

	public boolean deviceWhisperState;

	public boolean bDNDChanged;

	public boolean bDNDOptionChanged;

	public boolean bOpenMediaIPPortEvent;

	public boolean bMultiMediaStreamsInfo;

	public boolean bHuntLogStatusChanged;

	private static final Field[] serializableFieldCache;

	/**
	 * Returns the array built in the static block, not a copy, so a change to its contents would
	 * affect every instance.
	 */
	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		// Computed from this class once, when the class is initialized. All instances return this
		// same array from getSerializableFields.
		serializableFieldCache = calculateSerializableFields(DeviceEventFilter.class);
	}
}
