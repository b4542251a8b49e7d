package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.client.CAPFClientMgr;
import com.cisco.services.CAPFClient.protocol.CAPFMessageInputStream;
import com.cisco.services.CAPFClient.protocol.UnknownMessageException;
import com.cisco.services.CAPFClient.util.CAPFToken;
import com.cisco.services.CAPFClient.util.ThrowableHandler;

/**
 * Receives the messages from CAPF Server.
 * Receive messages from the input stream and handles received messages
 * A separate thread to receive the CAPF messages from CAPF server.
 * This thread is in the running state once it is alive. If it is paused it will not
 * receive any message from input stream.
 */
public final class CAPFReceiveThread extends Thread{

    MessageHandler handler;

    CAPFMessageInputStream stream;

    /**
     * Volatile so the loop sees shutdown; shutdown also closes the stream, so a blocked read fails and ends the loop.
     */
    volatile boolean running = true;

    boolean debugEnabled = false;

    /**
     * While paused the loop skips reading and spins without sleeping.
     */
    boolean paused = false;

    /**
     * Lets only the first shutdown call close the stream and wait for the thread.
     */
    CAPFToken shutdownToken = new CAPFToken();

    /**
     * Ensures sessionEnded is sent to the handler at most once, whether it comes from shutdown or
     * from run.
     */
    CAPFToken demiseToken = new CAPFToken();

    /**
     * Gets the message.
     * Returns message as a string.
     *
     * @return String message
     */
    public final String toString(){

        return this.handler+" CAPFReceiveThread";
    }
    /**
     * CAPFReceiveThread constructor.
     * Initializes the streams.
     *
     * @param stream <code>CAPFMessageInputStream</code>
     * @param handler <code>MessageHandler</code>
     */
    CAPFReceiveThread(CAPFMessageInputStream stream, MessageHandler handler) {

        // Store the message input stream and its handler.
        this.stream = stream;
        this.handler = handler;
        // Name comes from toString, so it includes the handler's string form.
        this.setName(this.toString());
    }

    /**
     * Marks the stream as closed on purpose, so that a failing read is
     * reported as a closed stream instead of an error.
     *
     */
    final void enableDebug() {
        debugEnabled = true;
    }

    /**
     * Stops handing over messages from the input stream.
     *
     */
    public final void pause() {
        paused = true;
    }

    /**
     * Shutdowns the waiting for receiving thread from messages.
     *
     */
    final void shutdown() {
        // Later calls do nothing at all, not even tracing.
        if (shutdownToken.take()) {
            if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : shutting down");
            }
            running = false;
            try {
                if (stream != null) {
                    // Closing the stream releases a read blocked in run; run then takes the
                    // Throwable path and exits.
                    stream.close();
                }
            } catch (Exception e) {
                CAPFClientMgr.OUT.errorTrace(this + ".shutdown : caught exception " + e);
                CAPFClientMgr.OUT.logException(e);
            } finally {
                stream = null;
                if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                    CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : shutting down inputstream closed.");
                }
            }
            // A thread cannot join itself, so when called from run it reports its own end to the
            // handler directly.
            if (!equals(Thread.currentThread())) {
                if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                    CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : waiting for exit");
                }
                try {
                    // Waits at most 100 ms; the thread may still be running when shutdown returns.
                    this.join(100);
                } catch (InterruptedException ie) {
                    CAPFClientMgr.OUT.errorTrace(this + ".shutdown : caught exception " + ie);
                    CAPFClientMgr.OUT.logException(ie);
                }
            } else {
                notifyHandlerOfDemise();
            }
            if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                CAPFClientMgr.OUT.capfDebugTrace(this + ".shutdown : finished shutting down");
            }
        }
    }

    /**
     * Notify the message handler that this thread has ended
     * (avoid notifying twice).
     */
    private void notifyHandlerOfDemise() {
        if (demiseToken.take()) {
            if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
                CAPFClientMgr.OUT.capfDebugTrace(this + ".notifyHanlderOfDemise : notifying handler of demise");
            }
            // Passes this thread as the caller so the handler can tell which session ended.
            handler.sessionEnded(this);
        }
    }

    /**
     * Receive messages and hand them over to the session controller.
     * This method continues to receive messages until the thread is shut down or reading fails.
     */
    public final void run() {
        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run : starting up...");
        }

        // Notify handler that we are starting up.
        handler.sessionStarted(this);

        try {
            while (running) {
                if (!paused) {
                    try {
                        // If shutdown set stream to null, this call throws and the Throwable path
                        // ends the loop.
                        handler.handleMessage(this, stream.readMessage());
                    } catch (UnknownMessageException e) {
                        // Unknown message IDs are skipped and reading goes on; any other failure
                        // ends the thread.
                        CAPFClientMgr.OUT.errorTrace(this + ".run : ignoring unknown message ID "+ e.getMessageID());
                        CAPFClientMgr.OUT.logException(e);
                    }
                }
            }
        } catch (Throwable e) {
            ThrowableHandler.check(this.toString(), e, CAPFClientMgr.OUT.capfDebug);

            // When the debug flag is set, a read failure is traced only as a closed stream,
            // without the exception being logged.
            if (debugEnabled) {
                CAPFClientMgr.OUT.errorTrace(this + ".run : stream closed");
            } else {
                CAPFClientMgr.OUT.errorTrace(this + ".run : caught "+ e);
                CAPFClientMgr.OUT.logException(e);
            }
        } finally {
            // Cleared in every case so that no later call uses the stream.
            stream = null;
            running = false;
        }

        if ( CAPFClientMgr.OUT.capfDebugTraceEnabled()) {
            CAPFClientMgr.OUT.capfDebugTrace(this + ".run: exiting ");
        }
        // Reached on every exit path; the demise token stops a second notice if shutdown already
        // sent one.
        notifyHandlerOfDemise();
    }
}
