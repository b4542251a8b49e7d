/*
 * A response with no fields of its own. Both constructors give the superclass the fixed code 23,
 * and the full one also forwards the cookie, response and cause values.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceCloseResponse extends DeviceResponse
{
	public DeviceCloseResponse()
	{
		super(23);
	}
	
	public DeviceCloseResponse(int userCookie, int response, int cause)
	{
		super(23, userCookie, response, cause);
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceCloseResponse.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
