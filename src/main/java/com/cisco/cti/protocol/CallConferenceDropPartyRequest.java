package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallConferenceDropPartyRequest sent by a CTI client to drop a party from a conference.  The
 * server responds with a CallConferenceDropPartyResponse indicating the status of the
 * request.
 * 
 */
public final class CallConferenceDropPartyRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallConferenceDropPartyRequest() {
		// The 0 fills the sequenceNumber position. The 252 must match the value used by the other
		// constructor.
		super(0, 252);
	}

	/**
	 * Construct a CallConferenceDropPartyRequest
	 * @param sequenceNumber The sequence number to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id of the conference call
	 * @param callID The local ID of the conference call
	 * @param callLegID The call leg ID of the conference call
	 * @param deviceID The device ID of the device to use for the request 
	 * @param dropPartyCallManagerID The CallManager ID from the call id for the party to be dropped from the conference
	 * @param dropPartyCallLegID The call leg identifier for the party to be dropped from the conference
	 */
	public CallConferenceDropPartyRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID,
		int dropPartyCallManagerID, int dropPartyCallLegID) {
		super(sequenceNumber, 252, callManagerID, callID, callLegID, deviceID);
		this.dropPartyCallManagerID = dropPartyCallManagerID;
		this.dropPartyCallLegID = dropPartyCallLegID;
	}

	/**
	 * The default constructor leaves both at 0.
	 */
	public int dropPartyCallManagerID;
	public int dropPartyCallLegID;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it covers both drop-party fields.
		serializableFields = calculateSerializableFields(CallConferenceDropPartyRequest.class);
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
