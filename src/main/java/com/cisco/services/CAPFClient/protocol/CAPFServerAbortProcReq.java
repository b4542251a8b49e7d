package com.cisco.services.CAPFClient.protocol;

/**
 * Carries no information elements; the message type alone is the request.
 */
public class CAPFServerAbortProcReq extends CAPFMessage
{

    /**
     *
     * The message type for this message is ABORT_PROC_REQ.
     */
    public CAPFServerAbortProcReq()
    {
        super(CAPFMessageID.ABORT_PROC_REQ);
    }
}
