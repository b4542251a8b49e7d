/*
 * Response with message type 42, one above the close request's 41, with no fields of its own
 * beyond the tag and session IDs given to LineResponse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineCloseResponse extends LineResponse {

//serializableFields		

	private static final Field [] serializableFields = LineCloseResponse.calculateSerializableFields (LineCloseResponse.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineCloseResponse () {
		super (42);	//message type
	}
	
	public LineCloseResponse (int lineResponseTag, int sessionID, int uniqueSerialAppSessionID) {
		super (42, lineResponseTag, sessionID, uniqueSerialAppSessionID) ;
	}

}
