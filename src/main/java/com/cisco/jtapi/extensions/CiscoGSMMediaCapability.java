package com.cisco.jtapi.extensions;

/**
 * Media capability for the GSM audio compression scheme.
 */
public class CiscoGSMMediaCapability extends CiscoMediaCapability {

	/**
	 * GSM defines only an 80 ms frame size constant.
	 */
	public static final int FRAMESIZE_EIGHTY_MILLISECOND_PACKET = 80;

	/**
	 * Create a new media capability of encoding GSM audiotype.
	 * <code>frameSize</code> The number of milli-seconds of audio
	 * contained in the packet.
	 */
	public CiscoGSMMediaCapability(int frameSize) {
		// The codec identifier 80 happens to equal the default frame size; the two arguments are
		// separate and must not be swapped.
		super(80, frameSize);
	}

	/**
	 * Create a new MediaCapability for GSM audio. The frame size will be set
	 * to the default 80 milli-second packet size.
	 */
	public CiscoGSMMediaCapability() {
		this(FRAMESIZE_EIGHTY_MILLISECOND_PACKET);
	}
}
