/*
 * Close request that holds only an enumeration handle. Both constructors pass the constant 100 to
 * Request, and getSerializableFields returns a field array shared by the whole class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetLineInfoCloseRequest extends Request
{
	public int enumerationHandle;

	public GetLineInfoCloseRequest()
	{
		super(0,100);
	}

	public GetLineInfoCloseRequest(int id, int enumerationHandle)
	{
		super(id,100);
		this.enumerationHandle = enumerationHandle;
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetLineInfoCloseRequest.class$com$cisco$cti$protocol$GetLineInfoCloseRequest == null ? (GetLineInfoCloseRequest.class$com$cisco$cti$protocol$GetLineInfoCloseRequest = class$("com.cisco.cti.protocol.GetLineInfoCloseRequest")) : GetLineInfoCloseRequest.class$com$cisco$cti$protocol$GetLineInfoCloseRequest);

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

	/**
	 * Has no initializer, so the value stored while serializableFields is initialized survives. An
	 * initializer here would run afterwards and reset that value.
	 */
	static Class class$com$cisco$cti$protocol$GetLineInfoCloseRequest;
}
