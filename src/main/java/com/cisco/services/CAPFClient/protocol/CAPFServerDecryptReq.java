package com.cisco.services.CAPFClient.protocol;

/**
 * Server decrypts data message: ServerDecryptReq.
 */
public class CAPFServerDecryptReq extends CAPFMessage
{

    /**
     * Creates a new ServerDecryptReq object
     * 
     * The message type for this message is DECRPT_REQ.
     */
    public CAPFServerDecryptReq()
    {
        super(CAPFMessageID.DECRPT_REQ);
    }

    /**
     * Contains the encrypted data block.
     */
    public CAPFDataBlockIE dataIE;
}
