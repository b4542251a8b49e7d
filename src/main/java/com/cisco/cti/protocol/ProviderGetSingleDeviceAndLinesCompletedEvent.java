/*
 * Holds a request id and a result as a provider event with code 287. Both fields are assigned
 * after the no-argument constructor. The class is not final, and its serializable field list is
 * cached once at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class ProviderGetSingleDeviceAndLinesCompletedEvent extends ProviderEvent
{
	public int requestId;

	public int result;

	public ProviderGetSingleDeviceAndLinesCompletedEvent()
	{
		super(287);
	}

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * ownClass is null when this first runs, so loadClass sets it before the field list is
	 * computed.
	 */
	private static final Field[] serializableFields = calculateSerializableFields((ProviderGetSingleDeviceAndLinesCompletedEvent.ownClass == null) ? (ProviderGetSingleDeviceAndLinesCompletedEvent.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesCompletedEvent")) : ProviderGetSingleDeviceAndLinesCompletedEvent.ownClass);
	static Class ownClass;

	static final Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Keeps the lookup failure as the cause of the unchecked error.
			throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
		}
	}
}
