/*
 * Request with event ID 72 that asks for information about one call, named by the device, line,
 * manager and leg IDs inherited from CallRequest; it adds no fields.
 */
package com.cisco.cti.protocol;

/**
 * Retrieves information about the specified call.
 * <p>The event-query-list means:
 * <dl>
 * <dt>CallGetInfoRequest
 * <dt>CallGetInfoResponse
 * <dd>To retrieve information about the specified call..
 * </dl>
 */
public final class CallGetInfoRequest
	extends com.cisco.cti.protocol.CallRequest
{
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallGetInfoRequest._class != null ? CallGetInfoRequest._class : (CallGetInfoRequest._class = loadClass("com.cisco.cti.protocol.CallGetInfoRequest")));
	static Class _class;
	
	public CallGetInfoRequest()
	{
		super(0, 72);
	}

	public CallGetInfoRequest(int nInvokeID, int nDeviceID, int nLineInstance, int nCallCallManagerID, int nCallLegID)
	{
		// Passes all four call-identifying values unchanged to CallRequest, along with the fixed
		// event ID 72.
		super(nInvokeID, 72, nDeviceID, nLineInstance, nCallCallManagerID, nCallLegID);
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Called from the static initialiser above, so any failure here shows up as
	 * NoClassDefFoundError while the class is loading.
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
