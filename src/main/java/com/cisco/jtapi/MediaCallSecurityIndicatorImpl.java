package com.cisco.jtapi;

import com.cisco.cti.client.CCNCallID;
import com.cisco.jtapi.extensions.CiscoCallID;
import com.cisco.jtapi.extensions.CiscoMediaCallSecurityIndicator;
import com.cisco.jtapi.extensions.CiscoRTPHandle;

/**
 * Pairs a media security indicator with the call and RTP handle it was delivered for. ccnCallId is
 * stored, but no getter here returns it.
 */
public class MediaCallSecurityIndicatorImpl implements CiscoMediaCallSecurityIndicator
{
    // The callID of the call for which the security indicator is delivered
    CiscoCallID callId;

    // call id of the call for which the security indicator is delivered
    CCNCallID ccnCallId;

    // The media security indicator and the rtp handle it is delivered for
    int			securityIndicator;
    RTPHandleImpl 	rtpHandle;

    /**
     * References are stored as given, with no null checks.
     */
    MediaCallSecurityIndicatorImpl(
    CiscoCallID callId,
    CCNCallID ccnCallId,
    RTPHandleImpl rtpHandle,
    int securityIndicator)
    {
	this.callId = callId;
	this.ccnCallId = ccnCallId; 				
        this.rtpHandle = rtpHandle;
        this.securityIndicator = securityIndicator;
    }

    public final int getCiscoMediaSecurityIndicator() 
    { 	
    	return securityIndicator; 	
    }	

    public final CiscoCallID	getCallID() 		    
    { 	
	return callId; 	
    }	
    
    /**
     * Returns the stored RTPHandleImpl through its CiscoRTPHandle interface.
     */
    public final CiscoRTPHandle	getCiscoRTPHandle() 
    { 	
	return rtpHandle; 	
    }	

}
