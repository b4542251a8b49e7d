/*
 * Response message with event ID 229 that has no fields of its own beyond the invoke ID it passes
 * to Response.
 */
package com.cisco.cti.protocol;

public class CallIntercomTalkbackResponse
	extends com.cisco.cti.protocol.Response
{
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallIntercomTalkbackResponse._class != null ? CallIntercomTalkbackResponse._class : (CallIntercomTalkbackResponse._class = loadClass("com.cisco.cti.protocol.CallIntercomTalkbackResponse")));
	static Class _class;

	public CallIntercomTalkbackResponse()
	{
		super(229);
	}

	public CallIntercomTalkbackResponse(int nInvokeID)
	{
		// Response takes the event ID before the invoke ID, the reverse of CallRequest's order.
		super(229, nInvokeID);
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
			// Because this is an Error, it propagates out of class initialisation without being
			// wrapped.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
}
