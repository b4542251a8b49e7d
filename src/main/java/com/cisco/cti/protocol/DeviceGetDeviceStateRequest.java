/*
 * Request with code 210 carrying an invoke id plus the device identifiers.
 * DeviceGetDeviceStateResponse uses the next code, 211.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetDeviceStateRequest extends DeviceRequest {
	private static final Field[] serializableFieldCache;

	public DeviceGetDeviceStateRequest() {
		super(0, 210);
	}

	public DeviceGetDeviceStateRequest(int invokeID, int deviceCallManagerID, int deviceID) {
		// DeviceRequest order: invoke id, type code, call manager id, device id.
		super(invokeID, 210, deviceCallManagerID, deviceID);
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetDeviceStateRequest.class);
	}
}
