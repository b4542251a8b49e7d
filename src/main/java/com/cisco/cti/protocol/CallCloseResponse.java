package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCloseResponse received from the CTI Server upon receipt of a
 * CallCloseRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallCloseResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallCloseResponse() {
		// Both constructors pass 59. Keep them equal.
		super(59);
	}

	/**
	 * Construct a CallCloseResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallCloseResponse(int sequenceNumber) {
		super(59, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallCloseResponse.class);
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
