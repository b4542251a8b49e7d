/*
 * Request message with event ID 228 that targets one call through the device, line, manager and
 * leg IDs inherited from CallRequest, adding no fields.
 */
package com.cisco.cti.protocol;

public class CallIntercomTalkbackRequest
	extends com.cisco.cti.protocol.CallRequest
{

	/**
	 * Computed once while the class initialises.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallIntercomTalkbackRequest._class != null ? CallIntercomTalkbackRequest._class : (CallIntercomTalkbackRequest._class = loadClass("com.cisco.cti.protocol.CallIntercomTalkbackRequest")));
	static Class _class;
	
	public CallIntercomTalkbackRequest()
	{
		// Invoke ID 0 comes first, then the event ID, the same order as the full constructor's
		// super call.
		super(0, 228);
	}

	public CallIntercomTalkbackRequest(int nInvokeID, int nDeviceID, int nLineInstance, int nCallCallManagerID, int nCallLegID)
	{
		super(nInvokeID, 228, nDeviceID, nLineInstance, nCallCallManagerID, nCallLegID);
	}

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
