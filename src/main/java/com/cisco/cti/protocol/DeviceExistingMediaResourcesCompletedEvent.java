/*
 * Event with code 205 that carries only the call manager and device identifiers inherited from
 * DeviceEvent. The field list used for serialization is computed once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceExistingMediaResourcesCompletedEvent extends DeviceEvent {
	private static final Field[] serializableFieldCache;

	public DeviceExistingMediaResourcesCompletedEvent() {
		super(205);
	}

	public DeviceExistingMediaResourcesCompletedEvent(int deviceCallManagerID, int deviceID) {
		// Same order as DeviceEvent: event code, then call manager id, then device id.
		super(205, deviceCallManagerID, deviceID);
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceExistingMediaResourcesCompletedEvent.class);
	}
}
