/*
 * Response message with type code 215 and no fields of its own.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceDeAcquireResponse extends Response
{
	public ProviderDeviceDeAcquireResponse()
	{
		super(215);
	}
	
	public ProviderDeviceDeAcquireResponse(int requestID)
	{
		// Response takes the type code first and the request ID second, the reverse of Request's
		// constructor.
		super(215,requestID);

	}
	
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderDeviceDeAcquireResponse.class);
	final Field[] getSerializableFields() { return serializableFields; }


}
