/*
 * Event carrying an array of DeviceConfigChange entries under code 250.
 */
package com.cisco.cti.protocol;

public final class ProviderDeviceConfigurationChangedEvent extends ProviderEvent {
	public DeviceConfigChange [] deviceConfigChange;

	public ProviderDeviceConfigurationChangedEvent() {
		super(250);
	}

	public ProviderDeviceConfigurationChangedEvent(DeviceConfigChange[] _deviceConfigChange) {
		super(250);
		// Stores the caller's array reference itself, so later changes to that array show in this
		// event; the no-argument form leaves the field null.
		deviceConfigChange = _deviceConfigChange;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderDeviceConfigurationChangedEvent.class);
}
