/*
 * A call event with the fixed code 87 and no fields of its own. Every value it carries comes from
 * CallEvent, and its reflected serializable field array is built once at class initialization.
 */
package com.cisco.cti.protocol;

public final class RingEvent extends CallEvent {
	public RingEvent() {
		super( 87);
	}

	public RingEvent( int deviceCallManagerId, int deviceId, int callCallManagerId, int callLegId) {
		// Hands the device and call identifiers straight to the superclass, along with the same
		// code 87.
		super( 87, deviceCallManagerId, deviceId, callCallManagerId, callLegId);
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.RingEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
