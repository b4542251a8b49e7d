/*
 * Device event message, type code 33, carrying the button and instance numbers of a pressed
 * feature button.
 */
package com.cisco.cti.protocol;

/**
	 * This event notifies that a feature button has been pressed.
	 */
public final class FeatureButtonPressedEvent extends DeviceEvent {

	public int button;
	public int instance;
	public FeatureButtonPressedEvent() {
		super(33);
	}
	/**
	 * Type code 33 goes first, ahead of the call manager id and device id that identify the
	 * device.
	 */
	public FeatureButtonPressedEvent(int callManagerId, int deviceId, int button, int instance) {

		super(33, callManagerId, deviceId);
		this.button = button;
		this.instance = instance;
	}
	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	/**
	 * The Class is stored in the static field below the first time and reused afterwards; during
	 * normal class initialization this check runs once.
	 */
	private static final java.lang.reflect.Field[] serializableFields = calculateSerializableFields(FeatureButtonPressedEvent.featureButtonPressedEventClass == null
		? (featureButtonPressedEventClass = loadClass("com.cisco.cti.protocol.FeatureButtonPressedEvent"))
			: FeatureButtonPressedEvent.featureButtonPressedEventClass);

	static Class featureButtonPressedEventClass;
	static final Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
