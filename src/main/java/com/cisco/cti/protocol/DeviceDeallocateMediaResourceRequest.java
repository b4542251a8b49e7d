/*
 * A request naming one media resource ID on a device, under the fixed code 183. The no-arg
 * constructor passes 0 where the full one passes deviceID.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDeallocateMediaResourceRequest extends DeviceRequest
{
	public int mediaResourceID;
	
	public DeviceDeallocateMediaResourceRequest()
	{
		super(0, 183);
	}
	
	public DeviceDeallocateMediaResourceRequest(int deviceID, int userCookie, int proxiedDeviceID, int mediaResID)
	{
		super(deviceID, 183, userCookie, proxiedDeviceID);
		
		mediaResourceID = mediaResID;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDeallocateMediaResourceRequest.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
