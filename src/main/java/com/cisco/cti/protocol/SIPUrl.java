/*
 * A protocol element holding the parts of a SIP URL. It has only the implicit no-argument
 * constructor, so callers fill the public fields directly. Its serializable fields are reflected
 * once at class initialization.
 */
package com.cisco.cti.protocol;

public final class SIPUrl extends ProtocolElement {
	public String user;
	public String host;
	public int port;
	public int transportTye;
	public int urlType;


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.SIPUrl")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
