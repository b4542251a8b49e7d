/*
 * Response with no payload fields for code 213; both constructors pass the code, and only the
 * second also passes a transaction ID.
 */
package com.cisco.cti.protocol;

public final class ProviderDeviceAcquireResponse extends Response {
	public ProviderDeviceAcquireResponse() {
		super(213);
	}

	public ProviderDeviceAcquireResponse(int _transactionID) {
		super(213, _transactionID);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderDeviceAcquireResponse.class);
}
