package com.cisco.cti.protocol;

public final class RTPDestinationV6 extends ProtocolElement {
	// V6 address of remote device (for RTP)
	public byte[] ipAddr_v6;

	// V6 RTP port number of the specified device to receive RTP pkts at.
	public int rtpPort_v6;

	public RTPDestinationV6() {
	}

	/**
	 * The array is stored as given, so later changes by the caller show through in this object.
	 */
	public RTPDestinationV6( byte[] ipAddr_v6, int rtpPort_v6) {
		this.ipAddr_v6 = ipAddr_v6;
		this.rtpPort_v6 = rtpPort_v6;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	/**
	 * Computed once at class load. Adding, removing or reordering fields changes what gets
	 * serialized.
	 */
	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.RTPDestinationV6")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
