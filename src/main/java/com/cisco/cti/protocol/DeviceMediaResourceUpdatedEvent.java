package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
Event sent when a media resource is updated.
 */



public class DeviceMediaResourceUpdatedEvent extends DeviceEvent {
	/** Media resource id. */
	public int mediaResourceId;
	
	/** Number of ports of the media resource. */
	public int numberOfPorts;
	
	/** Application data. */
	public byte[] appData;
	
	/** Id of the application that updated the media resource. */
	public int updaterApplicationId;
	
	/** Id of the provider that updated the media resource. */
	public int updaterProviderId;
	
	/**
	 * Computed once for this class, so the appData byte array is serialized with the other fields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceMediaResourceUpdatedEvent.class);
	
	/** Default constructor. */
	public DeviceMediaResourceUpdatedEvent () {
		super (188);
	}

	/** Event sent when a media resource is updated. */
	public DeviceMediaResourceUpdatedEvent (int mediaResourceId, int numberOfPorts, byte[] appData,
			int updaterApplicationId, int updaterProviderId){
		// Only the message type 188 is passed on; the cci and version keep their superclass
		// defaults.
		super (188);
		this.mediaResourceId = mediaResourceId;
		this.numberOfPorts = numberOfPorts;
		// The caller's array is shared rather than copied, so changing it afterwards changes this
		// event.
		this.appData = appData;
		this.updaterApplicationId = updaterApplicationId;
		this.updaterProviderId = updaterProviderId;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
