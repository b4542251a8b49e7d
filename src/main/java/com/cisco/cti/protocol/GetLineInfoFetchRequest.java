/*
 * Fetch request with an enumeration handle and a count, laid out like the device fetch request.
 * Both of its constructors pass the constant 98 to Request.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetLineInfoFetchRequest extends Request
{
	public int enumerationHandle;
	public int count;

	public GetLineInfoFetchRequest()
	{
		super(0,98);
	}

	/**
	 * Hands id to Request first, then copies the two fields as given, so any int, including zero
	 * or a negative count, is stored unchanged.
	 */
	public GetLineInfoFetchRequest(int id, int enumerationHandle, int count)
	{
		super(id,98);
		this.enumerationHandle = enumerationHandle;
		this.count = count;
	}

	/**
	 * One Field array per class, computed at class initialization and shared by every instance
	 * through getSerializableFields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(GetLineInfoFetchRequest.class$com$cisco$cti$protocol$GetLineInfoFetchRequest == null ? (GetLineInfoFetchRequest.class$com$cisco$cti$protocol$GetLineInfoFetchRequest = class$("com.cisco.cti.protocol.GetLineInfoFetchRequest")) : GetLineInfoFetchRequest.class$com$cisco$cti$protocol$GetLineInfoFetchRequest);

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

	static Class class$com$cisco$cti$protocol$GetLineInfoFetchRequest;
}
