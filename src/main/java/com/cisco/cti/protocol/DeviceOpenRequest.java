/*
 * Request to open a device by name, with an event filter and softkeys application ID. It passes
 * message type 16 to Request.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceOpenRequest extends Request {
	public String deviceName;
	public DeviceEventFilter filter;
	public int softkeysApplicationId;

	/**
	 * Request ID is 0, deviceName and filter start null, and softkeysApplicationId starts 0.
	 */
	public DeviceOpenRequest()
	{
		super(0, 16);
	}

	public DeviceOpenRequest(int requestID, String deviceName, DeviceEventFilter filter, int softkeysApplicationId)
	{
		super(requestID, 16);

		this.deviceName = deviceName;
		this.filter = filter;
		this.softkeysApplicationId = softkeysApplicationId;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceOpenRequest.class);
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
