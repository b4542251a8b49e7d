/*
 * Request with code 24 that identifies a device by name and extends Request directly, so it
 * carries an invoke id but no numeric device identifiers.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetLineInfoRequest extends Request {
	public String deviceName;

	private static final Field[] serializableFieldCache;

	public DeviceGetLineInfoRequest() {
		// Passes 0 in the invokeID position, matching the order used by the other constructor.
		super(0, 24);
	}

	public DeviceGetLineInfoRequest(int invokeID, String deviceName) {
		super(invokeID, 24);
		this.deviceName = deviceName;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetLineInfoRequest.class);
	}
}
