/*
 * A response with no fields of its own. Both constructors give the superclass the fixed code 243,
 * and the full one also adds the cookie, response and cause values.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceDNDSetResponse extends DeviceResponse
{
	public DeviceDNDSetResponse()
	{
		super(243);
	}
	
	public DeviceDNDSetResponse(int userCookie, int response, int cause)
	{
		super(243, userCookie, response, cause);
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceDNDSetResponse.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
