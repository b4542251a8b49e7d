/*
 * Call event with code 271 that carries only the CallEvent fields. Both constructors pass that
 * same code, and the reflected field array is built once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class CallSendMediaToBIBStartedEvent extends CallEvent{
	public CallSendMediaToBIBStartedEvent() {
		super(271);
	}
	public CallSendMediaToBIBStartedEvent(int invokeID, int callManagerID, int globalCallID, int lineHandle) {
		super(271, invokeID, callManagerID, globalCallID, lineHandle);
	}

	private static final Field[] serializableFields = calculateSerializableFields(CallSendMediaToBIBStartedEvent.class);
	final Field[] getSerializableFields() {return serializableFields;}
}
