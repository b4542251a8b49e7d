package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

/**
 * Writes completed TLS handshakes to the debug trace and nothing more.
 */
public class CAPFHandshakeCompletedListener
        implements HandshakeCompletedListener {

    /**
     * <code>CAPFHandshakeCompletedListener</code> constructor.
     * This is a default constructor.
     */
    public CAPFHandshakeCompletedListener()
    {

    }
    /**
     * This method receives the information about completed handshake and writes it to the debug trace
     *
     * @param e handshake completed event
     */
    public final void handshakeCompleted(HandshakeCompletedEvent e)
    {
        // The event is formatted only when debug tracing is on.
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(" CAPFHandshakeCompletedListener:handshakeCompleted : " + e);
        }
    }
}
