package com.cisco.services.CAPFClient.protocol;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * CAPFMessageOutputStream is class associated with output stream for CAPF
 * Integration
 */
public class CAPFMessageOutputStream extends DataOutputStream
{

    /**
     * Creates a CAPF message output stream writing to the given stream.
     */
    public CAPFMessageOutputStream(OutputStream os)
    {
        super(os);
    }

    /**
     * Function to write CAPF Integration message service.
     * 
     * @param m
     *            Capf Message
     * @exception IOException
     *                If error condition is encountered.
     * @see com.cisco.services.CAPFClient.protocol.CAPFMessage
     */
    public final synchronized void write(CAPFMessage m) throws IOException
    {
        m.write(this);
    }

    /**
     * Sets the buffer attribute of the CAPFMessageOutputStream object
     * 
     * @param buffer
     *            The new buffer value
     */
    final void setBuffer(byte[] buffer)
    {
        this.buffer = buffer;
    }

    /**
     * Starts null; it stays null until setBuffer installs an array.
     */
    private byte buffer[] = null;
}
