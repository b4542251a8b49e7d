package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceDeAcquireRequest extends Request
{
	public String deviceName;
	
	/**
	 * Leaves the request ID at 0; set it before sending if the caller needs to match the response.
	 */
	public ProviderDeviceDeAcquireRequest()
	{
		super(0, 214);
	}
	

	/**
	 * Construct a request.
	 * 
	 * @param requestID The ID of the request.
	 * @param deviceName The deviceName of the device to de-acquire.
	 */
	public ProviderDeviceDeAcquireRequest(
			int requestID, String deviceName)
	{
		// Request takes the request ID first and the type code 214 second.
		super(requestID, 214);
		this.deviceName = deviceName;
	}

	
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderDeviceDeAcquireRequest.class);
	final Field[] getSerializableFields() { return serializableFields; }
}
