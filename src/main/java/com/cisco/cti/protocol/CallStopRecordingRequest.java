/*
 * Request with code 235 that adds one invocationType value to the CallRequest fields. The
 * reflected field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Stops recording the current call.
 */
public final class CallStopRecordingRequest extends CallRequest{
	public int invocationType;

	/**
	 * Passes 0 beside code 235; invocationType stays 0 until it is assigned.
	 */
	public CallStopRecordingRequest() {
		super(0, 235);
	}
	public CallStopRecordingRequest(int invokeID, int callManagerID, int globalCallID,
	                                int monitorCrossRefID, int lineHandle, int invocationType) {
		super(invokeID, 235, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
		this.invocationType = invocationType;
	}

	/**
	 * Shared by every instance of this class.
	 */
	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStopRecordingRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
