/*
 * A request carrying a boolean DND status for one device. The full constructor forwards the
 * device, cookie and proxied device IDs together with the fixed code 242.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDNDSetRequest extends DeviceRequest
{
	public boolean dndStatus;
	
	public DeviceDNDSetRequest()
	{
		// This constructor passes 0 where the full constructor passes deviceID.
		super(0, 242);
	}
	
	public DeviceDNDSetRequest(int deviceID, int userCookie, int proxiedDeviceID, boolean status)
	{
		super(deviceID, 242, userCookie, proxiedDeviceID);

		dndStatus = status;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDNDSetRequest.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
