package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.protocol.CAPFMessage;
import com.cisco.services.CAPFClient.util.CAPFMessageQueue;
import com.cisco.services.CAPFClient.util.CAPFToken;

/**
 * It handles the received messages from the input queue.
 */
final class  CAPFClientMgrImplFIPS$CAPFEventHandlerThread extends Thread{
    /**
     * Lets only the first call to shutdown stop the loop.
     */
    final CAPFToken shutdownToken = new CAPFToken();

    volatile boolean running = true;

    String threadName = "CAPFEventHandlerThread";

    CAPFMessageQueue messageQueue = null;

    private final CAPFClientMgrImplFIPS owner;
    /**
     * CAPFEventhandlerthread constructor.
     *
     * @param owner CAPFClientMgrImplFIPS
     * @param messageQueue <code>CAPFMessageQueue</code>
     */
    CAPFClientMgrImplFIPS$CAPFEventHandlerThread(CAPFClientMgrImplFIPS owner, CAPFMessageQueue messageQueue) {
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
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run  : starting up ..");
        }
        // Busy polling; the loop spins until shutdown clears running.
        while (running) {
            if (messageQueue.isAvailable()) {
                // Each queued object is cast to CAPFMessage, so only CAPFMessage objects may be
                // queued.
                owner.handleMessageFromQueue((CAPFMessage) messageQueue.get());
            }
        }
        if (CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run : exiting ..");
        }
    }

    /**
     * Shutdown method of the thread.
     * Changes the state of the thread to shutdown state.
     */
    final void shutdown() {
        // The token is taken before running is checked, so a later call can never stop the loop
        // again.
        if (shutdownToken.take()&&running) {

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
