/*
 * Response with code 268 that carries no fields of its own. Its only constructor passes the code
 * alone to Response.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallStartSendMediaToBIBResponse extends Response{
	public CallStartSendMediaToBIBResponse() {
		super(268);
	}

	/**
	 * Built once at class load.
	 */
	private static final Field[] serializableFields =
	        calculateSerializableFields(CallStartSendMediaToBIBResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
