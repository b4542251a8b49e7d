package com.cisco.services.CAPFClient.protocol;

/**
 * CAPF Server Authorization Request is a service which is used between server
 * and CAPF client (phone).
 * 
 */
public class CAPFServerAutherizationReq extends CAPFMessage
{

    /**
     * The message type for this message is AUTH_REQ.
     */
    public CAPFServerAutherizationReq()
    {
        super(CAPFMessageID.AUTH_REQ);
    }

    /**
     * Version of the CAPF service.
     */
    public CAPFVersionIE version;

    /**
     * Type of authentication.
     */
    public CAPFAuthenticationTypeIE authType;

    /**
     * Random data of the request.
     */
    public CAPFRandomIE random;
}
