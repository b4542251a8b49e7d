/*
 * A device event with the fixed code 36 that adds a single mode value to the device identifiers
 * held by DeviceEvent. Its serializable fields are reflected once at class initialization.
 */
package com.cisco.cti.protocol;

public final class RingModeChangedEvent extends DeviceEvent {
	public int mode;

	/**
	 * Leaves mode at zero until it is assigned.
	 */
	public RingModeChangedEvent() {
		super( 36);
	}

	public RingModeChangedEvent( int deviceCallManagerId, int deviceId, int mode) {
		super( 36, deviceCallManagerId, deviceId);
		this.mode = mode;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.RingModeChangedEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
