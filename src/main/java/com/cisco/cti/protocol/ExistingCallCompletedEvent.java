/*
 * Line event message, type code 204, marking the end of an existing call report for a line; it
 * declares no fields beyond the call manager id and line handle passed to its parent.
 */
package com.cisco.cti.protocol;

/**
	 * This event notifies the CTI consumer that the existing call report is
	 * complete.
	 */
public final class ExistingCallCompletedEvent extends LineEvent {

	public ExistingCallCompletedEvent() {
		super(204);
	}
	public ExistingCallCompletedEvent(int callManagerId, int lineHandle) {

		super(204, callManagerId, lineHandle);
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(ExistingCallCompletedEvent.existingCallCompletedEventClass == null
		? (existingCallCompletedEventClass = loadClass("com.cisco.cti.protocol.ExistingCallCompletedEvent"))
			: ExistingCallCompletedEvent.existingCallCompletedEventClass);

	static Class existingCallCompletedEventClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException
			// as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
