/*
 * Response with code 83 that reports the consult call created for a transfer, giving its manager
 * ID, call ID, line and partition. The full constructor sends invokeID to Response along with the
 * code.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallSetupTransferResponse extends Response{
	public int consultCallManagerID;
	public int consultCallID;
	public String consultLine;
	public String consultLinePartition;

	public CallSetupTransferResponse() {
		super(83);
	}
	public CallSetupTransferResponse(int invokeID, int consultCallManagerID, int consultCallID, String consultLine, String consultLinePartition) {
		super(83, invokeID);
		this.consultCallManagerID = consultCallManagerID;
		this.consultCallID = consultCallID;
		this.consultLine = consultLine;
		this.consultLinePartition = consultLinePartition;
	}

	/**
	 * Computed once per class and returned to every caller.
	 */
	private static final Field[] serializableFields = calculateSerializableFields(CallSetupTransferResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
