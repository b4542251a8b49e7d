package com.cisco.services.CAPFClient.protocol;

/**
 *  CAPF Delete certificate is a service which is used between server and
 * client. It provides as a means for deleting certificates from a particular
 * type of certificate trust bundle.
 * 
 */
public class CAPFServerDeleteCertReq extends CAPFMessage
{

    /**
     *
     * The message type for this message is DELETE_CERT_REQ.
     */
    public CAPFServerDeleteCertReq()
    {
        super(CAPFMessageID.DELETE_CERT_REQ);
    }

    /**
     * Identifies the certificate to delete.
     */
    public CAPFCertificateIDIE certID;

    /**
     * Reason for the delete.
     */
    public CAPFReasonIE reason;

    public CAPFReasonInfoIE reasonInfo;
}
