/*
 * Response of type 190 with no fields of its own. It relies on DeviceResponse for the request,
 * call manager and device IDs.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceRemoveMediaConnectionResponse extends DeviceResponse {
	public DeviceRemoveMediaConnectionResponse()
	{
		super(190);
	}

	public DeviceRemoveMediaConnectionResponse(int requestID, int callManagerID, int deviceID)
	{
		super(190, requestID, callManagerID, deviceID);

	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRemoveMediaConnectionResponse.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
