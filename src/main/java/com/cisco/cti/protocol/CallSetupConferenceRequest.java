/*
 * Request with code 80 that, besides the CallRequest fields, names a second call by manager and
 * global call ID and carries calling and destination addresses plus raw user data. The full
 * constructor sends the shared call identifiers to CallRequest and keeps the rest here.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Set up the conference call ( call to be added to the conference call ).
 */
public final class CallSetupConferenceRequest extends CallRequest{
	public int newCallManagerID;
	public int newGlobalCallID;
	public String callingAddress;
	public String destAddress;
	public byte[] userData;

	/**
	 * Passes 0 alongside the same code 80 that the full constructor uses, leaving every field here
	 * at its Java default.
	 */
	public CallSetupConferenceRequest() {
		super(0, 80);
	}
	public CallSetupConferenceRequest(int invokeID, int callManagerID, int globalCallID,
	                                  int monitorCrossRefID, int lineHandle, int newCallManagerID,
	                                  int newGlobalCallID, String callingAddress, String destAddress, byte[] userData) {
		super(invokeID, 80, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
		this.newCallManagerID = newCallManagerID;
		this.newGlobalCallID = newGlobalCallID;
		this.callingAddress = callingAddress;
		this.destAddress = destAddress;
		// The array reference is stored as given with no copy, so later changes to the caller's
		// array show up here.
		this.userData = userData;
	}

	/**
	 * Built once when the class loads and returned by every instance.
	 */
	private static final Field[] serializableFields =
	        calculateSerializableFields(CallSetupConferenceRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
