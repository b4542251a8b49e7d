/*
 * Request with no payload, built with the transaction ID followed by code 9; the no-argument
 * constructor delegates with transaction ID 0.
 */
package com.cisco.cti.protocol;

public final class ProviderCloseRequest extends Request {
	public ProviderCloseRequest() {
		this(0);
	}

	public ProviderCloseRequest(int _transactionID) {
		super(_transactionID, 9);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderCloseRequest.class);
}
