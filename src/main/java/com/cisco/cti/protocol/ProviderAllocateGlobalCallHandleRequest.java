/*
 * Request message carrying a call type, built with a transaction ID followed by the fixed code 11
 * handed to Request. getSerializableFields returns a field list computed once for the class and
 * shared by all instances.
 */
package com.cisco.cti.protocol;

public class ProviderAllocateGlobalCallHandleRequest extends Request {
	public int callType;

	public ProviderAllocateGlobalCallHandleRequest() {
		// Delegates to the full constructor, so both the transaction ID and the call type start at
		// 0.
		this(0,0);
	}

	public ProviderAllocateGlobalCallHandleRequest(int _transactionID) {
		this(_transactionID,0);
	}

	public ProviderAllocateGlobalCallHandleRequest(int _transactionID, int _callType) {
		super(_transactionID, 11);
		callType = _callType;
	}

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ProviderAllocateGlobalCallHandleRequest.class);
}
