/*
 * Hold request message with event ID 74 for the call identified through CallRequest; contentID is
 * the only field it adds.
 */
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
public final class CallHoldRequest
	extends com.cisco.cti.protocol.CallRequest
{
	/**
	 * The full constructor stores this as given, with no check for null or empty text.
	 */
	public String contentID;
	
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallHoldRequest._class != null ? CallHoldRequest._class : (CallHoldRequest._class = loadClass("com.cisco.cti.protocol.CallHoldRequest")));
	static Class _class;
	
	public CallHoldRequest()
	{
		// Invoke ID 0 and event ID 74; contentID is not set here.
		super(0, 74);
	}
	
	public CallHoldRequest(
		int invokeID, 
		int deviceID, 
		int lineInstance,
		int callCallManagerID,
		int callLegID,
		String contentID)
	{
		super(invokeID, 74, deviceID, lineInstance, callCallManagerID, callLegID);
		this.contentID = contentID;
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		// Every instance gets the same array, computed once per class.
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
