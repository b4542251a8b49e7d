/*
 * Response with code 211 that adds an int deviceState to the invoke and device identifiers
 * inherited from DeviceResponse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetDeviceStateResponse extends DeviceResponse {
	public int deviceState;

	private static final Field[] serializableFieldCache;

	public DeviceGetDeviceStateResponse() {
		super(211);
	}

	public DeviceGetDeviceStateResponse(int invokeID, int deviceCallManagerID, int deviceID, int deviceState) {
		// Same argument order as the other DeviceResponse constructors: type code, invoke id, call
		// manager id and device id, with the state stored afterwards.
		super(211, invokeID, deviceCallManagerID, deviceID);
		this.deviceState = deviceState;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetDeviceStateResponse.class);
	}
}
