package com.cisco.jtapi.extensions;

/**
 * This event occurs when an IP port is requested to be opened for media.
 */
public interface CiscoMediaOpenIPPortEv extends CiscoTermEv
{
    /** The native constant of this event. */
    public static final int ID = 1 << 30 | 0x4008;

    /**
     * Returns the IP addressing mode for this Media stream.
     *
     */
    public int getMediaIPAddressingMode();

    /** 
     * Returns the Handle associated with this request for this rtp stream.
     */
    public CiscoRTPHandle getCiscoRTPHandle();
    
}
