/*
 * Holds one int addressing mode. The list of fields to serialize is computed once from this class
 * and returned for every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceConfigInfo extends ProtocolElement
{
	public int ipAddressingMode;
	
	public DeviceConfigInfo() { }
	
	public DeviceConfigInfo(int addressingMode)
	{
		ipAddressingMode = addressingMode;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(DeviceConfigInfo.class);
	
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
}
