/*
 * Message with code 21 built only from trid, carrying no IEs.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientAbortProcRes extends CAPFMessage
{

    public CAPFClientAbortProcRes(int trid)
    {
        super((byte) 21, trid);
    }
}
