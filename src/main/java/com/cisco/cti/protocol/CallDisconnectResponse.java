package com.cisco.cti.protocol;

/**
 * Disconnect a call.
 * <p>The event-query-list means:
 * <dl>
 * <dt>CallDisconnectRequest
 * <dt>CallDisconnectResponse
 * <dd>To cause the device to disconnect and free a call.
 * </dl>
 */
public final class CallDisconnectResponse
	extends com.cisco.cti.protocol.Response
{
	/**
	 * Computed once per class; this response adds no fields beyond those of Response.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallDisconnectResponse._class != null ? CallDisconnectResponse._class : (CallDisconnectResponse._class = loadClass("com.cisco.cti.protocol.CallDisconnectResponse")));
	static Class _class;
	
	public CallDisconnectResponse()
	{
		// Event ID 67 answers request 66; the invoke ID links it to the request.
		super(67);
	}

	public CallDisconnectResponse(int nInvokeID)
	{
		super(67, nInvokeID);
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Rethrows a missing class as NoClassDefFoundError keeping the original cause.
	 */
	static final Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
}
