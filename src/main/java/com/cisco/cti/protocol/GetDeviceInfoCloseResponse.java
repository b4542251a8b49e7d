/*
 * Response message, type code 97, for a device information enumeration close; it declares no
 * fields beyond what Response takes.
 */
package com.cisco.cti.protocol;

public final class GetDeviceInfoCloseResponse extends Response {

	public GetDeviceInfoCloseResponse() {
		super(97);
	}
	public GetDeviceInfoCloseResponse(int invokeId) {

		// Passes the type code first, then invokeId, the reverse of the order the request
		// constructors use.
		super(97, invokeId);
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(GetDeviceInfoCloseResponse.getDeviceInfoCloseResponseClass == null
		? (getDeviceInfoCloseResponseClass = loadClass("com.cisco.cti.protocol.GetDeviceInfoCloseResponse"))
			: GetDeviceInfoCloseResponse.getDeviceInfoCloseResponseClass);

	static Class getDeviceInfoCloseResponseClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
