/*
 * Device request message, type code 314, carrying a new hunt log status for one device identified
 * by call manager id and device id; its reflected field list is cached once per class.
 */
package com.cisco.cti.protocol;

/**
	 * This request updates the hunt log status of a device.
	 */
public final class DeviceUpdateHuntLogStatusRequest extends DeviceRequest {

	public int huntLogStatus;
	public DeviceUpdateHuntLogStatusRequest() {
		// Passes 0 in the position where the full constructor passes invokeId.
		super(0, 314);
	}
	public DeviceUpdateHuntLogStatusRequest(int invokeId, int callManagerId, int deviceId, int huntLogStatus) {

		super(invokeId, 314, callManagerId, deviceId);
		this.huntLogStatus = huntLogStatus;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	/**
	 * Loads this class by name, caches the Class in the static field below and computes the field
	 * list during class initialization.
	 */
	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DeviceUpdateHuntLogStatusRequest.deviceUpdateHuntLogStatusRequestClass == null
		? (deviceUpdateHuntLogStatusRequestClass = loadClass("com.cisco.cti.protocol.DeviceUpdateHuntLogStatusRequest"))
			: DeviceUpdateHuntLogStatusRequest.deviceUpdateHuntLogStatusRequestClass);

	static Class deviceUpdateHuntLogStatusRequestClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
