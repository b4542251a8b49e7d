package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.protocol.CAPFMessage;
import com.cisco.services.CAPFClient.util.CAPFMessageQueue;
import com.cisco.services.CAPFClient.util.CAPFToken;

/**
 * It handles the received messages from the input queue.
 */
final class  CAPFClientMgrImpl$CAPFEventHandlerThread extends Thread{

    /**
     * Lets only the first call to shutdown do the work, so repeated calls do not trace twice.
     */
    final CAPFToken shutdownToken = new CAPFToken();

    /**
     * Volatile, so run sees the change made by shutdown on another thread.
     */
    volatile boolean running = true;

    String threadName = "CAPFEventHandlerThread";

    CAPFMessageQueue messageQueue = null;

    private final CAPFClientMgrImpl owner;
    /**
     * CAPFEventhandlerthread constructor.
     *
     * @param owner <code>CAPFClientMgrImpl</code>
     * @param messageQueue <code>CAPFMessageQueue</code>
     */
    CAPFClientMgrImpl$CAPFEventHandlerThread(CAPFClientMgrImpl owner, CAPFMessageQueue messageQueue) {
        super();
        this.owner = owner;
        this.setName(threadName);
        this.messageQueue = messageQueue;
    }

    /**
     * A String Representation of CAPFEventHandlerThread.
     *
     * @return String()
     */
    public final String toString(){

        return threadName;
    }

    /**
     * Run method of the thread.
     * Hands each queued message to the owner until the thread is shut down.
     */
    public final void run() {
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run  : starting up ..");
        }
        while (running) {
            // Loops without blocking or sleeping, so the thread keeps polling the queue until
            // running turns false.
            if (messageQueue.isAvailable()) {
                // Every message taken from the queue is cast to CAPFMessage, so only CAPFMessage
                // objects may be put on it.
                owner.handleMessageFromQueue((CAPFMessage) messageQueue.get());
            }
        }
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run : exiting ..");
        }

    }

    /**
     * Shutdown method of the thread.
     * Changes the state of the thread to shutdown state.
     */
    final void shutdown() {
        // Only the caller that takes the token changes running; later calls just write the
        // finished trace.
        if (shutdownToken.take()) {
            if (running) {
                if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                    CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : shutting down..");
                }
                // Only stops the loop; a message already being handled is finished first.
                running = false;
            }
        }
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : finished shutting down");
        }
    }
}
