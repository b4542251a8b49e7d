package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallDialResponse received from the CTI Server upon receipt of a
 * CallDialRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallDialResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallDialResponse() {
		// Both constructors pass 65. Keep them equal.
		super(65);
	}

	/**
	 * Construct a CallDialResponse
	 * @param sequenceNumber The sequence number of the request for which this response was received
	 */
	public CallDialResponse(int sequenceNumber) {
		super(65, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallDialResponse.class);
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
