package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.util.CAPFCondition;

import javax.net.ssl.SSLSocket;

/**
 * Runs the blocking TLS handshake on its own thread so the caller can wait on the condition with a
 * time limit.
 */
final class CAPFClientMgrImpl$TLSHandShakeThread extends Thread{

    final SSLSocket socket;

    final CAPFCondition condition;

    /**
     * Cleared after a single handshake attempt, whether it succeeds or fails, so the loop body
     * runs at most once.
     */
    boolean running = true;

    String threadName = "TLSHandShakeThread";

    private final CAPFClientMgrImpl owner;
    /**
     * TLSHandShakeThread constructor.
     *
     * @param owner <code>CAPFClientMgrImpl</code>
     * @param socket <code>SSLSocket</code>
     * @param condition <code>CAPFCondition</code>
     */
    CAPFClientMgrImpl$TLSHandShakeThread(CAPFClientMgrImpl owner, SSLSocket socket, CAPFCondition condition) {
        super();
        this.owner = owner;
        this.setName(threadName);
        this.socket = socket;
        this.condition=condition;
    }

    /**
     * A String Representation of TLSHandShakeThread.
     *
     * @return String()
     */
    public final String toString(){

        return threadName;
    }

    /**
     * Run method of the thread.
     * Runs the TLS handshake and signals the condition when it has finished.
     */
    public final void run() {
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run  : starting up ..");
        }
        while (running) {
            try {
                // Blocks until the handshake finishes or throws.
                this.socket.startHandshake();
                //When handshake completed, setting the running false;
                running = false;
                //if error occour then setting running false
            } catch (Exception e) {
                // A failed handshake is only traced and is not rethrown, so the waiter learns of
                // the failure only from the socket state.
                CAPFClientMgr.OUT.errorTrace(this + ".run : Caught Exception : " + e);
                running = false;
            }
        }
        // Signalled on both success and failure, so a waiter is always woken once run ends.
        this.condition.set();
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run : exiting ..");
        }
    }

    /**
     * Shutdown method of the thread.
     * Changes the state of the thread to shutdown state.
     */
    final void shutdown() {
        // Only clears the flag; a handshake already blocked in startHandshake is not interrupted.
        if (running) {
            if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : shutting down..");
            }
            running = false;
        }
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : finished shutting down");
        }
    }
}
