package com.cisco.jtapi.extensions;

/**
 * Capability for G.711 audio; the codec identifier passed to the superclass is fixed at 4.
 */
public class CiscoG711MediaCapability extends CiscoMediaCapability {

	/**
	 * Only these three frame sizes are provided as constants; the constructor still takes any int
	 * without checking.
	 */
	public static final int FRAMESIZE_TWENTY_MILLISECOND_PACKET = 20;
	public static final int FRAMESIZE_THIRTY_MILLISECOND_PACKET = 30;
	public static final int FRAMESIZE_SIXTY_MILLISECOND_PACKET = 60;

	/**
	 * <code>frameSize</code> The milli-seconds of audio contained in
	 * the packet.
	 */
	public CiscoG711MediaCapability(int frameSize) {
		// The first argument is the codec identifier that the superclass stores; the second is the
		// packet length in milliseconds.
		super(4, frameSize);
	}

	/**
	 * Create a new MediaCapability for G.711 audio. The frame size will be set
	 * to the default 30 milli-second packet size.
	 */
	public CiscoG711MediaCapability() {
		this(FRAMESIZE_THIRTY_MILLISECOND_PACKET);
	}
}
