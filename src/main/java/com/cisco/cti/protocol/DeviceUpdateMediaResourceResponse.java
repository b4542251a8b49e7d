/*
 * Device response message, type code 187, that returns one byte payload for the device identified
 * by call manager id and device id.
 */
package com.cisco.cti.protocol;

public final class DeviceUpdateMediaResourceResponse extends DeviceResponse {

	public byte[] deviceDataObj;
	public DeviceUpdateMediaResourceResponse() {
		// Leaves deviceDataObj null until it is assigned directly.
		super(187);
	}
	public DeviceUpdateMediaResourceResponse(int invokeId, int callManagerId, int deviceId, byte[] deviceDataObj) {

		// Keeps the caller's array by reference rather than copying it.
		super(187, invokeId, callManagerId, deviceId);
		this.deviceDataObj = deviceDataObj;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DeviceUpdateMediaResourceResponse.deviceUpdateMediaResourceResponseClass == null
		? (deviceUpdateMediaResourceResponseClass = loadClass("com.cisco.cti.protocol.DeviceUpdateMediaResourceResponse"))
			: DeviceUpdateMediaResourceResponse.deviceUpdateMediaResourceResponseClass);

	/**
	 * Set only by the serializableFields initializer; declared without an initializer so that
	 * assignment survives.
	 */
	static Class deviceUpdateMediaResourceResponseClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
