/*
 * Response message with event ID 173 to a direct-transfer request; it has no fields of its own,
 * and its superclass takes the event ID first and the invoke ID second.
 */
package com.cisco.cti.protocol;

/**
Response to a direct transfer request.
<p>The event-ID is CallDirectTransferResponse = 173
*/
public final class CallDirectTransferResponse
	extends com.cisco.cti.protocol.Response
{
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallDirectTransferResponse._class != null ? CallDirectTransferResponse._class : (CallDirectTransferResponse._class = loadClass("com.cisco.cti.protocol.CallDirectTransferResponse")));
	static Class _class;

	public CallDirectTransferResponse()
	{
		super(173);
	}

	public CallDirectTransferResponse(int nInvokeID)
	{
		super(173, nInvokeID);
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError and keeps it as the cause,
	 * because a static field initialiser cannot throw a checked exception.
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
