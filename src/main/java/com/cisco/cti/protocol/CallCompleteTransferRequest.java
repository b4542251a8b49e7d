package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCompleteTransferRequest sent by a CTI client to build the transfer.  The
 * server responds with a CallCompleteTransferResponse indicating the status of the
 * request.
 * 
 */
public final class CallCompleteTransferRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallCompleteTransferRequest() {
		// The 0 fills the sequenceNumber position. The 62 must match the value used by the other
		// constructor.
		super(0, 62);
	}

	/**
	 * Construct a CallCompleteTransferRequest
	 * @param sequenceNumber The sequence number to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id to transfer
	 * @param callID The local ID of the call to transfer
	 * @param callLegID The call leg ID of the call to transfer
	 * @param deviceID The device ID of the device to use for the transfer 
	 * @param consultCallManagerID The CallManager ID from the call id for the newly consulted call
	 * @param consultCallLegID The call leg identifier for the newly consulted call for which to transfer
	 */
	public CallCompleteTransferRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID,
		int consultCallManagerID, int consultCallLegID) {
		super(sequenceNumber, 62, callManagerID, callID, callLegID, deviceID);
		this.consultCallManagerID = consultCallManagerID;
		this.consultCallLegID = consultCallLegID;
	}

	/**
	 * The default constructor leaves these at 0.
	 */
	public int consultCallManagerID;
	public int consultCallLegID;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it covers both consult fields.
		serializableFields = calculateSerializableFields(CallCompleteTransferRequest.class);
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
