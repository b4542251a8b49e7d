/*
 * Request with code 198 carrying an allResources flag and a mediaResourceId alongside the invoke
 * and device identifiers inherited from DeviceRequest.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceExistingMediaResourceRequest extends DeviceRequest {
	public boolean allResources;

	public int mediaResourceId;

	private static final Field[] serializableFieldCache;

	public DeviceExistingMediaResourceRequest() {
		super(0, 198);
	}

	public DeviceExistingMediaResourceRequest(int invokeID, int deviceCallManagerID, int deviceID, boolean allResources, int mediaResourceId) {
		// DeviceRequest takes the invoke id before the type code, which is the reverse of the
		// DeviceResponse constructors. Swapping these two ints still compiles but puts the wrong
		// values in both fields.
		super(invokeID, 198, deviceCallManagerID, deviceID);
		this.allResources = allResources;
		this.mediaResourceId = mediaResourceId;
	}

	final Field[] getSerializableFields() {
		return serializableFieldCache;
	}

	static {
		serializableFieldCache = calculateSerializableFields(DeviceExistingMediaResourceRequest.class);
	}
}
