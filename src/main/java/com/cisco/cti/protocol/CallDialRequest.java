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
	 * @param callManagerID The CallManager ID of the dialing line
	 * @param deviceID the line identifier of the dialing line
	 * @param callLegCallManagerID the CallManager ID of the call leg on which to dial
	 * @param callLegID the call leg ID on which to dial
	 * @param destAddress The extension to dial
	 */
	public CallDialRequest(int sequenceNumber, int callManagerID, int deviceID, int callLegCallManagerID, int callLegID, String destAddress) {
		super(sequenceNumber, 64, callManagerID, deviceID, callLegCallManagerID, callLegID);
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
