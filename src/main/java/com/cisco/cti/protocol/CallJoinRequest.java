package com.cisco.cti.protocol;

/**
 * Join a call.
 * <p>The event-query-list means:
 * <dl>
 * <dt>CallJoinRequest
 * <dt>CallJoinResponse
 * <dd>To combine two or more calls at one device.
 * </dl>
 */
public final class CallJoinRequest
extends com.cisco.cti.protocol.CallRequest
{


	/*
	   Call handles of the other calls involved in the join operation.
	 */
	public ClientCallHandle[] otherCalls;

	/**
	 * Computed once; the otherCalls array is among the serialized fields.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallJoinRequest._class != null ? CallJoinRequest._class : (CallJoinRequest._class = loadClass("com.cisco.cti.protocol.CallJoinRequest")));
	static Class _class;

	public CallJoinRequest()
	{
		// Event ID 174; invoke ID 0 until the request is filled in.
		super(0, 174);
	}

	/**
	 * The inherited IDs name the primary call and otherCalls lists the calls joined to it; the
	 * array is stored as given, not copied.
	 */
	public CallJoinRequest(int nInvokeID, int nDeviceID, int nLineInstance, int nCallCallManagerID, int nCallLegID, ClientCallHandle[] otherCalls)
	{
		super(nInvokeID, 174, nDeviceID, nLineInstance, nCallCallManagerID, nCallLegID);
		this.otherCalls = otherCalls;
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * A failed lookup becomes an Error so class initialization fails.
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
