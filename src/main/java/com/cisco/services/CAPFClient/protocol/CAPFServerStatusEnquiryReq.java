/*
 * Status enquiry request that carries no fields of its own, only type code 18.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFServerStatusEnquiryReq extends CAPFMessage
{
    public CAPFServerStatusEnquiryReq()
    {
        super(CAPFMessageID.STATUS_ENQURY);
    }
}
