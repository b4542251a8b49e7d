/*
 * One-shot watchdog thread for a transfer. It waits on its condition for up to the given number of
 * seconds. If the wait ends without the condition being set or interrupted, it sends the
 * transfer-end event and releases the manager's resources while holding the manager's timer lock.
 * Other code cancels the timer by signalling the condition before the timeout.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.Condition;

final class TransferManager$TxTimer
    extends Thread
{

    int timeoutMillis;
    String timerName;
    Condition condition;
    private final TransferManager transferManager;

    /**
     * The timeout argument is in seconds.
     */
    TransferManager$TxTimer(TransferManager transferManager, int timeout)
    {
        super();
        this.transferManager = transferManager;
        timeoutMillis = 3000;
        timerName = "TransferTimerThread";
        condition = new Condition();
        // Converts seconds to milliseconds; 3 becomes 3000. This replaces the value assigned a few
        // lines above.
        timeoutMillis = timeout * 1000;
        setName(timerName);
    }

    public final void run()
    {
        if(transferManager.provider.jtapiImplDebugTraceEnabled())
            transferManager.provider.jtapiImplDebugTrace(new StringBuffer().append(this).append(" starting up").toString());
        try
        {
            if(transferManager.provider.jtapiImplDebugTraceEnabled())
            {
                transferManager.provider.jtapiImplDebugTrace(new StringBuffer().append(this).append(" waiting until notified").toString());
            }
            // Returns when the condition is signalled, interrupted or timed out. The checks below
            // tell these three cases apart.
            condition.waitTrue(timeoutMillis);
            // Holding the manager's timer lock makes the expiry test and the cleanup one step with
            // respect to any other code synchronized on that lock.
            synchronized(transferManager.getTransferTimerLock())
            {
                // only a timeout without notification or interruption ends the transfer
                if(!condition.test() && !condition.interrupted())
                {
                    if(transferManager.provider.jtapiImplDebugTraceEnabled())
                        transferManager.provider.jtapiImplDebugTrace(new StringBuffer().append(this).append(" TxMgr timer expired; clearing TxMgr").toString());
                    // The end event is sent before the resources are released, and both run only
                    // on a real timeout.
                    transferManager.sendTransferEndEvent(true);
                    transferManager.releaseResources();
                }
            }
        }
        catch(Exception e)
        {
            // Exceptions, including those from the wait, are only traced. The finally block still
            // traces the exit.
            if(transferManager.provider.jtapiImplDebugTraceEnabled())
                transferManager.provider.jtapiImplDebugTrace(new StringBuffer().append(this).append(" caught Exception: ").append(e).toString());
        }
        finally
        {
            if(transferManager.provider.jtapiImplDebugTraceEnabled())
                transferManager.provider.jtapiImplDebugTrace(new StringBuffer().append(this).append(" exiting").toString());
        }
    }

    public final String toString()
    {
        // Prefixes the timer name with the manager's own text, so trace lines show which transfer
        // the timer belongs to.
        return new StringBuffer().append(transferManager).append(" ").append(timerName).toString();
    }
}
