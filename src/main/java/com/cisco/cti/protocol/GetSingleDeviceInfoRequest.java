/*
 * Request that names one device by a string and passes 130 to Request. The deviceName value is
 * stored as given, including null.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetSingleDeviceInfoRequest extends Request
{
	public String deviceName;

	public GetSingleDeviceInfoRequest()
	{
		// Sets id to 0 and leaves deviceName null until it is assigned.
		super(0,130);
	}

	public GetSingleDeviceInfoRequest(int id, String deviceName)
	{
		super(id,130);
		this.deviceName = deviceName;
	}

	/**
	 * Evaluated at class initialization, before any instance exists, so a bad lookup string stops
	 * the class from loading at all.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(GetSingleDeviceInfoRequest.class$com$cisco$cti$protocol$GetSingleDeviceInfoRequest == null ? (GetSingleDeviceInfoRequest.class$com$cisco$cti$protocol$GetSingleDeviceInfoRequest = class$("com.cisco.cti.protocol.GetSingleDeviceInfoRequest")) : GetSingleDeviceInfoRequest.class$com$cisco$cti$protocol$GetSingleDeviceInfoRequest);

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

	static Class class$com$cisco$cti$protocol$GetSingleDeviceInfoRequest;
}
