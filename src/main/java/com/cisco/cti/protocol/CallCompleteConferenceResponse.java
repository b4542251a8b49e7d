package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCompleteConferenceResponse received from the CTI Server upon receipt of a
 * CallCompleteConferenceRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallCompleteConferenceResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallCompleteConferenceResponse() {
		// Both constructors pass 61. Keep them equal.
		super(61);
	}

	/**
	 * Construct a CallCompleteConferenceResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallCompleteConferenceResponse(int sequenceNumber) {
		super(61, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallCompleteConferenceResponse.class);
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
