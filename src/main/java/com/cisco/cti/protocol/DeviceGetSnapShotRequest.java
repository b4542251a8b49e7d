package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Request for a snapshot of a device's state
  */



public class DeviceGetSnapShotRequest extends DeviceRequest {
	/**
	 * Computed once per class from its own fields; every instance shares this array, so callers
	 * must not modify it.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceGetSnapShotRequest.class);
	
	/** Default constructor. */
	public DeviceGetSnapShotRequest () {
		super (0, 217);
	}

	/** Request for a snapshot of a device's state */
	public DeviceGetSnapShotRequest (int protocolVersion, int providerRefId, int deviceRefId){
			// The message type 217 is fixed here, so callers only supply version and the provider
			// and device references.
			super (protocolVersion, 217, providerRefId, deviceRefId);
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
