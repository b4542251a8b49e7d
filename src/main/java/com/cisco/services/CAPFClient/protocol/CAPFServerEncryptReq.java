package com.cisco.services.CAPFClient.protocol;

/**
 * Server Encrypt Request message
 * 
 */

public class CAPFServerEncryptReq extends CAPFMessage
{
    /**
     * This message is sent from the server to the client to encrypt data.
     * The message type for this message is ENCRPT_REQ
     */
    public CAPFServerEncryptReq()
    {
        super(CAPFMessageID.ENCRPT_REQ);
    }

    // Data to encrypt.
    public CAPFDataBlockIE datablock;
}
