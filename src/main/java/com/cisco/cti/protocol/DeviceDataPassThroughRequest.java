/*
 * A request that sends a device-data byte array, a feature-data byte array and a media resource ID
 * for one device, under the fixed code 134.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class DeviceDataPassThroughRequest extends DeviceRequest
{
	public byte[] deviceDataObj;
	public int mediaResourceId;
	public byte[] featureDataObj;

	public DeviceDataPassThroughRequest()
	{
		super(0, 134);
	}

	public DeviceDataPassThroughRequest(int deviceID, int userCookie, int proxiedDeviceID, byte[] DevData, int mediaID, byte[] featureObj)
	{
		super(deviceID, 134, userCookie, proxiedDeviceID);
		// Both arrays are stored by reference without copying, so later edits by the caller change
		// what this request holds.
		this.deviceDataObj = DevData;
		this.mediaResourceId = mediaID;
		this.featureDataObj = featureObj;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceDataPassThroughRequest.class);

	final Field[] getSerializableFields() 
	{
		return serializableFields;
	}
}
