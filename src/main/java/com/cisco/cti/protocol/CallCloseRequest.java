package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCloseRequest sent by a CTI client.  The server responds to this request
 * with the CallCloseResponse to indicate the status of the request.
 * 
 */
public final class CallCloseRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallCloseRequest() {
		// The 0 fills the sequenceNumber position used by the other constructor. The 58 must match
		// the value used there.
		super(0, 58);
	}

	/**
	 * Construct a CallCloseRequest
	 * @param sequenceNumber The sequence number of the request to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id to close
	 * @param callID The local ID of the call to close
	 * @param callLegID The call leg ID of the call to close
	 * @param deviceID The device ID of the device for which to close the call
	 */
	public CallCloseRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID) {
		super(sequenceNumber, 58, callManagerID, callID, callLegID, deviceID);
	}

	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallCloseRequest.class);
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
