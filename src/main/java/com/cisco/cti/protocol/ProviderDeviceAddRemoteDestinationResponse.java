/*
 * Response with no payload for code 291, passing the code and then the transaction ID to Response;
 * the no-argument form sets only the code.
 */
package com.cisco.cti.protocol;

public final class ProviderDeviceAddRemoteDestinationResponse extends Response {
	public ProviderDeviceAddRemoteDestinationResponse() {
		super(291);
	}

	public ProviderDeviceAddRemoteDestinationResponse(int _transactionID) {
		super(291, _transactionID);
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderDeviceAddRemoteDestinationResponse.class);
}
