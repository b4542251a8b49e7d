/*
 * Writes each completed TLS handshake with the CTI service, with its cipher suite and session, to
 * the implementation debug trace. It keeps only the trace module it was built with. The check
 * before the trace call means the message text is only built when that trace is on.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CTITraceModule;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

/**
 * Writes completed TLS handshakes with the CTI service to the debug trace and nothing more.
 */
public class JTAPITLSHandshakeCompletedListener
        implements HandshakeCompletedListener {

    private final CTITraceModule traceModule;

    public JTAPITLSHandshakeCompletedListener(CTITraceModule traceModule)
    {
        this.traceModule = traceModule;
    }

    public final void handshakeCompleted(HandshakeCompletedEvent e)
    {
        if (traceModule.ctiImplDebugTraceEnabled()) {
            traceModule.ctiImplDebugTrace(" JTAPITLSHandshakeCompletedListener:handshakeCompleted : " + e.getCipherSuite() + " " + e.getSession());
        }
    }
}
