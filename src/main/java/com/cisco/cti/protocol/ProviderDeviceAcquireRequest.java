/*
 * Request naming one device, built with the transaction ID followed by code 212.
 */
package com.cisco.cti.protocol;

public final class ProviderDeviceAcquireRequest extends Request {
	public String deviceName;

	public ProviderDeviceAcquireRequest() {
		// The defaults give transaction ID 0 and a null deviceName until the field is assigned.
		super(0,212);
	}

	public ProviderDeviceAcquireRequest(int _transactionID, String _deviceName) {
		super(_transactionID, 212);
		deviceName = _deviceName;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderDeviceAcquireRequest.class);
}
