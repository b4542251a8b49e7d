/*
 * A device event with the fixed code 221 that pairs a call manager ID and leg ID with media key
 * information. Its reflected serializable fields are computed once when the class is initialized.
 */
package com.cisco.cti.protocol;

public final class ReceptionKeyEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;
	public MediaEncryptionKeyInfo keyInfo;

	public ReceptionKeyEvent() {
		super( 221);
	}

	public ReceptionKeyEvent( int deviceCallManagerId, int deviceId, int callCallManagerID, int callLegID, MediaEncryptionKeyInfo keyInfo) {
		// The device identifiers go to the superclass with the same code 221 that the no-argument
		// constructor uses.
		super( 221, deviceCallManagerId, deviceId);
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
		this.keyInfo = keyInfo;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.ReceptionKeyEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
