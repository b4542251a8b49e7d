/*
 * Pairs a device name with its DeviceConfigInfo. The full constructor stores both references as
 * given, and the no-arg constructor leaves them null until the public fields are assigned.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceConfigChange extends ProtocolElement
{
	public String deviceName;
	
	public DeviceConfigInfo deviceConfigInfo;
	
	public DeviceConfigChange() { }
	
	public DeviceConfigChange(String device, DeviceConfigInfo deviceCfgInfo)
	{
		deviceName = device;
		deviceConfigInfo = deviceCfgInfo;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceConfigChange.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
