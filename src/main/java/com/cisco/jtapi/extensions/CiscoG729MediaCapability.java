package com.cisco.jtapi.extensions;

/**
 * Capability for G.729 audio; unlike G.711 and G.723, the caller chooses the codec identifier.
 */
public class CiscoG729MediaCapability extends CiscoMediaCapability {

	public static final int FRAMESIZE_TWENTY_MILLISECOND_PACKET = 20;
	public static final int FRAMESIZE_THIRTY_MILLISECOND_PACKET = 30;
	public static final int FRAMESIZE_SIXTY_MILLISECOND_PACKET = 60;

	/**
	 * Create a new media capability of encoding G.729 audiotype.
	 * <code>payload</code> The payload type in the RTP stream which
	 * indicates the type of compression/encoding format. <code>frameSize</code>
	 * The number of milli-seconds of audio contained in the packet.
	 */
	public CiscoG729MediaCapability(int payload, int frameSize) {
		super(payload, frameSize);
	}

	/**
	 * Create a new MediaCapability for G.729 audio. The default payload type is
	 * 11. The frame size will be set to the default 30 milli-second packet size.
	 */
	public CiscoG729MediaCapability() {
		// The no-argument form uses identifier 11 and 30 ms packets.
		this(11, FRAMESIZE_THIRTY_MILLISECOND_PACKET);
	}

}
