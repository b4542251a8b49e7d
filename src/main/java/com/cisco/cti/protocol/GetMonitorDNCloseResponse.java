/*
 * Close reply that carries back an int named monitorDNenumerationHandle. Response receives 150 and
 * then the id.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GetMonitorDNCloseResponse extends Response
{
	public int monitorDNenumerationHandle;

	/**
	 * Leaves monitorDNenumerationHandle at 0 until it is set directly.
	 */
	public GetMonitorDNCloseResponse()
	{
		super(150);
	}

	public GetMonitorDNCloseResponse(int id, int monitorDNenumerationHandle)
	{
		super(150,id);
		this.monitorDNenumerationHandle = monitorDNenumerationHandle;
	}

	/**
	 * The field list is computed once, when the class initializes. A failed name lookup there
	 * surfaces as NoClassDefFoundError during class initialization, not at the first call to
	 * getSerializableFields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(GetMonitorDNCloseResponse.class$com$cisco$cti$protocol$GetMonitorDNCloseResponse == null ? (GetMonitorDNCloseResponse.class$com$cisco$cti$protocol$GetMonitorDNCloseResponse = class$("com.cisco.cti.protocol.GetMonitorDNCloseResponse")) : GetMonitorDNCloseResponse.class$com$cisco$cti$protocol$GetMonitorDNCloseResponse);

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

	static Class class$com$cisco$cti$protocol$GetMonitorDNCloseResponse;
}
