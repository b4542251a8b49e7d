package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCompleteTransferResponse received from the CTI Server upon receipt of a
 * CallCompleteTransferRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallCompleteTransferResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallCompleteTransferResponse() {
		// Both constructors pass 63. Keep them equal.
		super(63);
	}

	/**
	 * Construct a CallCompleteTransferResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallCompleteTransferResponse(int sequenceNumber) {
		super(63, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallCompleteTransferResponse.class);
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
