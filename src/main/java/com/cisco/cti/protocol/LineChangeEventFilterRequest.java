/*
 * Line request with message type 39 that carries one LineEventFilter, stored by reference rather
 * than copied.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineChangeEventFilterRequest extends LineRequest {

	public LineEventFilter filter ;

//serializableFields		

	private static final Field [] serializableFields = LineChangeEventFilterRequest.calculateSerializableFields (LineChangeEventFilterRequest.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineChangeEventFilterRequest () {
		super (0, 39);	//message type
	}
	
	/**
	 * sessionID and uniqueSerialAppSessionID fill the third and fourth LineRequest arguments, the
	 * slots that other line requests use for lineID and callID.
	 */
	public LineChangeEventFilterRequest (int lineRequestTag, int sessionID, int uniqueSerialAppSessionID, LineEventFilter filter) {
		super (lineRequestTag, 39, sessionID, uniqueSerialAppSessionID) ;
		this.filter = filter ;
	}

}
