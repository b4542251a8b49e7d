/*
 * Event with type code 256 carrying four strings: device name, line DN, line partition and voice
 * mail pilot, all null until assigned after construction.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceLineAssociatedInfoEvent extends ProviderEvent
{
	public String deviceName;
	public String lineDn;
	public String lineDPartition;
	public String voiceMailPilot;

	public ProviderDeviceLineAssociatedInfoEvent(){
		super(256);
	}
	
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderDeviceLineAssociatedInfoEvent.class);
	final Field[] getSerializableFields() { return serializableFields; }	
	
}
