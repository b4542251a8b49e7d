package com.cisco.jtapi.extensions;

/**
 * This class represents the Wide Band audio media capability.
 */
public class CiscoWideBandMediaCapability extends CiscoMediaCapability {

    public static final int FRAMESIZE_TEN_MILLISECOND_PACKET = 10;


    public CiscoWideBandMediaCapability(int packetSize) {
		super(25, packetSize);
    }


    /**
     * The Framesize of the Wideband audio codecs. This implementation
     * assumes that all the Wideband CODECS have ten millisecond framesize.
     */

    public CiscoWideBandMediaCapability() {
		// The no-argument form uses a packet size of 10, the ten millisecond framesize assumed for
		// every wideband codec.
		this(FRAMESIZE_TEN_MILLISECOND_PACKET);
    }

}
