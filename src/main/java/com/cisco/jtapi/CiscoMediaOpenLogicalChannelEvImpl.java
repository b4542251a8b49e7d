/*
 * Terminal event reporting an opened logical channel, carrying the RTP handle, packet size,
 * payload type, media connection mode, addressing mode and whether RTP is required, all fixed at
 * construction and read back through CiscoMediaOpenLogicalChannelEv.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaOpenLogicalChannelEv;
import com.cisco.jtapi.extensions.CiscoRTPHandle;

public class CiscoMediaOpenLogicalChannelEvImpl
        extends TermEvImpl
        implements CiscoMediaOpenLogicalChannelEv {
    private final int payLoadType;
    private final int packetSize;
    private final RTPHandleImpl rtpHandle;
    private final int mediaConnectionMode;
    private final int addressingModeForMedia;
    private final boolean rtpRequired;

    /**
     * Callers must pass packet size before payload type; both are plain ints, so swapping them
     * compiles but mixes up the two values.
     */
    CiscoMediaOpenLogicalChannelEvImpl(TerminalImpl terminal, RTPHandleImpl rtpHandle, int packetSize, int payLoadType, int mediaConnectionMode, int addressingModeForMedia, boolean rtpRequired) {
        super("CiscoMediaOpenLogicalChannelEv", terminal, 100);
        this.packetSize = packetSize;
        this.payLoadType = payLoadType;
        this.rtpHandle = rtpHandle;
        this.mediaConnectionMode = mediaConnectionMode;
        this.addressingModeForMedia = addressingModeForMedia;
        this.rtpRequired = rtpRequired;
    }

    /**
     * The constant differs from the IDs of the other event classes here, which lets listeners tell
     * this event apart.
     */
    public final int getID() {
        return 1073758213;
    }

    public final int getPacketSize() {
        return this.packetSize;
    }

    public final int getPayLoadType() {
        return this.payLoadType;
    }

    public final CiscoRTPHandle getCiscoRTPHandle() {
        return this.rtpHandle;
    }

    public final int getMediaConnectionMode() {
        return this.mediaConnectionMode;
    }

    public final int getAddressingModeForMedia() {
        return this.addressingModeForMedia;
    }

    public final boolean isRTPRequired() {
        return this.rtpRequired;
    }
}
