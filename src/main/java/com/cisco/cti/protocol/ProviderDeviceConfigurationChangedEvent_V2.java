/*
 * Event with type code 294 carrying a device name and a DeviceConfigInfo_V2 payload; the no-arg
 * constructor leaves both fields null.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderDeviceConfigurationChangedEvent_V2 extends ProviderEvent 
{
	public String deviceName;
	public DeviceConfigInfo_V2 deviceConfigInfo_V2;
	
	public ProviderDeviceConfigurationChangedEvent_V2()
	{
		super(294);
	}

	public ProviderDeviceConfigurationChangedEvent_V2(String deviceName,DeviceConfigInfo_V2 deviceConfigInfo_V2)
	{
	    super(294);
		this.deviceName = deviceName;
		this.deviceConfigInfo_V2 = deviceConfigInfo_V2;
	}
	
	/**
	 * Computed once when the class initializes and shared by every instance.
	 */
	private static final Field[] serializableFields = 
		calculateSerializableFields(ProviderDeviceConfigurationChangedEvent_V2.class);
	final Field[] getSerializableFields() { return serializableFields; }
}
