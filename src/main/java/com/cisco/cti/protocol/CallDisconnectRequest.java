/*
 * Disconnect request with event ID 66; it adds no fields and names the call only through the
 * device, line, manager and leg IDs it inherits from CallRequest.
 */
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
public final class CallDisconnectRequest
	extends com.cisco.cti.protocol.CallRequest
{
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallDisconnectRequest._class != null ? CallDisconnectRequest._class : (CallDisconnectRequest._class = loadClass("com.cisco.cti.protocol.CallDisconnectRequest")));
	static Class _class;
	
	public CallDisconnectRequest()
	{
		// Invoke ID defaults to 0, and CallRequest takes the invoke ID before the event ID.
		super(0, 66);
	}

	public CallDisconnectRequest(int nInvokeID, int nDeviceID, int nLineInstance, int nCallCallManagerID, int nCallLegID)
	{
		super(nInvokeID, 66, nDeviceID, nLineInstance, nCallCallManagerID, nCallLegID);
	}

	/**
	 * Returns the single array built for this class at initialisation, so every instance shares
	 * it.
	 */
	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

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
