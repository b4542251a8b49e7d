/*
 * A device event with the fixed code 90 that describes where RTP media for one call leg is to be
 * received. It carries an IPv4 address and port or an IPv6 destination, plus packet size, codec,
 * echo cancellation, bit rate and media resource values. Its reflected serializable fields are
 * computed once at class initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

public final class StartReceptionEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;

	/**
		The IPv4 address of the remote device.
	*/
	public int ipAddr;

	/**
		RTP port number of the specified device to receive RTP packets at.
	*/
	public int rtpPortNumber;

	/**
		Suggested packet size in milliseconds.
	*/
	public int milliSecondPacketSize;

	/**
		Compression type code.
	*/
	public int compressionType;

	/**
		Echo cancellation request flag.
	*/
	public boolean useEchoCancellation;
	
	/**
		Bit rate (in bits per second).
	*/
	public int bitRate;

	public String mediaDeviceName;
	public int mediaResourceId;
	public int mediaConnectionMode;
	
	// For IPv6 support
	public RTPDestinationV6 rtpDest_v6;
	/**
	 * Stored as given, alongside both ipAddr and rtpDest_v6. This class does not check it against
	 * which of the two is filled in.
	 */
	public int activeIpAddressingMode;

	public StartReceptionEvent() {
		super( 90);
	}

	public StartReceptionEvent( int deviceCallManagerId, int deviceId, int callCallManagerID, int callLegID,
			int ipAddr, int rtpPortNumber, int milliSecondPacketSize, int compressionType,
			boolean useEchoCancellation, int bitRate,
			String mediaDeviceName, int mediaResourceId, int mediaConnectionMode,
			RTPDestinationV6 rtpDest_v6, int activeIpAddressingMode)
	{
		// The device identifiers go to DeviceEvent with the same code 90 that the no-argument
		// constructor uses.
		super( 90, deviceCallManagerId, deviceId);
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
		// The IPv4 address is kept as one int, so its byte order is whatever the caller supplied.
		this.ipAddr = ipAddr;
		this.rtpPortNumber = rtpPortNumber;
		this.milliSecondPacketSize = milliSecondPacketSize;
		this.compressionType = compressionType;
		this.useEchoCancellation = useEchoCancellation;
		this.bitRate = bitRate;
		this.mediaDeviceName = mediaDeviceName;
		this.mediaResourceId = mediaResourceId;
		this.mediaConnectionMode = mediaConnectionMode;
		this.rtpDest_v6 = rtpDest_v6;
		this.activeIpAddressingMode = activeIpAddressingMode;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.StartReceptionEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
