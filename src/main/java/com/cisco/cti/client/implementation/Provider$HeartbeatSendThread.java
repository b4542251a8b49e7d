package com.cisco.cti.client.implementation;

import com.cisco.cti.protocol.Heartbeat;
import com.cisco.cti.util.AutoResetCondition;
import com.cisco.cti.util.Token;

import java.io.IOException;

/**
 * Thread that sends heartbeats to the server until shutdown or a send failure.
 */
final class Provider$HeartbeatSendThread extends Thread
{
    final AutoResetCondition wakeupCondition = new AutoResetCondition();
    final Token shutdownToken = new Token();
    final long sendIntervalMillis;
    boolean running = true;
    boolean sendingHeartbeat = false;
    Heartbeat heartbeat = new Heartbeat();
    String threadName = "HeartbeatSendThread";
    private final Provider provider;
    Provider$HeartbeatSendThread(Provider var_provider, long heartbeatSeconds)
    {
        provider = var_provider;
        // For example, a 30 second heartbeat gives a 15000 ms send interval.
        sendIntervalMillis = heartbeatSeconds * 1000 / 2; // Send at half the heartbeat interval.
        setName(threadName);
    }
    public final String toString()
    {
        return provider + " " + threadName;
    }
    public final void run()
    {
        if (provider.traceModule.miscDebugTraceEnabled())
        {
             provider.traceModule.miscDebugTrace(this + " starting up");
        }
        try
        {
            while (running)
            {
                // While heartbeatIdleCount is 1 or less, each pass only bumps the count and waits
                // one interval. Once the count passes 1, a heartbeat is sent. Provider.sendMessage
                // sets the count back to 0 on every send (heartbeat or request), so after a
                // heartbeat the loop waits two intervals again: a heartbeat goes out only after two
                // idle intervals with nothing sent.
                if (provider.heartbeatIdleCount > 1)
                {
                    try
                    {
                        provider.sendMessage(heartbeat);
                    }
                    catch (IOException e)
                    {
                        // This trace is written even when misc tracing is disabled.
                        provider.traceModule.miscDebugTrace(this + " Exception in sending HeartBeats" + e);
                        // Stop sending heartbeats after a send failure.
                        running = false;
                    }
                }
                else
                {
                    provider.heartbeatIdleCount++;
                    wakeupCondition.waitTrue(sendIntervalMillis);
                }
            }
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
        if (shutdownToken.take())
        {
            if (running)
            {
                if (provider.traceModule.miscDebugTraceEnabled())
                {
                    provider.traceModule.miscDebugTrace(this + " shutting down");
                }
                running = false;
                // Setting the condition wakes a pending wait so the thread notices running is
                // false without sleeping out the interval.
                wakeupCondition.set();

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
                            provider.traceModule.miscDebugTrace(this + "InterruptedException" + e);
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
