/*
 * Response message with type code 27 that carries only the inherited invoke and device
 * identifiers. Its serializable field list is computed once per class and shared by every
 * instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDisplayStringResponse extends DeviceResponse {
	private static final Field[] serializableFieldCache;

	public DeviceDisplayStringResponse() {
		super(27);
	}

	public DeviceDisplayStringResponse(int invokeID, int deviceCallManagerID, int deviceID) {
		// The type code goes first, then the invoke id, then the call manager and device
		// identifiers.
		super(27, invokeID, deviceCallManagerID, deviceID);
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceDisplayStringResponse.class);
	}
}
