/*
 * A response that returns a byte array of device data alongside the cookie, response and cause
 * values, under the fixed code 135. The array is kept by reference.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class DeviceDataPassThroughResponse extends DeviceResponse {

	public byte[] deviceDataObj;

	public DeviceDataPassThroughResponse() 
	{
		super(135);
	}

	public DeviceDataPassThroughResponse(int userCookie, int response, int cause, byte[] devData) 
	{
		super(135, userCookie, response, cause);
		this.deviceDataObj = devData;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceDataPassThroughResponse.class);

	final Field[] getSerializableFields() 
	{
		return serializableFields;
	}
}
