/*
 * Watches for server silence. Other threads report activity through resetWakeupTimer, which
 * signals the wait condition, and through incrementEventCount. run waits with a clamped timeout
 * and calls provider.sessionEnded once a wait ends unsignalled with no events counted. shutdown
 * clears active, wakes the waiter and joins the thread unless it is called from that thread.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.util.AutoResetCondition;
import com.cisco.cti.util.Token;

/**
    * A simple thread to monitor the last received server heartbeat. When the
    * specified timeout interval elapses without server activity sessionEnded
    * is called.
    */
final class Provider$HeartbeatReceiveThread extends Thread
{
    final AutoResetCondition wakeupCondition = new AutoResetCondition();
    final long minimumTimeout = 10000;
    final long maximumTimeout = 500000;
    final Token shutdownToken = new Token();
    final long timeoutSeconds;
    final long timeoutMillis;
    boolean active = true;
    int eventCount = 0;
    private final Provider provider;

    Provider$HeartbeatReceiveThread(Provider var_provider,long heartbeatSeconds)
    {
        provider = var_provider;
        timeoutSeconds = 2 * heartbeatSeconds;
        timeoutMillis = 1000 * 2 * heartbeatSeconds;
        setName(this.toString());
    }

    public final String toString()
    {
        return provider + " HeartbeatReceiveThread";
    }
    public final void resetWakeupTimer()
    {
        wakeupCondition.set();
        if (provider.traceModule.miscDebugTraceEnabled())
        {
            provider.traceModule.miscDebugTrace(this + " wait condition reset");
        }
    }
    public final void incrementEventCount()
    {
        eventCount++;
    }
    public final void run()
    {
        boolean running = true;

        // The timeout allows two heartbeat intervals plus one percent, then is clamped: a 30 s
        // heartbeat gives 60600 ms, a 3 s heartbeat gives 6060 ms, which rises to 10000, and a 300
        // s heartbeat gives 606000 ms, which drops to 500000.
        long lLocal = (long)(timeoutMillis + (timeoutMillis * 0.01));
        long adjustedTimeoutMillis;

        if (lLocal < minimumTimeout)
        {
             adjustedTimeoutMillis = minimumTimeout;
        }
        else if (lLocal > maximumTimeout)
        {
             adjustedTimeoutMillis = maximumTimeout;
        }
        else
        {
            adjustedTimeoutMillis = lLocal;
        }
        if (provider.traceModule.miscDebugTraceEnabled())
        {
            provider.traceModule.miscDebugTrace(this + " starting up");
        }
        try
        {
            while (active && running)
            {
                // A true result keeps the loop waiting. A false one ends it unless events were
                // counted since the last check; then the count is cleared and a new wait starts,
                // so steady event traffic stands in for heartbeats.
                running = wakeupCondition.waitTrue(adjustedTimeoutMillis);
                if (!running)
                {
                    // When some events are coming from server then no need to monitor HB.
                    if (eventCount > 0) 
                    {
                        // Reset the event count and keep waiting.
                        eventCount = 0;
                        running = true;
                    }
                }
            }

            if (provider.traceModule.miscDebugTraceEnabled())
            {
                provider.traceModule.miscDebugTrace(this
                    + " server heartbeat or message not received for "
                    + adjustedTimeoutMillis
                    + " mili-second");
            }

            // Also reached when shutdown clears active, so the provider is told the session ended
            // on that path as well.
            provider.sessionEnded(this);
        }
        finally
        {
            if (provider.traceModule.miscDebugTraceEnabled())
            {
                 provider.traceModule.miscDebugTrace(this + " exiting");
            }
        }
    }
    final void shutdown()
    {
        // Only a caller for which take() succeeds performs the shutdown steps; the final trace
        // runs for every caller.
        if (shutdownToken.take())
        {
            if (active)
            {
                if (provider.traceModule.miscDebugTraceEnabled())
                {
                    provider.traceModule.miscDebugTrace(this + " shutting down");
                }
    
                active = false;
                // Setting the condition wakes run from its wait, so it sees active as false
                // without waiting out the full timeout.
                wakeupCondition.set();

                // A thread that joins itself would block forever, so the join is skipped when
                // shutdown is called from this thread.
                if (!this.equals(Thread.currentThread()))
                {
                    if (provider.traceModule.miscDebugTraceEnabled())
                    {
                        provider.traceModule.miscDebugTrace(this + " waiting for exit");
                    }
                    try
                    {
                        this.join();
                    }
                    catch (InterruptedException e)
                    {
                        if (provider.traceModule.miscDebugTraceEnabled())
                        {
                            provider.traceModule.miscDebugTrace(this + "Interrupted Exception" + e);
                        }
                    }
                }
            }
        }
        if (provider.traceModule.miscDebugTraceEnabled())
        {
            provider.traceModule.miscDebugTrace(this + " finished shutting down");
        }
    }
}
