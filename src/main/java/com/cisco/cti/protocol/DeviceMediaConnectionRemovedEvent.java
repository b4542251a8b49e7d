package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
Event sent when a media connection is removed.
 */



public class DeviceMediaConnectionRemovedEvent extends DeviceEvent {
	/** Media resource id. */
	public int mediaResourceId;
	
	/**
	 * The meaning of its values is not defined in this class; it is carried as a plain int.
	 */
	public int reason;
	
	/** Call connection identifier */
	public int connectionCi;
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceMediaConnectionRemovedEvent.class);
	
	/** Default constructor. */
	public DeviceMediaConnectionRemovedEvent () {
		super (192);
	}

	/** Event sent when a media connection is removed. */
	public DeviceMediaConnectionRemovedEvent (int mediaResourceId, int reason, int connectionCi){
		// The cci and protocol version are not set here, so they keep their superclass defaults.
		super (192);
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
