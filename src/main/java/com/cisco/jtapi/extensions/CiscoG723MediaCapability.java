package com.cisco.jtapi.extensions;

/**
 * Capability for G.723 audio with a codec identifier fixed at 9 and an extra bit-rate selector.
 */
public class CiscoG723MediaCapability extends CiscoMediaCapability {

	final private int bitRate;

	public static final int FRAMESIZE_TWENTY_MILLISECOND_PACKET = 20;
	public static final int FRAMESIZE_THIRTY_MILLISECOND_PACKET = 30;
	public static final int FRAMESIZE_SIXTY_MILLISECOND_PACKET = 60;

	/**
	 * Create a new media capability for G723 audiotype.
	 * <code>frameSize</code> The number of milli-seconds of audio
	 * contained in the packet.
	 * <code>_bitRate</code> The bit rate of the encoding: 1 -> 5.3k,
	 * otherwise 6.4k.
	 */
	public CiscoG723MediaCapability(int frameSize, int _bitRate) {
		super(9, frameSize);
		// Stored without a range check; any value other than 1 is treated as 6.4k.
		bitRate = _bitRate;
	}

	/**
	 * Create a new MediaCapability for G.723 audio. The default bit
	 * rate is 2 (6.4k). The frame size will be set to the default 30
	 * milli-second packet size.
	 */
	public CiscoG723MediaCapability() {
		this(FRAMESIZE_THIRTY_MILLISECOND_PACKET, 2);
	}

	/**
	 * Returns the bit rate of this encoded voice stream.
	 * @return 1 to indicate 5.3 kbps, otherwise 6.4 kbps.
	 */
	final public int getBitRate() {
		return bitRate;
	}

	/**
	 * A string representation for this MediaCapability.
	 */
	final public String toString() {
		// Worked example: a bit rate of 1 appends " 5.3k", while 2 or any other value appends "
		// 6.4k bit rate".
		return super.toString() + (bitRate==1 ? " 5.3k" : " 6.4k bit rate");
	}
}
