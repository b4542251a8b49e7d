package com.cisco.cti.protocol;

/**
	 * This event is issued when a user presses a digit button on the keypad,
	 * while on a call.
	 */
public final class DtmfEvent extends CallEvent {

	/**
	 * The key reported by the event, held as an int.
	 */
	public int digit;
	public DtmfEvent() {
		// 86 is this event's message type.
		super(86);
	}
	public DtmfEvent(int callManagerId, int callId, int lineHandle, int deviceId, int digit) {

		// The call, line and device identify where the key was pressed.
		super(86, callManagerId, callId, lineHandle, deviceId);
		this.digit = digit;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	/**
	 * The field list is computed once per class and shared by all instances.
	 */
	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DtmfEvent.dtmfEventClass == null
		? (dtmfEventClass = loadClass("com.cisco.cti.protocol.DtmfEvent")) : DtmfEvent.dtmfEventClass);

	static Class dtmfEventClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
