/*
 * Transfer request with code 82 that carries the same extra call, address and user-data fields as
 * the conference request, plus one flag about media on the consult call. The full constructor
 * forwards the call identifiers to CallRequest and stores the rest directly.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Set up the transfer to the specified call.
 */
public final class CallSetupTransferRequest extends CallRequest{
	public int newCallManagerID;
	public int newGlobalCallID;
	public String callingAddress;
	public String destAddress;
	public byte[] userData;
	/**
	 * Set only by the full constructor; the no-argument form leaves it false.
	 */
	public boolean bNeverConnectMediaForConsultCall;

	/**
	 * Passes 0 beside code 82, so every field declared here starts at its Java default.
	 */
	public CallSetupTransferRequest() {
		super(0, 82);
	}
	public CallSetupTransferRequest(int invokeID, int callManagerID, int globalCallID,
	                                int monitorCrossRefID, int lineHandle, int newCallManagerID, int newGlobalCallID,
	                                String callingAddress, String destAddress, byte[] userData,
	                                boolean bNeverConnectMediaForConsultCall) {
		super(invokeID, 82, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
		this.newCallManagerID = newCallManagerID;
		this.newGlobalCallID = newGlobalCallID;
		this.callingAddress = callingAddress;
		this.destAddress = destAddress;
		// Stored by reference, not copied.
		this.userData = userData;
		this.bNeverConnectMediaForConsultCall = bNeverConnectMediaForConsultCall;
	}

	/**
	 * Built once at class load and shared by every instance.
	 */
	private static final Field[] serializableFields =
	        calculateSerializableFields(CallSetupTransferRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
