/*
 * Line request with message type 41 that adds no fields and consists only of the tag and the two
 * session IDs handed to LineRequest.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCloseRequest extends LineRequest {

//serializableFields		

	private static final Field [] serializableFields = LineCloseRequest.calculateSerializableFields (LineCloseRequest.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCloseRequest () {
		super (0, 41);	//message type
	}
	
	public LineCloseRequest (int lineRequestTag, int sessionID, int uniqueSerialAppSessionID) {
		super (lineRequestTag, 41, sessionID, uniqueSerialAppSessionID) ;
	}

}
