/*
 * Fetch reply that carries DNInfo entries and a more flag. Response receives 148 and then the id.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetMonitorDNFetchResponse extends Response
{
	/**
	 * Holds the caller's array reference as passed. It stays null when the no-argument constructor
	 * is used.
	 */
	public DNInfo[] dninfo;
	public boolean more;

	public GetMonitorDNFetchResponse()
	{
		super(148);
	}

	public GetMonitorDNFetchResponse(int id, DNInfo[] dninfo, boolean more)
	{
		super(148, id);
		this.dninfo = dninfo;
		this.more = more;
	}

	private static final Field[] serializableFields = calculateSerializableFields((GetMonitorDNFetchResponse.class$com$cisco$cti$protocol$GetMonitorDNFetchResponse == null) ? (GetMonitorDNFetchResponse.class$com$cisco$cti$protocol$GetMonitorDNFetchResponse = class$("com.cisco.cti.protocol.GetMonitorDNFetchResponse")) : GetMonitorDNFetchResponse.class$com$cisco$cti$protocol$GetMonitorDNFetchResponse);


	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	// Resolves a class by name for the lazily cached class reference
	static final Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			// Reports a missing class as NoClassDefFoundError, with the ClassNotFoundException
			// attached as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GetMonitorDNFetchResponse;
}
