package com.cisco.jtapi.extensions;

/**
 * Informs the application of the set of RTP streams to be used for
 * multimedia.
 * 
 *
 */
public interface CiscoMultiMediaStreamsInfoEv extends CiscoTermEv {

    /** The native constant of this event. */
    static final public int ID = 1 << 30 | 0x4009;

    /** Returns the Call identifier for the associated call. */
    public CiscoCallID getCallID();

    /** Handle for the RTP stream. */
    public CiscoRTPHandle getCiscoRTPHandle();

    /** Array of streams and their properties. */
    public CiscoMultiMediaProperties[] getProperties();
}
