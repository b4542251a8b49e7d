package com.cisco.services.CAPFClient.protocol;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * CAPFMessageInputStream is class associated with input stream for CAPF
 * Integration
 */
public class CAPFMessageInputStream extends DataInputStream
{

    /**
     * Creates a CAPF message input stream reading from the given stream.
     */
    public CAPFMessageInputStream(InputStream is)
    {
        super(is);
    }

    /**
     * Function reads a correct CAPF message from this input stream.
     * 
     * @return A CAPF Message
     * @exception IOException
     *                If error condition is encountered.
     * @see com.cisco.services.CAPFClient.protocol.CAPFMessage
     */
    public final synchronized CAPFMessage readMessage() throws IOException
    {
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled())
        {
            CAPFClientMgr.OUT.capfDebugTrace(this + ": CAPFMessageInputStream.readMessage ");
        }
        return CAPFMessage.read(this);
    }

    /**
     * Gets the buffer attribute of the CAPFMessageInputStream object
     * 
     * @return The buffer value
     */
    final byte[] getBuffer()
    {
        return buffer;
    }

    /**
     * Sets the buffer attribute of the CAPFMessageInputStream object
     * 
     * @param buffer
     *            The new buffer value
     */
    final void setBuffer(byte[] buffer)
    {
        this.buffer = buffer;
    }

    /**
     * Fixed receive buffer of 4104 bytes; a message larger than this needs a bigger array
     * installed with setBuffer.
     */
    private byte buffer[] = new byte[4104];

    /**
     * Resolved once per class and cached in the static field; concurrent first use may load it
     * twice, which yields the same Class.
     */
    final Class messageIDClassRef = messageIDClass == null ? (messageIDClass = loadClass("com.cisco.services.CAPFClient.protocol.CAPFMessageID")) : messageIDClass;

    static Class messageIDClass;

    private static final Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
