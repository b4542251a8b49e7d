/*
 * Request with code 267 that adds a called party number and a stream DN to the CallRequest fields.
 * Its reflected field array is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStartSendMediaToBIBRequest extends CallRequest{
	public String calledPartyNumber;
	public String streamDN;

	public CallStartSendMediaToBIBRequest() {
		super(0, 267);
	}
	/**
	 * Takes streamDN before calledPartyNumber, the reverse of the field declarations, so
	 * positional callers must keep this order.
	 */
	public CallStartSendMediaToBIBRequest(int invokeID, int callManagerID, int globalCallID,
	                                      int monitorCrossRefID, int lineHandle, String streamDN,
	                                      String calledPartyNumber) {
		super(invokeID, 267, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
		this.streamDN = streamDN;
		this.calledPartyNumber = calledPartyNumber;
	}

	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStartSendMediaToBIBRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
