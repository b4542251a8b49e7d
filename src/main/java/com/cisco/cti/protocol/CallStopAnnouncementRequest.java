/*
 * Request with code 305 that carries only the CallRequest call identifiers. Its field array is
 * computed once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStopAnnouncementRequest extends CallRequest{
	/**
	 * Only constructor, so each instance needs all five identifiers.
	 */
	public CallStopAnnouncementRequest(int invokeID, int callManagerID, int globalCallID,
	                                   int monitorCrossRefID, int lineHandle) {
		super(invokeID, 305, callManagerID, globalCallID,
		        monitorCrossRefID, lineHandle);
	}

	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStopAnnouncementRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
