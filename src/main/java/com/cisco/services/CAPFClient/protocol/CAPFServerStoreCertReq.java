package com.cisco.services.CAPFClient.protocol;

/**
 * CAPF Certificate Store Request service is a service which is used between
 * server and client. It provides a means for storing certificates into a
 * particular type of certificate trust bundle. Server sends
 * certificate, required to be stored, to phone.
 * 
 */
public class CAPFServerStoreCertReq extends CAPFMessage
{
    /**
     * certType picks the trust bundle, and cert is the certificate to store there.
     */
    public CAPFServerStoreCertReq()
    {
        super(CAPFMessageID.STORE_CERT_REQ);
    }

    /**
     * contains the certificate target storage region for this certificate. This
     * tells the phone which certificate trust bundle to store the certificate
     * in.
     */
    public CAPFCertificateTypeIE certType;

    /**
     * contains certificate.
     */
    public CAPFCertificateIE cert;
}
