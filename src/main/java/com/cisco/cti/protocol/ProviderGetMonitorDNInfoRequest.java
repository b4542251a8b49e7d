/*
 * Builds a request with code 145 carrying one int, DNType. The no-argument constructor uses
 * request id 0 and leaves DNType at 0. The class is not final, and its field list is computed once
 * at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class ProviderGetMonitorDNInfoRequest
	extends Request
{

	/**
	 * Stays 0 unless set by the two-argument constructor or by direct assignment.
	 */
	public int DNType; 


	
	public ProviderGetMonitorDNInfoRequest()
	{
		super(0, 145);
	}

	/**
	 * @param requestID
	 * @param DNType
	 */
	public ProviderGetMonitorDNInfoRequest(int requestID, int DNType)
	{
		// Request id first, code 145 second, the reverse of the Response constructors in this
		// package.
		super(requestID, 145);
		this.DNType = DNType;
	}

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * A Field array caching the serializable fields for this class
	 */
	private final static Field[] serializableFields = calculateSerializableFields(
			ProviderGetMonitorDNInfoRequest.ownClass == null ? (ProviderGetMonitorDNInfoRequest.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetMonitorDNInfoRequest")) : ProviderGetMonitorDNInfoRequest.ownClass);
	/**
	 * Assigned during class initialization by the initializer above.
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
			throw (NoClassDefFoundError)(new NoClassDefFoundError())
					.initCause(e);
		}
	}
}
