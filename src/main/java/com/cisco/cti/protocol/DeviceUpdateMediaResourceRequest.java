/*
 * Device request message, type code 186, carrying a media resource id, a port count and two byte
 * payloads for one device.
 */
package com.cisco.cti.protocol;

public final class DeviceUpdateMediaResourceRequest extends DeviceRequest {

	public int mediaResourceID;
	public int numberOfPorts;
	public byte[] appData;
	public byte[] deviceData;
	public DeviceUpdateMediaResourceRequest() {
		super(0, 186);
	}
	public DeviceUpdateMediaResourceRequest(int invokeId, int callManagerId, int deviceId, int mediaResourceID, int numberOfPorts, byte[] appData, byte[] deviceData) {

		// Stores the byte arrays by reference, so later changes to the caller's arrays show up in
		// this message.
		super(invokeId, 186, callManagerId, deviceId);
		this.mediaResourceID = mediaResourceID;
		this.numberOfPorts = numberOfPorts;
		this.appData = appData;
		this.deviceData = deviceData;
	}
	/**
	 * Returns the same cached array to every caller, so a change to its contents affects every
	 * instance of this class.
	 */
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DeviceUpdateMediaResourceRequest.deviceUpdateMediaResourceRequestClass == null
		? (deviceUpdateMediaResourceRequestClass = loadClass("com.cisco.cti.protocol.DeviceUpdateMediaResourceRequest"))
			: DeviceUpdateMediaResourceRequest.deviceUpdateMediaResourceRequestClass);

	static Class deviceUpdateMediaResourceRequestClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
