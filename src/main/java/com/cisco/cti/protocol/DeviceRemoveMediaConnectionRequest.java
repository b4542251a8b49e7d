/*
 * Device request under message type 189 naming a media resource ID and a connection value to
 * remove.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceRemoveMediaConnectionRequest extends DeviceRequest {
	public int mediaResourceID;
	public int connectionCi;

	public DeviceRemoveMediaConnectionRequest()
	{
		super(0, 189);
	}

	public DeviceRemoveMediaConnectionRequest(int requestID, int callManagerID, int deviceID, int mediaResourceID, int connectionCi)
	{
		// The call manager and device IDs go to DeviceRequest, which stores them before these two
		// fields are set.
		super(requestID, 189, callManagerID, deviceID);

		this.mediaResourceID = mediaResourceID;
		this.connectionCi = connectionCi;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRemoveMediaConnectionRequest.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
