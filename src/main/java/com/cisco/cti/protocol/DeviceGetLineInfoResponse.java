/*
 * Response with code 25 that returns an int enumerationHandle for an invoke id. It extends
 * Response and carries no device identifiers.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetLineInfoResponse extends Response {
	public int enumerationHandle;

	private static final Field[] serializableFieldCache;

	public DeviceGetLineInfoResponse() {
		super(25);
	}

	public DeviceGetLineInfoResponse(int invokeID, int enumerationHandle) {
		// Response order puts the type code before the invoke id.
		super(25, invokeID);
		this.enumerationHandle = enumerationHandle;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetLineInfoResponse.class);
	}
}
