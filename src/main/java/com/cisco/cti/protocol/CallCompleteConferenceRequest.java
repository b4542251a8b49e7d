package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallCompleteConferenceRequest sent by a CTI client to build the conference.  The
 * server responds with a CallCompleteConferenceResponse indicating the status of the
 * request.
 * 
 */
public final class CallCompleteConferenceRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallCompleteConferenceRequest() {
		// The 0 stands in the sequenceNumber position. The 60 must match the value used by the
		// other constructor.
		super(0, 60);
	}

	/**
	 * Constructor for this object
	 * @param sequenceNumber the sequence number to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id to start the conference
	 * @param callID the local call identifier for the original call for which to start a conference
	 * @param callLegID the call leg identifier for the original call for which to start a conference
	 * @param deviceID the local device identifier for which to watch the conference
	 * @param consultCallManagerID The CallManager ID from the call id for the newly consulted call
	 * @param consultCallLegID the call leg identifier for the newly consulted call for which to start a conference
	 */
	public CallCompleteConferenceRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID,
		int consultCallManagerID, int consultCallLegID) {
		super(sequenceNumber, 60, callManagerID, callID, callLegID, deviceID);
		// The default constructor leaves both consult fields at 0.
		this.consultCallManagerID = consultCallManagerID;
		this.consultCallLegID = consultCallLegID;
	}

	/**
	 * The CallManager ID from the call id for the newly consulted call
	 */
	public int consultCallManagerID;
	/**
	 * The call leg identifier for the newly consulted call for which to start a conference
	 */
	public int consultCallLegID;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it includes both consult fields.
		serializableFields = calculateSerializableFields(CallCompleteConferenceRequest.class);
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
