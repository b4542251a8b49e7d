/*
 * Response with code 195 returning a device type and a configured port count for an invoke id. It
 * extends Response, so it carries no device identifiers.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetConfigInfoResponse extends Response {
	public int deviceType;

	public int configuredPorts;

	private static final Field[] serializableFieldCache;

	public DeviceGetConfigInfoResponse() {
		super(195);
	}

	public DeviceGetConfigInfoResponse(int invokeID, int deviceType, int configuredPorts) {
		// Response takes the type code before the invoke id, the reverse of Request.
		super(195, invokeID);
		this.deviceType = deviceType;
		this.configuredPorts = configuredPorts;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetConfigInfoResponse.class);
	}
}
