package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
Event sent when a media resource is deallocated.
 */



public class DeviceMediaResourceDeallocatedEvent extends DeviceEvent {
	/** Media resource id. */
	public int mediaResourceId;
	
	public int reason;
	
	/**
	 * Built once for this class; it holds only mediaResourceId and reason plus any inherited
	 * fields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceMediaResourceDeallocatedEvent.class);
	
	/** Default constructor. */
	public DeviceMediaResourceDeallocatedEvent () {
		super (185);
	}

	/** Event sent when a media resource is deallocated. */
	public DeviceMediaResourceDeallocatedEvent (int mediaResourceId, int reason){
		// The cci and protocol version are left unset, as in the other media resource events.
		super (185);
		this.mediaResourceId = mediaResourceId;
		this.reason = reason;
	}

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
