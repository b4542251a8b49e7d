/*
 * Response with code 236 that has no fields beyond those of Response.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStopRecordingResponse extends Response{
	public CallStopRecordingResponse() {
		super(236);
	}

	private static final Field[] serializableFields = calculateSerializableFields(CallStopRecordingResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
