/*
 * Carries a fetch reply made of DeviceInfo entries and a more flag. Response receives 95 first and
 * the id second, which is the reverse of the Request argument order.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetDeviceInfoFetchResponse extends Response
{
	public com.cisco.cti.protocol.DeviceInfo info[];
	public boolean more;
	public int deviceControlFlagBitMask[];

	public GetDeviceInfoFetchResponse()
	{
		super(95);
	}

	/**
	 * Does not set deviceControlFlagBitMask, so that field stays null until it is assigned
	 * directly.
	 */
	public GetDeviceInfoFetchResponse(int id, com.cisco.cti.protocol.DeviceInfo info[], boolean more)
	{
		super(95,id);
		this.info = info;
		this.more = more;
	}

	/**
	 * Computed during class initialization. The cache field is still null at that point, so class$
	 * looks the class up by the exact name string, and that string must change with any rename.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(GetDeviceInfoFetchResponse.class$com$cisco$cti$protocol$GetDeviceInfoFetchResponse == null ? (GetDeviceInfoFetchResponse.class$com$cisco$cti$protocol$GetDeviceInfoFetchResponse = class$("com.cisco.cti.protocol.GetDeviceInfoFetchResponse")) : GetDeviceInfoFetchResponse.class$com$cisco$cti$protocol$GetDeviceInfoFetchResponse);

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	// Resolves a class by name for the lazily cached class reference
	final static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GetDeviceInfoFetchResponse;
}
