/*
 * Request with code 247 carrying only an invoke id and the device identifiers from DeviceRequest.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetDNDOptionRequest extends DeviceRequest {
	private static final Field[] serializableFieldCache;

	public DeviceGetDNDOptionRequest() {
		super(0, 247);
	}

	public DeviceGetDNDOptionRequest(int invokeID, int deviceCallManagerID, int deviceID) {
		super(invokeID, 247, deviceCallManagerID, deviceID);
	}

	/**
	 * Returns the single array built in the static block, which all instances share.
	 */
	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetDNDOptionRequest.class);
	}
}
