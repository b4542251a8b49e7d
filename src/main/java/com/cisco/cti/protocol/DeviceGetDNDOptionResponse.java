/*
 * Response with code 248 that adds an int dndOption to the invoke and device identifiers. The
 * matching request class uses code 247.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceGetDNDOptionResponse extends DeviceResponse {
	public int dndOption;

	private static final Field[] serializableFieldCache;

	public DeviceGetDNDOptionResponse() {
		super(248);
	}

	public DeviceGetDNDOptionResponse(int invokeID, int deviceCallManagerID, int deviceID, int dndOption) {
		// Type code first, then the invoke id and device identifiers, as in every DeviceResponse
		// constructor shown here.
		super(248, invokeID, deviceCallManagerID, deviceID);
		this.dndOption = dndOption;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceGetDNDOptionResponse.class);
	}
}
