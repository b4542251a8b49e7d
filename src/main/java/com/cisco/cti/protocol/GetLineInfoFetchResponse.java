/*
 * Fetch reply with LineInfo entries and a more flag. Response gets 99 and then the id, and unlike
 * the device fetch reply this class has no bit-mask field.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetLineInfoFetchResponse extends Response
{
	public com.cisco.cti.protocol.LineInfo info[];
	public boolean more;

	public GetLineInfoFetchResponse()
	{
		super(99);
	}

	/**
	 * Stores the array reference it is given, so later changes to that array show through this
	 * object.
	 */
	public GetLineInfoFetchResponse(int id, com.cisco.cti.protocol.LineInfo info[], boolean more)
	{
		super(99,id);
		this.info = info;
		this.more = more;
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetLineInfoFetchResponse.class$com$cisco$cti$protocol$GetLineInfoFetchResponse == null ? (GetLineInfoFetchResponse.class$com$cisco$cti$protocol$GetLineInfoFetchResponse = class$("com.cisco.cti.protocol.GetLineInfoFetchResponse")) : GetLineInfoFetchResponse.class$com$cisco$cti$protocol$GetLineInfoFetchResponse);

	/**
	 * Returns the shared cached array itself, so every caller and instance sees the same Field
	 * objects.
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

	static Class class$com$cisco$cti$protocol$GetLineInfoFetchResponse;
}
