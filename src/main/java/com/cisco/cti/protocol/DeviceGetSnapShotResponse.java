package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Response for a device get snapshot request.
  */



public class DeviceGetSnapShotResponse extends DeviceResponse {
	/**
	 * Built once from this class's declared fields and shared by all instances of the response.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceGetSnapShotResponse.class);
	
	/** Default constructor. */
	public DeviceGetSnapShotResponse () {
		super (218);
	}

	/** Response for a device get snapshot request. */
	public DeviceGetSnapShotResponse (int protocolVersion, int requestId, int deviceId){
			// Unlike the request, the message type 218 comes first and the version second in this
			// superclass constructor.
			super (218, protocolVersion, requestId, deviceId);
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
