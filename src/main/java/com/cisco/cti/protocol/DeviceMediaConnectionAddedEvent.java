package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
Event sent when a media connection is added.
 */



public class DeviceMediaConnectionAddedEvent extends DeviceEvent {
	/** Media resource id. */
	public int mediaResourceId;
	
	/**
	 * The meaning of its values is not defined in this class; it is carried as a plain int.
	 */
	public int reason;
	
	/** Call connection identifier */
	public int connectionCi;
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceMediaConnectionAddedEvent.class);
	
	/** Default constructor. */
	public DeviceMediaConnectionAddedEvent () {
		super (191);
	}

	/** Event sent when a media connection is added. */
	public DeviceMediaConnectionAddedEvent (int mediaResourceId, int reason, int connectionCi){
		// The cci and protocol version are not set here, unlike the device events that take them
		// in their constructor.
		super (191);
		this.mediaResourceId = mediaResourceId;
		this.reason = reason;
		this.connectionCi = connectionCi;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
