/*
 * Device response message, type code 315, for a hunt log status update on a device; it declares no
 * fields of its own.
 */
package com.cisco.cti.protocol;

public final class DeviceUpdateHuntLogStatusResponse extends DeviceResponse {

	public DeviceUpdateHuntLogStatusResponse() {
		super(315);
	}
	public DeviceUpdateHuntLogStatusResponse(int invokeId, int callManagerId, int deviceId) {

		// Response constructors pass the type code first, whereas the matching request passes it
		// after invokeId.
		super(315, invokeId, callManagerId, deviceId);
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DeviceUpdateHuntLogStatusResponse.deviceUpdateHuntLogStatusResponseClass == null
		? (deviceUpdateHuntLogStatusResponseClass = loadClass("com.cisco.cti.protocol.DeviceUpdateHuntLogStatusResponse"))
			: DeviceUpdateHuntLogStatusResponse.deviceUpdateHuntLogStatusResponseClass);

	static Class deviceUpdateHuntLogStatusResponseClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class surfaces as NoClassDefFoundError with the ClassNotFoundException
			// attached as its cause, so class initialization fails.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
