/*
 * An event carrying a byte array and a media resource ID under the fixed code 136. Neither
 * constructor passes sequence or cross-reference values to the superclass, and the array is kept
 * by reference.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class DeviceDataPassThroughEvent extends DeviceEvent 
{
	public byte[] deviceDataObj;
	public int mediaResourceId;

	public DeviceDataPassThroughEvent() 
	{
		super(136);
	}

	public DeviceDataPassThroughEvent(byte[] devData, int mediaID) 
	{
		super(136);
		this.deviceDataObj = devData;
		this.mediaResourceId = mediaID;
	}

	private static final Field[] serializableFields = calculateSerializableFields(DeviceDataPassThroughEvent.class);

	final Field[] getSerializableFields() 
	{
		return serializableFields;
	}


}
