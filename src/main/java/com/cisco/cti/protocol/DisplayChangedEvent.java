/*
 * Device event message, type code 32, that reports a device's new display text in both a String
 * and a UnicodeString field.
 */
package com.cisco.cti.protocol;

/**
	 * This event is issued when the display of a device changes.
	 */
public final class DisplayChangedEvent extends DeviceEvent {

	public String display;
	public UnicodeString unicodeDisplay;
	public DisplayChangedEvent() {
		super(32);
	}
	public DisplayChangedEvent(int callManagerId, int deviceId, String display, UnicodeString unicodeDisplay) {

		// Both display forms are stored as given; nothing here checks that they agree or that
		// either is non-null.
		super(32, callManagerId, deviceId);
		this.display = display;
		this.unicodeDisplay = unicodeDisplay;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	/**
	 * Runs during class initialization, before any instance exists.
	 */
	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(DisplayChangedEvent.displayChangedEventClass == null
		? (displayChangedEventClass = loadClass("com.cisco.cti.protocol.DisplayChangedEvent"))
			: DisplayChangedEvent.displayChangedEventClass);

	static Class displayChangedEventClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
