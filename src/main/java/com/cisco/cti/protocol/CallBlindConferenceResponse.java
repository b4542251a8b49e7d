package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallBlindConferenceResponse received from the CTI Server upon receipt of a
 * CallBlindConferenceRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallBlindConferenceResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallBlindConferenceResponse() {
		// The default constructor and the sequence-number constructor pass the same code, 55, to
		// Response. Both must stay in step or the two forms of this response would differ.
		super(55);
	}

	/**
	 * Construct a CallBlindConferenceResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallBlindConferenceResponse(int sequenceNumber) {
		super(55, sequenceNumber);
	}

	/**
	 * Computed once when the class loads and then shared by every instance of this response.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallBlindConferenceResponse.class);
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
