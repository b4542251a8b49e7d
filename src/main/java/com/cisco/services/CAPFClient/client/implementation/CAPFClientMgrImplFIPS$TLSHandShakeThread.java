package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.util.CAPFCondition;

import javax.net.ssl.SSLSocket;

/**
 * Runs the blocking TLS handshake on its own thread so the caller can wait on the condition with a
 * time limit.
 */
final class CAPFClientMgrImplFIPS$TLSHandShakeThread extends Thread{

    final SSLSocket socket;

    final CAPFCondition condition;

    boolean running = true;

    String threadName = "TLSHandShakeThread";

    private final CAPFClientMgrImplFIPS owner;
    /**
     * TLSHandShakeThread constructor.
     *
     * @param owner CAPFClientMgrImplFIPS
     * @param socket SSLSocket
     * @param condition CAPFCondition
     */
    CAPFClientMgrImplFIPS$TLSHandShakeThread(CAPFClientMgrImplFIPS owner, SSLSocket socket, CAPFCondition condition) {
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
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run  : starting up ..");
        }
        // The body runs at most once, because both the success path and the failure path clear
        // running.
        while (running) {
            try {
                // Blocks until the handshake completes or throws.
                this.socket.startHandshake();
                //When handshake completed, setting the running false;
                running = false;
                //if error occour then setting running false
            } catch (Exception e) {
                // The error is only traced and not rethrown, so it does not reach the waiting
                // thread.
                CAPFClientMgr.OUT.errorTrace(this + ".run : Caught Exception : " + e);
                running = false;

            }
        }
        // Set on both success and failure, so the waiter is always released.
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
            // Only clears the flag; a handshake in progress inside startHandshake keeps running.
            if (running) {
                if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                    CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : shutting down..");
                }
                running = false;
            }
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : finished shutting down");
        }
    }
}
