package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallDialRequest sent by a CTI client to create the initial call leg.  The
 * server responds with a CallDialResponse indicating the status of the
 * request.
 * 
 */
public final class CallDialRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallDialRequest() {
		// The 0 fills the sequenceNumber position. The 64 must match the value used by the other
		// constructor.
		super(0, 64);
	}

	/**
	 * Construct a CallDialRequest
	 * @param sequenceNumber The sequence number to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id for which to dial from
	 * @param callID the globally unique identifier of the call on which to dial
	 * @param callLegID the call leg ID for which to dial
	 * @param deviceID the local device identifier to use for the dialing device
	 * @param destAddress The extension to dial
	 */
	public CallDialRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID, String destAddress) {
		super(sequenceNumber, 64, callManagerID, callID, callLegID, deviceID);
		this.destAddress = destAddress;
	}

	/**
	 * The destination address to use when making the call
	 */
	public String destAddress;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it covers destAddress.
		serializableFields = calculateSerializableFields(CallDialRequest.class);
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
