/*
 * A response under the fixed code 184 with no fields of its own beyond what the superclass holds.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDeallocateMediaResourceResponse extends DeviceResponse
{
	public DeviceDeallocateMediaResourceResponse()
	{
		super(184);
	}
	
	public DeviceDeallocateMediaResourceResponse(int userCookie, int response, int deviceID)
	{
		super(184, userCookie, response, deviceID);
		// The third argument goes to the superclass constructor's third parameter and is then also
		// written to the inherited deviceID field.
		this.deviceID = deviceID;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDeallocateMediaResourceResponse.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
