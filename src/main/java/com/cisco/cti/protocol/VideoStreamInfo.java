package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * One video stream of a call: codec, bit rate, media mode, and the receive and transmit RTP
 * endpoints (IPv4 address and port, or the IPv6 destination, as the addressing mode says).
 */
public final class VideoStreamInfo extends ProtocolElement {
    public int streamId;
    public int compressionType;
    public int maxBitRate;
    public int sdpMediaMode;
    public int mediaType;
    public boolean keyInfoPresent;
    /**
     * The addressing mode picks the receive endpoint: rxIPAddr with rxRTPPortNumber, or
     * rxRTPDest_v6. The tx fields follow the same rule.
     */
    public int rxActiveIpAddressingMode;
    public int rxIPAddr;
    public int rxRTPPortNumber;
    public RTPDestinationV6 rxRTPDest_v6;
    public int txActiveIpAddressingMode;
    public int txIPAddr;
    public int txRTPPortNumber;
    public RTPDestinationV6 txRTPDest_v6;
    public MultiMediaEncryptionKeyInfo multiMediaEncryptionKeyInfo;

    public VideoStreamInfo() {
    }

    final Field[] getSerializableFields() {
        return serializableFields;
    }

    /**
     * Computed once per class at load time and shared by every instance.
     */
    private static final Field[] serializableFields = calculateSerializableFields(VideoStreamInfo.class);
}
