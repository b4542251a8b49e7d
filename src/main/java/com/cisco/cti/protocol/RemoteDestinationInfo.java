/*
 * A protocol element describing one remote destination by a Unicode name, a directory number and a
 * flag. Its reflected serializable fields are computed once at class initialization.
 */
package com.cisco.cti.protocol;

public final class RemoteDestinationInfo extends ProtocolElement {
	// Remote destination name, as Unicode.
	public UnicodeString remoteDestinationName;

	// Directory number.
	public String remoteDestinationNumber;

	/**
	 * Defaults to false when the no-argument constructor is used.
	 */
	public boolean isActiveRD;

	public RemoteDestinationInfo() {
	}

	/**
	 * Stores the name and number references as given, without copying them.
	 */
	public RemoteDestinationInfo( UnicodeString remoteDestinationName, String remoteDestinationNumber, boolean isActiveRD) {
		this.remoteDestinationName = remoteDestinationName;
		this.remoteDestinationNumber = remoteDestinationNumber;
		this.isActiveRD = isActiveRD;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.RemoteDestinationInfo")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
