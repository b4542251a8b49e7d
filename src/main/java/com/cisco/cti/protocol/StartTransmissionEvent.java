/*
 * A device event with the fixed code 91 that describes where RTP media for one call leg is sent: a
 * remote IPv4 address and port or an IPv6 destination. It also carries framing, codec, precedence,
 * silence suppression, bit rate and media resource values. Its reflected serializable fields are
 * computed once at class initialization and shared by every instance.
 */
package com.cisco.cti.protocol;

public final class StartTransmissionEvent extends DeviceEvent {
	public int callCallManagerID;
	public int callLegID;

	/**
		The IPv4 address of the remote device.
	*/
	public int ipAddr;

	/**
		RTP port number of the remote device.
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
		Precedence value.
	*/
	public int precedenceValue;

	/**
		Silence suppression request flag.
	*/
	public boolean useSilenceSuppression;

	/**
		Number of frames to put in a packet.
	*/
	public int maxFramesPerPacket;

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
	 * Stored as given, alongside both ipAddr and rtpDest_v6. This class does not check that it
	 * agrees with which one is filled in.
	 */
	public int activeIpAddressingMode;


	/**
	 * All fields stay at their defaults, so rtpDest_v6 and mediaDeviceName remain null until they
	 * are set.
	 */
	public StartTransmissionEvent() {
		super( 91);
	}

	/**
	 * Takes seventeen arguments: the two device identifiers, then the fields in declaration order.
	 * Several adjacent ints share a type (address, port, packet size, compression type and
	 * precedence), so a misordered call still compiles.
	 */
	public StartTransmissionEvent( int deviceCallManagerId, int deviceId, int callCallManagerID, int callLegID,
			int ipAddr, int rtpPortNumber, int milliSecondPacketSize, int compressionType,
			int precedenceValue, boolean useSilenceSuppression, int maxFramesPerPacket,
			int bitRate, String mediaDeviceName, int mediaResourceId, int mediaConnectionMode,
			RTPDestinationV6 rtpDest_v6, int activeIpAddressingMode)
	{
		super( 91, deviceCallManagerId, deviceId);
		this.callCallManagerID = callCallManagerID;
		this.callLegID = callLegID;
		this.ipAddr = ipAddr;
		this.rtpPortNumber = rtpPortNumber;
		this.milliSecondPacketSize = milliSecondPacketSize;
		this.compressionType = compressionType;
		this.precedenceValue = precedenceValue;
		this.useSilenceSuppression = useSilenceSuppression;
		this.maxFramesPerPacket = maxFramesPerPacket;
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
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.StartTransmissionEvent")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
