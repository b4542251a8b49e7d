/*
 * Response with message type 40, one above the filter-change request's 39, that adds no fields;
 * its full constructor passes the tag and both session IDs straight to LineResponse.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineChangeEventFilterResponse extends LineResponse {

//serializableFields		

	private static final Field [] serializableFields = LineChangeEventFilterResponse.calculateSerializableFields (LineChangeEventFilterResponse.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineChangeEventFilterResponse () {
		super (40);	//message type
	}
	
	public LineChangeEventFilterResponse (int lineResponseTag, int sessionID, int uniqueSerialAppSessionID) {
		super (40, lineResponseTag, sessionID, uniqueSerialAppSessionID) ;
	}

}
