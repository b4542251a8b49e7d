/*
 * Response to a register-device request that carries the registered device's DeviceInfo along with
 * the request, call manager and device IDs that DeviceResponse keeps under type 17's neighbour 19.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceRegisterDeviceResponse extends DeviceResponse {
	/**
	 * Public here, while DeviceOpenResponse keeps its DeviceInfo package-private.
	 */
	public DeviceInfo deviceInfo;

	public DeviceRegisterDeviceResponse()
	{
		super(19);
	}

	public DeviceRegisterDeviceResponse(int requestID, int callManagerID, int deviceID, DeviceInfo deviceInfo)
	{
		super(19, requestID, callManagerID, deviceID);

		this.deviceInfo = deviceInfo;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceRegisterDeviceResponse.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
