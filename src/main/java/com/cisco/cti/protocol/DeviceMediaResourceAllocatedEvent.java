package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Event sent when a media resource is allocated.
  */



public class DeviceMediaResourceAllocatedEvent extends DeviceEvent {
	/** Media resource id */
	public int mediaResourceId;
	
	/** Media resource name */
	public String mediaResourceName;
	
	/** Number of ports of the media resource. */
	public int numberOfPorts;
	
	/** Application data. */
	public byte[] appDataObj;
	
	/** Id of the application that created the media resource. */
	public int creatorApplicationId;
	
	/** Id of the provider that created the media resource. */
	public int creatorProviderId;
	
	/** Media resource type */
	public int mediaResourceType;
	
	/**
	 * Built once for this class, so the appDataObj array is part of the serialized field set.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceMediaResourceAllocatedEvent.class);
	
	/** Default constructor. */
	public DeviceMediaResourceAllocatedEvent () {
		super (182);
	}

	/** Event sent when a media resource is allocated. */
	public DeviceMediaResourceAllocatedEvent (int mediaResourceId, String mediaResourceName, int numberOfPorts,
			byte[] appDataObj, int creatorApplicationId, int creatorProviderId, int mediaResourceType){
		// Only the message type 182 is passed on; the cci and protocol version stay at their
		// superclass defaults.
		super (182);
		this.mediaResourceId = mediaResourceId;
		this.mediaResourceName = mediaResourceName;
		this.numberOfPorts = numberOfPorts;
		// The array reference is stored without copying, so later changes by the caller show up in
		// this event.
		this.appDataObj = appDataObj;
		this.creatorApplicationId = creatorApplicationId;
		this.creatorProviderId = creatorProviderId;
		this.mediaResourceType = mediaResourceType;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
