/*
 * Request with code 194 that names a device by string. It extends Request, not DeviceRequest, so
 * it carries no numeric device identifiers.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetConfigInfoRequest extends Request {
	public String deviceName;

	private static final Field[] serializableFieldCache;

	public DeviceGetConfigInfoRequest() {
		// Passes 0 in the place where the other constructor passes invokeID.
		super(0, 194);
	}

	public DeviceGetConfigInfoRequest(int invokeID, String deviceName) {
		super(invokeID, 194);
		this.deviceName = deviceName;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetConfigInfoRequest.class);
	}
}
