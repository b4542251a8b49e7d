/*
 * Builds a request with code 285 that names one device. The sole constructor takes both the
 * request id and the device name. A static block computes the serializable field list once.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetSingleDeviceAndLinesRequest extends Request {
	public String deviceName;


	/**
	 * No no-argument constructor exists, so every instance is given an id and a name; a null name
	 * is stored as passed.
	 */
	public ProviderGetSingleDeviceAndLinesRequest(int requestID, String deviceName) {
		super(requestID, 285);
		this.deviceName = deviceName;
	}

	final Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final Field[] serializableFields;

	static {
		// Runs once at class initialization; the conditional loads the class into ownClass before
		// computing its field list.
		serializableFields = calculateSerializableFields(ProviderGetSingleDeviceAndLinesRequest.ownClass == null ? (ProviderGetSingleDeviceAndLinesRequest.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetSingleDeviceAndLinesRequest")) : ProviderGetSingleDeviceAndLinesRequest.ownClass);
	}

	static Class ownClass;

	static final Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
