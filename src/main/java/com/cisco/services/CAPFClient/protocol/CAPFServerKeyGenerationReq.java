package com.cisco.services.CAPFClient.protocol;

/**
 * Server Key Generation Request: ServerKeyGenerationReq.
 * CAPF Key-Generation Request message is transmitted from server to client.
 * The message type for this message is KEY_GEN_REQ.
 *  
 */
public class CAPFServerKeyGenerationReq extends CAPFMessage
{
    /**
     * The client replies with KEY_GEN_RES after generating a key of keySize.
     */
    public CAPFServerKeyGenerationReq()
    {
        super(CAPFMessageID.KEY_GEN_REQ);
    }

    /**
     * Size of the key to generate.
     */
    public CAPFKeySizeIE keySize;
}
