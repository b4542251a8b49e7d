/*
 * Response with code 270 that holds no fields of its own. Its reflected field array is computed
 * once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStopSendMediaToBIBResponse extends Response{
	public CallStopSendMediaToBIBResponse() {
		super(270);
	}

	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStopSendMediaToBIBResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
