/*
 * Event with ID 251 that reports a cancelled feature on a call; it adds the consultation call's
 * manager ID and call ID to the call identity held in CallEvent.
 */
package com.cisco.cti.protocol;

/**
Notifies when call processing for a feature that has been invoked must be terminated. 
*/
public final class CallFeatureCancelledEvent
	extends CallEvent
{
	
	//Indicates consultation call manager ID
	public int consultCallManagerID;
	
	//Indicates consultation call ID
	public int consultCallID;
	
	
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallFeatureCancelledEvent._class != null ? CallFeatureCancelledEvent._class : (CallFeatureCancelledEvent._class = loadClass("com.cisco.cti.protocol.CallFeatureCancelledEvent")));
	static Class _class;
	
	public CallFeatureCancelledEvent()
	{
		super(251);
	}

	public CallFeatureCancelledEvent(int nDeviceID, int nLineInstance, int nCallingCallManagerID, int nCallingCallID, int nConsultCallManagerID, int nConsultCallID)
	{
		// The calling call's manager and call IDs go into the inherited callCallManagerID and
		// callLegID fields, so the event carries two call identities: the calling one there and
		// the consultation one below.
		super(251, nDeviceID, nLineInstance, nCallingCallManagerID, nCallingCallID);
		this.consultCallManagerID = nConsultCallManagerID;
		this.consultCallID = nConsultCallID;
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
