/*
 * Close request for a monitor DN enumeration. It holds the handle in a field named enumHandle
 * rather than enumerationHandle and passes 149 to Request.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetMonitorDNCloseRequest extends Request
{
	public int enumHandle;

	public GetMonitorDNCloseRequest()
	{
		super(0,149);
	}

	/**
	 * Both constructors fix the second Request argument at 149, so only the id and the handle vary
	 * between instances.
	 */
	public GetMonitorDNCloseRequest(int id, int enumHandle)
	{
		super(id,149);
		this.enumHandle = enumHandle;
	}

	private static final Field[] serializableFields = calculateSerializableFields(GetMonitorDNCloseRequest.class$com$cisco$cti$protocol$GetMonitorDNCloseRequest == null ? (GetMonitorDNCloseRequest.class$com$cisco$cti$protocol$GetMonitorDNCloseRequest = class$("com.cisco.cti.protocol.GetMonitorDNCloseRequest")) : GetMonitorDNCloseRequest.class$com$cisco$cti$protocol$GetMonitorDNCloseRequest);

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	// Resolves a class by name for the lazily cached class reference
	final static Class class$(String s)
	{
		try
		{
			// The ternary in the serializableFields initializer calls this only while the cache
			// field is null.
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GetMonitorDNCloseRequest;
}
