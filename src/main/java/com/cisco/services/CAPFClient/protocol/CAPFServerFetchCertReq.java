package com.cisco.services.CAPFClient.protocol;

/**
 * Fetch certificate service which is used between server and client. It
 * provides a means for fetching a certificate from a particular type of
 * certificate trust bundle.
 */
public class CAPFServerFetchCertReq extends CAPFMessage
{

    /**
     * The message type for this message is FETCH_CERT_REQ.
     */
    public CAPFServerFetchCertReq()
    {
        super(CAPFMessageID.FETCH_CERT_REQ);
    }

    /**
     * Identifies the certificate to fetch.
     */
    public CAPFCertificateIDIE certID;
}
