/*
 * Event with type code 216 holding a device name and an int reason; with only a no-arg
 * constructor, both are set by assignment.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceDeAcquiredEvent extends ProviderEvent
{
	public String deviceName;
	public int reason;
	
	
	public ProviderDeviceDeAcquiredEvent()
	{
		super(216);
	}
 
	
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderDeviceDeAcquiredEvent.class);
	final Field[] getSerializableFields() { return serializableFields; }
}
