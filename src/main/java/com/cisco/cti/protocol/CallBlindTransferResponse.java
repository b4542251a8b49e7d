package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallBlindTransferResponse received from the CTI Server upon receipt of a
 * CallBlindTransferRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallBlindTransferResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallBlindTransferResponse() {
		// Both constructors pass 57. Keep them equal.
		super(57);
	}

	/**
	 * Construct a CallBlindTransferResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallBlindTransferResponse(int sequenceNumber) {
		super(57, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallBlindTransferResponse.class);
	}

	/**
	  * Retrieve the fields that need to be serialized and deserialized
	  * for this message
	  * @return An array of the serializable fields of this message
	  */
	final Field[] getSerializableFields() {
		return serializableFields;
	}
}
