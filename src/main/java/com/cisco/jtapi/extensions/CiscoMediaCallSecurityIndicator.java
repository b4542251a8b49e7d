package com.cisco.jtapi.extensions;

/**
 * This <i>helper</i> interface exists to support the media encryption
 * indicator associated with a given media event. It returns the media
 * security indicator together with the CallID and CiscoRTPHandle.
 *
 * @see CiscoMediaSecurityIndicator
 */

public interface CiscoMediaCallSecurityIndicator
{
    /**
     * Gets the media security indicator from the given event.
     *
     * @return media security indicator associated with this event.
     * @see CiscoMediaSecurityIndicator
     */
    public int getCiscoMediaSecurityIndicator();
    /**
     * Gets the CallID associated with this event.
     *
     * @return Call ID associated with this event.
     */
    public CiscoCallID getCallID();


    /**
     * Returns the CiscoRTPHandle for this RTP channel.
     */
    public CiscoRTPHandle getCiscoRTPHandle();
}
