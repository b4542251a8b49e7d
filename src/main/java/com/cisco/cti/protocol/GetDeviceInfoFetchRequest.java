/*
 * Holds a fetch request that carries an enumeration handle and a count. It can be built empty or
 * from its three-argument constructor, and both paths pass the constant 94 to Request. The
 * reflective field list is computed once per class and returned by getSerializableFields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetDeviceInfoFetchRequest extends Request
{
	public int enumerationHandle;
	public int count;

	/**
	 * Leaves id at 0 and both public fields at 0 until they are assigned directly.
	 */
	public GetDeviceInfoFetchRequest()
	{
		super(0,94);
	}

	public GetDeviceInfoFetchRequest(int id, int enumerationHandle, int count)
	{
		super(id,94);
		this.enumerationHandle = enumerationHandle;
		this.count = count;
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetDeviceInfoFetchRequest.class$com$cisco$cti$protocol$GetDeviceInfoFetchRequest == null ? (GetDeviceInfoFetchRequest.class$com$cisco$cti$protocol$GetDeviceInfoFetchRequest = class$("com.cisco.cti.protocol.GetDeviceInfoFetchRequest")) : GetDeviceInfoFetchRequest.class$com$cisco$cti$protocol$GetDeviceInfoFetchRequest);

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

	static Class class$com$cisco$cti$protocol$GetDeviceInfoFetchRequest;
}
