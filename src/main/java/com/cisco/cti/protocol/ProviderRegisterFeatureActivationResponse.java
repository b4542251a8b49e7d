/*
 * A response with message ID 153 that adds no fields, carrying only the sequence number and result
 * that Response defines.
 */
package com.cisco.cti.protocol;

public final class ProviderRegisterFeatureActivationResponse extends Response {
	public ProviderRegisterFeatureActivationResponse() {
		super( 153);
	}

	public ProviderRegisterFeatureActivationResponse( int sequenceNumber) {
		super( 153, sequenceNumber);
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	/**
	 * During class initialization cachedClass is still null, so the class is loaded by name and
	 * cached, and its reflected fields are computed once. A ClassNotFoundException surfaces as
	 * NoClassDefFoundError, with the original exception as its cause.
	 */
	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.ProviderRegisterFeatureActivationResponse")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
