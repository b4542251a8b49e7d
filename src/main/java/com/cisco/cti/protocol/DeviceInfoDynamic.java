package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
  * Dynamic device information
  */



final public class DeviceInfoDynamic extends ProtocolElement {
	/** Localized (nationalization) parameter */
	public int locale;
	
	/** Alternate script (nationalization) */
	public String altScript;
	
	/** DND option value */
	public int DNDOption;
	
	/** device is configured for ipv4, ipv6 or both. */
	public int ConfiguredIpAddrMode;
	
	/** whether EM login is allowed on the device */
	public boolean EMLoginAllowed;
	
	/** whether the device is restricted */
	public boolean deviceRestricted;
	
	/** outbound call rollover mode */
	public int outboundCallRollOverMode;
	
	/** whether BIB is enabled for the device */
	public boolean BIBEnabled;
	
	/**
	 * Computed once per class; the capitalised field names are used as they stand, so renaming one
	 * may change how it maps in serialization.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(DeviceInfoDynamic.class);
	
	/** Default constructor. */
	public DeviceInfoDynamic () {}

	@Override
	final Field[] getSerializableFields()
	{
		// Returns the shared array; callers must not modify it.
		return serializableFields;
	}
}
