package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * CallBlindTransferRequest sent by a CTI client.  
 *
 */
public final class CallBlindTransferRequest extends CallRequest {

	/**
	 * Default constructor
	 */
	public CallBlindTransferRequest() {
		// The 0 sits where the other constructor passes sequenceNumber. The 56 must match the
		// value used there.
		super(0, 56);
	}

	/**
	 * Construct a CallBlindTransferRequest
	 * @param sequenceNumber The sequence number to uniquely identify the request
	 * @param callManagerID The CallManager ID from the call id to transfer
	 * @param callID The local ID of the call to transfer
	 * @param callLegID The call leg ID of the call to transfer
	 * @param deviceID The device ID of the device to use for the transfer 
	 * @param newGlobalCallManagerID The CallManager ID from the call id for the new call instance
	 * @param newGlobalCallID The globally unique ID of the new call instance
	 * @param callingAddress The calling address to use in the transfer consult call created to the destAddress
	 * @param destAddress The destination address to use in the transfer consult call
	 * @param userData A byte array defined by CallManager specific to this message and device
	 */
	public CallBlindTransferRequest(int sequenceNumber, int callManagerID, int callID, int callLegID, int deviceID,
		int newGlobalCallManagerID, int newGlobalCallID, String callingAddress, String destAddress, byte[] userData) {
		super(sequenceNumber, 56, callManagerID, callID, callLegID, deviceID);
		this.newGlobalCallManagerID = newGlobalCallManagerID;
		this.newGlobalCallID = newGlobalCallID;
		// The strings and the userData array are stored as given, with no copy and no null check.
		// Later changes by the caller show through this object.
		this.callingAddress = callingAddress;
		this.destAddress = destAddress;
		this.userData = userData;
	}

	public int newGlobalCallManagerID;
	public int newGlobalCallID;
	public String callingAddress;
	public String destAddress;
	public byte[] userData;

	/**
	 * Built from this class once, when it loads. Every instance shares it.
	 */
	private static final Field[] serializableFields;

	static {
		serializableFields = calculateSerializableFields(CallBlindTransferRequest.class);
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
