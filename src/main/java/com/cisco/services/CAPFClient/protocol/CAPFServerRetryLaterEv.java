package com.cisco.services.CAPFClient.protocol;

/**
 * CAPF Retry-Later Event : ServerRetryLaterEv
 */

public class CAPFServerRetryLaterEv extends CAPFMessage
{

    /**
     * RETRY_LATER has no CLASS_TABLE slot of its own, so this class is never chosen by table
     * lookup.
     */
    public CAPFServerRetryLaterEv()
    {
        super(CAPFMessageID.RETRY_LATER);
    }

    /**
     * The delay field indicates when the client should try again.
     */
    public CAPFDelayIE delay;
}
