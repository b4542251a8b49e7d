/*
 * A device event with the fixed code 92 that identifies a call leg, a media device and a resource.
 * Unlike the start events, it has no address or codec fields. Its serializable fields are
 * reflected once at class initialization.
 */
package com.cisco.cti.protocol;

public final class StopReceptionEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;

	public String mediaDeviceName;
	public int mediaResourceId;
	public int mediaConnectionMode;

	public StopReceptionEvent() {
		super( 92);
	}

	/**
	 * Takes the device identifiers first and passes them to DeviceEvent with code 92, then takes
	 * the call leg and media values in field order.
	 */
	public StopReceptionEvent( int deviceCallManagerId, int deviceId, int callCallManagerID, int callLegID,
			String mediaDeviceName, int mediaResourceId, int mediaConnectionMode)
	{
		super( 92, deviceCallManagerId, deviceId);
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
		this.mediaDeviceName = mediaDeviceName;
		this.mediaResourceId = mediaResourceId;
		this.mediaConnectionMode = mediaConnectionMode;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.StopReceptionEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
