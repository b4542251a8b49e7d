/*
 * Empty reply with no fields of its own. Both constructors pass the constant 101 to Response, and
 * the no-argument one supplies no id.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetLineInfoCloseResponse extends Response
{
	public GetLineInfoCloseResponse()
	{
		super(101);
	}

	public GetLineInfoCloseResponse(int id)
	{
		super(101,id);
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetLineInfoCloseResponse.class$com$cisco$cti$protocol$GetLineInfoCloseResponse == null ? (GetLineInfoCloseResponse.class$com$cisco$cti$protocol$GetLineInfoCloseResponse = class$("com.cisco.cti.protocol.GetLineInfoCloseResponse")) : GetLineInfoCloseResponse.class$com$cisco$cti$protocol$GetLineInfoCloseResponse);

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
			// initCause returns Throwable, so the cast restores the NoClassDefFoundError type and
			// keeps the ClassNotFoundException as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GetLineInfoCloseResponse;
}
