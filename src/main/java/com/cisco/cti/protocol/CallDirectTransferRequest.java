/*
 * Request message with event ID 172 that names one call and carries the handle of the other call
 * to transfer it to; its serialization field list is computed once at class initialisation and
 * shared by all instances.
 */
package com.cisco.cti.protocol;

/**
Transfers a call directly to another call.
<p>The event-ID is CallDirectTransferRequest = 172
*/
public final class CallDirectTransferRequest
	extends com.cisco.cti.protocol.CallRequest
{
	/**
	Client Call handle for the other Call.
	*/
	public ClientCallHandle otherCallHandle;

	/**
	 * Static initialisers run in source order, so _class is still null here and loadClass sets it;
	 * giving _class an initialiser of its own would overwrite that value.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallDirectTransferRequest._class != null ? CallDirectTransferRequest._class : (CallDirectTransferRequest._class = loadClass("com.cisco.cti.protocol.CallDirectTransferRequest")));
	static Class _class;
	
	public CallDirectTransferRequest()
	{
		super(0, 172);
	}

	public CallDirectTransferRequest(int nInvokeID, int nDeviceID, int nLineInstance, int nCallCallManagerID, int nCallLegID, ClientCallHandle otherCallHandle)
	{
		super(nInvokeID, 172, nDeviceID, nLineInstance, nCallCallManagerID, nCallLegID);
		this.otherCallHandle = otherCallHandle;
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
