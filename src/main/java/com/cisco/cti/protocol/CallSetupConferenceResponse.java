/*
 * Response with code 81 that reports a consult call by manager ID and call ID, with its line and
 * partition strings. The full constructor passes invokeID to Response next to the code.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallSetupConferenceResponse extends Response{
	public int consultCallManagerID;
	public int consultCallID;
	public String consultLine;
	public String consultLinePartition;

	public CallSetupConferenceResponse() {
		super(81);
	}
	public CallSetupConferenceResponse(int invokeID, int consultCallManagerID, int consultCallID, String consultLine, String consultLinePartition) {
		super(81, invokeID);
		this.consultCallManagerID = consultCallManagerID;
		this.consultCallID = consultCallID;
		this.consultLine = consultLine;
		this.consultLinePartition = consultLinePartition;
	}

	/**
	 * Computed once per class and shared by all instances through getSerializableFields.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(CallSetupConferenceResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
