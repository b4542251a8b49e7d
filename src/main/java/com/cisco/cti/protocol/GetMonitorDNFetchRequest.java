/*
 * Fetch request with an enumeration handle and a count that passes 147 to Request. It has the same
 * structure as the line and device fetch requests.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetMonitorDNFetchRequest extends Request
{
	public int enumerationHandle;
	public int count;

	public GetMonitorDNFetchRequest()
	{
		// Defaults the id to 0 here. Callers must assign enumerationHandle and count afterwards,
		// since both start at 0.
		super(0, 147);
	}

	public GetMonitorDNFetchRequest(int id, int enumerationHandle, int count)
	{
		super(id, 147);
		this.enumerationHandle = enumerationHandle;
		this.count = count;
	}

	/**
	 * The parenthesised null test picks either the cached class or a fresh lookup, and it stores
	 * the lookup result so the lookup happens once.
	 */
	private static final Field[] serializableFields = calculateSerializableFields((GetMonitorDNFetchRequest.class$com$cisco$cti$protocol$GetMonitorDNFetchRequest == null) ? (GetMonitorDNFetchRequest.class$com$cisco$cti$protocol$GetMonitorDNFetchRequest = class$("com.cisco.cti.protocol.GetMonitorDNFetchRequest")) : GetMonitorDNFetchRequest.class$com$cisco$cti$protocol$GetMonitorDNFetchRequest);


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
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GetMonitorDNFetchRequest;
}
