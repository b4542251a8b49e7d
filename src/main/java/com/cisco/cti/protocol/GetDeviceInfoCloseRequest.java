/*
 * Request message, type code 96, that closes an open device information enumeration identified by
 * its handle.
 */
package com.cisco.cti.protocol;

/**
	 * This request closes an enumeration of device information.
	 */
public final class GetDeviceInfoCloseRequest extends Request {

	public int enumerationHandle;
	public GetDeviceInfoCloseRequest() {
		// Passes 0 where the other constructor passes invokeId; enumerationHandle stays 0 until
		// assigned.
		super(0, 96);
	}
	public GetDeviceInfoCloseRequest(int invokeId, int enumerationHandle) {

		// Goes through Request directly, not DeviceRequest, so no call manager id or device id is
		// set here.
		super(invokeId, 96);
		this.enumerationHandle = enumerationHandle;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(GetDeviceInfoCloseRequest.getDeviceInfoCloseRequestClass == null
		? (getDeviceInfoCloseRequestClass = loadClass("com.cisco.cti.protocol.GetDeviceInfoCloseRequest"))
			: GetDeviceInfoCloseRequest.getDeviceInfoCloseRequestClass);

	static Class getDeviceInfoCloseRequestClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
