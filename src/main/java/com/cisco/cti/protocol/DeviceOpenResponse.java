/*
 * Response to a device open that adds the device's DeviceInfo to the request, call manager and
 * device IDs DeviceResponse keeps under type 17.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceOpenResponse extends DeviceResponse {
	/**
	 * Package-private, unlike the public fields elsewhere.
	 */
	DeviceInfo deviceInfo;

	public DeviceOpenResponse()
	{
		super(17);
	}

	public DeviceOpenResponse(int requestID, int callManagerID, int deviceID, DeviceInfo deviceInfo)
	{
		super(17, requestID, callManagerID, deviceID);

		this.deviceInfo = deviceInfo;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceOpenResponse.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
