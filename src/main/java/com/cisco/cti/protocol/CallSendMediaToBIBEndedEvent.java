/*
 * Call event sent with code 272 that adds a successful flag to the CallEvent fields. Its reflected
 * field array is computed once when the class loads and shared by every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallSendMediaToBIBEndedEvent extends CallEvent{
	public boolean successful;
	
	public CallSendMediaToBIBEndedEvent() {
		super(272);
	}
	public CallSendMediaToBIBEndedEvent(int invokeID, int callManagerID, int globalCallID, int lineHandle, boolean successful) {
		super(272, invokeID, callManagerID, globalCallID, lineHandle);
		this.successful = successful;
	}
	
	private static final Field[] serializableFields = calculateSerializableFields(CallSendMediaToBIBEndedEvent.class);
	final Field[] getSerializableFields() {return serializableFields;}

}
