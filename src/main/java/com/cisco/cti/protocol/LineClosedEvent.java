/*
 * Line event with event type 47 that adds a single int reason to the session IDs passed to
 * LineEvent; the no-arg form leaves reason at 0.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class LineClosedEvent extends LineEvent {

	public int	reason ;

//serializableFields		

	private static final Field [] serializableFields = LineClosedEvent.calculateSerializableFields (LineClosedEvent.class);
	final Field[] getSerializableFields () {
		return serializableFields ;
	}

	public LineClosedEvent () {
		super (47) ;	//event type
	}
	
	public LineClosedEvent (int sessionId, int uniqueSerialAppSessionID, int reason) {
		super (47, sessionId, uniqueSerialAppSessionID) ;
		this.reason = reason ;
	}

}
