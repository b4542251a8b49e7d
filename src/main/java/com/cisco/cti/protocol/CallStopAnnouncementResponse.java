/*
 * Response with code 306 that has no fields of its own, only the code passed to Response.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStopAnnouncementResponse extends Response{
	public CallStopAnnouncementResponse() {
		super(306);
	}

	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStopAnnouncementResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
