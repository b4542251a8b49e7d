/*
 * Response message holding a call manager ID and a call ID. The code 12 is passed to Response
 * before the transaction ID, the reverse of the order the Request subclasses here use.
 */
package com.cisco.cti.protocol;

public class ProviderAllocateGlobalCallHandleResponse extends Response {
	public int callManagerID;
	public int callID;

	public ProviderAllocateGlobalCallHandleResponse() {
		// Only the code is passed, so callManagerID and callID stay 0 until they are set.
		super(12);
	}

	public ProviderAllocateGlobalCallHandleResponse(int _transactionID, int _callManagerID, int _callID) {
		super(12,_transactionID);
		callManagerID = _callManagerID;
		callID = _callID;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderAllocateGlobalCallHandleResponse.class);
}
