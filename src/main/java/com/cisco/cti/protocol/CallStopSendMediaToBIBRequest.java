/*
 * Request with code 269 that carries only the CallRequest identifiers. Both constructors pass that
 * code, and the field array is built once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStopSendMediaToBIBRequest extends CallRequest{
	/**
	 * Passes 0 with code 269, as the other request classes do.
	 */
	public CallStopSendMediaToBIBRequest() {
		super(0, 269);
	}
	public CallStopSendMediaToBIBRequest(int invokeID, int callManagerID, int globalCallID,
	                                     int monitorCrossRefID, int lineHandle) {
		super(invokeID, 269, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
	}

	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStopSendMediaToBIBRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
