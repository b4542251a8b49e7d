/*
 * Response with code 199 for the existing-media-resource request, carrying only the inherited
 * invoke and device identifiers.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceExistingMediaResourceResponse extends DeviceResponse {
	private static final Field[] serializableFieldCache;

	public DeviceExistingMediaResourceResponse() {
		super(199);
	}

	public DeviceExistingMediaResourceResponse(int invokeID, int deviceCallManagerID, int deviceID) {
		// The type code goes first here, while the matching request constructor passes the invoke
		// id first.
		super(199, invokeID, deviceCallManagerID, deviceID);
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceExistingMediaResourceResponse.class);
	}
}
