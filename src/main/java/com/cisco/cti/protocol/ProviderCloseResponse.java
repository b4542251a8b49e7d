/*
 * Response with no payload carrying code 10; only the two-argument constructor passes a
 * transaction ID.
 */
package com.cisco.cti.protocol;

public final class ProviderCloseResponse extends Response {
	public ProviderCloseResponse() {
		super(10);
	}

	public ProviderCloseResponse(int _transactionID) {
		super(10, _transactionID);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderCloseResponse.class);
}
