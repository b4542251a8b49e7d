/*
 * Request that adds a remote destination to a named remote device, built with the transaction ID
 * followed by code 290.
 */
package com.cisco.cti.protocol;

public final class ProviderDeviceAddRemoteDestinationRequest extends Request {
	public String ctiRemoteDeviceName;
	public String remoteDestinationNumber;
	public UnicodeString remoteDestinationName;
	public boolean isActiveRD;

	public ProviderDeviceAddRemoteDestinationRequest() {
		// The transaction ID is 0, every string field including remoteDestinationName stays null,
		// and isActiveRD is false.
		super(0,290);
	}

	public ProviderDeviceAddRemoteDestinationRequest(int _transactionID, String _ctiRemoteDeviceName, String _remoteDestinationNumber, String _remoteDestinationName, boolean _isActiveRD) {
		super(_transactionID, 290);
		ctiRemoteDeviceName = _ctiRemoteDeviceName;
		remoteDestinationNumber = _remoteDestinationNumber;
		// The plain name string is wrapped in a new UnicodeString here, so callers pass a String
		// while the field holds the UnicodeString form.
		remoteDestinationName = new UnicodeString(_remoteDestinationName);
		isActiveRD = _isActiveRD;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderDeviceAddRemoteDestinationRequest.class);
}
