/*
 * Request carrying a ProviderEventFilter, built with the transaction ID followed by code 5.
 */
package com.cisco.cti.protocol;

public final class ProviderChangeEventFilterRequest extends Request {
	public ProviderEventFilter filter;

	public ProviderChangeEventFilterRequest() {
		// The default form uses transaction ID 0 and leaves filter null.
		super(0,5);
	}

	public ProviderChangeEventFilterRequest(int _transactionID, ProviderEventFilter _filter) {
		super(_transactionID, 5);
		filter = _filter;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderChangeEventFilterRequest.class);
}
