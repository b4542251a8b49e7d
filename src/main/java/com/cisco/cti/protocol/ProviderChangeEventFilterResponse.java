/*
 * Response with no payload, built with code 6 placed before the transaction ID; the no-argument
 * form passes only the code.
 */
package com.cisco.cti.protocol;

public final class ProviderChangeEventFilterResponse extends Response {
	public ProviderChangeEventFilterResponse() {
		super(6);
	}

	public ProviderChangeEventFilterResponse(int _transactionID) {
		super(6, _transactionID);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderChangeEventFilterResponse.class);
}
