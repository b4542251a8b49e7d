/*
 * Event with ID 223 that carries only the inherited call identity: device, line, call manager ID
 * and call leg ID.
 */
package com.cisco.cti.protocol;

public class CallHoldReversionEvent
	extends CallEvent
{
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallHoldReversionEvent._class != null ? CallHoldReversionEvent._class : (CallHoldReversionEvent._class = loadClass("com.cisco.cti.protocol.CallHoldReversionEvent")));
	static Class _class;

	public CallHoldReversionEvent()
	{
		super(223);
	}
	
	public CallHoldReversionEvent(int deviceID, int lineInstance, int callCallManagerID, int callLegID)
	{
		// Passes the four identity values straight through; the event ID 223 is fixed for this
		// class.
		super(223, deviceID, lineInstance, callCallManagerID, callLegID);
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Used once, by the static initialiser.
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
