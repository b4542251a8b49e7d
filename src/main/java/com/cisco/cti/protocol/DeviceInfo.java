package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Static device information
  */



final public class DeviceInfo extends ProtocolElement {
	/** device name */
	public String name;
	
	/** device type */
	public int type;
	
	/** whether the device allows registration */
	public boolean allowsRegistration;
	
	/** Unique id for device */
	public int deviceID;
	
	/** Localized (nationalization) parameter */
	public int locale;
	
	/** Device protocol */
	public int protocol;
	
	/** whether the device is restricted */
	public boolean isRestricted;
	
	/** Alternate script (nationalization) */
	public String altScript;
	
	/** Device type name */
	public String devTypeName;
	
	/** DND option */
	public int dndOption;
	
	/** Role over mode */
	public int roleOverMode;
	
	/** whether BIB is enabled for the device */
	public boolean isBIBEnabled;
	
	/** IP addressing mode of the device */
	public int ipAddressingMode;
	
	/** Device special capabilities */
	public int supportsFeature;
	
	/** Visiting Device or not */
	public boolean isVisitingDevice;
	
	/**
	 * Shared across all instances; every public field declared above takes part, so adding,
	 * removing or renaming one changes the serialized form.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceInfo.class);
	
	/** Default constructor. */
	public DeviceInfo () {}

	@Override
	final Field[] getSerializableFields()
	{
		// Returns the shared array itself, so callers must treat it as read-only.
		return serializableFields;
	}
}
