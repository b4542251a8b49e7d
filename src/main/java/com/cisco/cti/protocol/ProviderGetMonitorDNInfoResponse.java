/*
 * Carries an int monitorDNenumerationHandle back as a response with code 146. It is built either
 * empty or with a request id and handle. The serializable field list is computed once at class
 * initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetMonitorDNInfoResponse
	extends Response
{

	/**
	 * 0 after the no-argument constructor until something assigns it.
	 */
	public int monitorDNenumerationHandle; 


	
	public ProviderGetMonitorDNInfoResponse()
	{
		super(146);
	}

	/**
	 * Constructor with parameters
	 * 
	 * @param requestID
	 *            request ID
	 * @param monitorDNenumerationHandle
	 *            monitor DN enumeration handle
	 */
	public ProviderGetMonitorDNInfoResponse(int requestID,
			int monitorDNenumerationHandle)
	{
		// Response receives the code 146 first and the request id second.
		super(146, requestID);
		this.monitorDNenumerationHandle = monitorDNenumerationHandle;
	}

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * A Field array caching the serializable fields for this class
	 */
	private static final Field[] serializableFields = calculateSerializableFields(
			ProviderGetMonitorDNInfoResponse.ownClass == null ? (ProviderGetMonitorDNInfoResponse.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetMonitorDNInfoResponse"))
					: ProviderGetMonitorDNInfoResponse.ownClass);
	/**
	 * Has no initializer, so the value the serializableFields initializer stores here is not reset
	 * afterwards.
	 */
	static Class ownClass;

	static final Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrows the lookup failure as an unchecked error with the original as its cause,
			// since checked exceptions cannot leave class initialization.
			throw (NoClassDefFoundError)(new NoClassDefFoundError())
					.initCause(e);
		}
	}
}
