package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallConferenceDropPartyResponse received from the CTI Server upon receipt of a
 * CallConferenceDropPartyRequest from a CTI client.  The response indicates the
 * status of the request.
 * 
 */
public final class CallConferenceDropPartyResponse extends Response {

	/**
	 * Default constructor
	 */
	public CallConferenceDropPartyResponse() {
		// Both constructors pass 253. Keep them equal.
		super(253);
	}

	/**
	 * Construct a CallConferenceDropPartyResponse
	 * @param sequenceNumber The sequence number from the request that initiated this response
	 */
	public CallConferenceDropPartyResponse(int sequenceNumber) {
		super(253, sequenceNumber);
	}

	/**
	 * Computed once from this class when it loads, then shared by all instances.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallConferenceDropPartyResponse.class);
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
