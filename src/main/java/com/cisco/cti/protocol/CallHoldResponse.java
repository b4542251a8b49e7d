package com.cisco.cti.protocol;

/**
Puts a call on hold.
<p>The event-query-list means:
<dl>
<dt>CallHoldRequest
<dt>CallHoldResponse
<dd>To put the call on Hold.
</dl>
*/
public final class CallHoldResponse
	extends com.cisco.cti.protocol.Response
{
	/**
	 * Cached once per class; this response carries no fields of its own.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallHoldResponse._class != null ? CallHoldResponse._class : (CallHoldResponse._class = loadClass("com.cisco.cti.protocol.CallHoldResponse")));
	static Class _class;
	
	public CallHoldResponse()
	{
		// Event ID 75 answers hold request 74.
		super(75);
	}
	
	public CallHoldResponse(int invokeID)
	{
		super(75, invokeID);
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Rethrows a failed lookup as NoClassDefFoundError with its cause.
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
