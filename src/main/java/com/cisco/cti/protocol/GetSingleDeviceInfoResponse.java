/*
 * Reply with a single DeviceInfo and an int bit mask, where the fetch reply uses arrays for both.
 * Response gets 131 and then the id.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetSingleDeviceInfoResponse extends Response
{
	public com.cisco.cti.protocol.DeviceInfo info;
	public int deviceControlFlagBitMask;

	public GetSingleDeviceInfoResponse()
	{
		super(131);
	}

	/**
	 * Sets only info, so deviceControlFlagBitMask stays 0 unless it is written directly after
	 * construction.
	 */
	public GetSingleDeviceInfoResponse(int id, com.cisco.cti.protocol.DeviceInfo info)
	{
		super(131,id);
		this.info = info;
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetSingleDeviceInfoResponse.class$com$cisco$cti$protocol$GetSingleDeviceInfoResponse == null ? (GetSingleDeviceInfoResponse.class$com$cisco$cti$protocol$GetSingleDeviceInfoResponse = class$("com.cisco.cti.protocol.GetSingleDeviceInfoResponse")) : GetSingleDeviceInfoResponse.class$com$cisco$cti$protocol$GetSingleDeviceInfoResponse);

	/**
	 * Returns the same per-class array on every call rather than a copy of it.
	 */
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

	static Class class$com$cisco$cti$protocol$GetSingleDeviceInfoResponse;
}
