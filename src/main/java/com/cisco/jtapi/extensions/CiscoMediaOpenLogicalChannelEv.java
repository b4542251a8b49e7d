package com.cisco.jtapi.extensions;

/**
 * An interface to represent the media open logical channel event.
 * 
 *
 */
public interface CiscoMediaOpenLogicalChannelEv extends CiscoTermEv
{
    /** The native constant of this event. */
    static final public int ID = 1 << 30 | 0x4005;

    /**
     * Returns packet size of the media stream.
     */
    public int getPacketSize();

    /**
     * Returns the payload type of this media stream
     */
    public int getPayLoadType();

    /**
     * Returns the RTP handle associated with this media stream.
     */
    public CiscoRTPHandle getCiscoRTPHandle();

    /**
     * Returns the media connection mode of this event.
     * @return the connection mode
     */

    public int getMediaConnectionMode();

    /**
     * Returns the addressing mode for this Media stream
     */
    public int getAddressingModeForMedia();

    /**
     * Returns whether RTP information is required.
     * @return true if rtp information required, false otherwise
     */
    public boolean isRTPRequired();

}
