package com.cisco.services.CAPFClient.protocol;

/**
 * CAPF End Session event: ServerEndSessionEv.
 */
public class CAPFServerEndSessionEv extends CAPFMessage
{

    /**
     * The message type for this message is END_SESSION.
     */
    public CAPFServerEndSessionEv()
    {
        super(CAPFMessageID.END_SESSION);
    }
    /**
     * Reason for ending the session and additional reason information.
     */
    public CAPFReasonIE reason;

    public CAPFReasonInfoIE reasonInfo;
}
