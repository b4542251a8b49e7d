package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Static device information
  */



final public class DeviceInfoStatic extends ProtocolElement {
	/** device type */
	public int deviceType;
	
	/** device type name */
	public String deviceTypeName;
	
	/** unique id for device. */
	public int deviceId;
	
	/** device protocol */
	public int protocol;
	
	/** special device capabilities */
	public int specialDeviceCapabilities;
	
	/** whether this is a visiting device */
	public boolean visitingDevice;
	
	/**
	 * There is no explicit constructor, so only the implicit no-argument one exists and all fields
	 * start at zero, false or null.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceInfoStatic.class);

	@Override
	final Field[] getSerializableFields()
	{
		return serializableFields;
	}
}
