package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallClosedEvent sent from the server as a possible result from closing a
 * call.
 * 
 */
public final class CallClosedEvent extends CallEvent {

	/**
	 * Default constructor
	 */
	public CallClosedEvent() {
		// The default constructor passes only the code 84. The other fields keep Java defaults, so
		// reason is 0.
		super(84);
	}

	/**
	 * Constructor for this object
	 * @param sequenceNumber The sequence number of the request that was responsible for receiving this event
	 * @param callManagerID The CallManager ID of the call for which this event applies
	 * @param callLegID The call leg identifier of the call for which this event applies
	 * @param deviceID The device for which this event applies
	 * @param reason The reason for the call closing
	 */
	public CallClosedEvent(int sequenceNumber, int callManagerID, int callLegID, int deviceID, int reason) {
		super(84, sequenceNumber, callManagerID, callLegID, deviceID);
		this.reason = reason;
	}

	/**
	 * The reason for the call closing
	 */
	public int reason;

	private static final Field[] serializableFields;

	static {
		// Computed once when the class loads, so it covers the reason field declared above.
		serializableFields = calculateSerializableFields(CallClosedEvent.class);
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
