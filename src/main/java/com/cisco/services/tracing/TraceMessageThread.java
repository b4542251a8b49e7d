package com.cisco.services.tracing;

import com.cisco.cti.util.Token;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * An abstract class for receiving trace messages from a logically-shared
 * data structure, and processing them in some fashion on an independent thread.
 * 
 * This class is designed to be used in conjunction with any producer/consumer
 * situation in which a batch of messages may be waiting in a collection that
 * should be transferred en masse to another collection.
 */
public abstract class TraceMessageThread extends Thread
{
    /**
     * Default for how frequently (in terms of operations) queue statistics are
     * reported.
     */ 
    public final static int DEFAULT_STATISTICS_REPORTING_INTERVAL = 100;

    /**
     * Token overall synchronizing shutdown calls.
     */
    private final Token shutdownToken = new Token();

    /**
     * The logical queue to handle messages from.
     */
    private final TraceBlockingQueue queue;

    /**
     * True when still running, false upon shutdown.
     */
    private boolean running = true;

    /**
     * The name of this thread.
     */
    private final String name;

    /**
     * True to place trace statements within try/catch blocks.
     */
    private boolean catchExceptions = true;

    /**
     * Whether to batch messages.
     */
    private boolean batchMessages = false;
    
    /**
     * Whether to wait for messages with a timeout of periodicWakeupInterval.
     */
    private boolean periodicWakeupEnabled = false;

    /**
     * Interval in msecs of inactivity to do a wakeup,
     * used when periodicWakeupEnabled is true.
     */
    private long periodicWakeupInterval = 0;

    /**
     * Message describing the periodic wakeup interval.
     */
    private String periodicWakeupMessage = "";

    /**
     * Whether to collect queue statistics.
     */
    private boolean collectStatistics = false;

    /**
     * How frequently (in terms of operations) queue statistics are
     * reported. Set by setStatisticsReportingInterval.
     */ 
    private int statisticsReportingInterval = DEFAULT_STATISTICS_REPORTING_INTERVAL;

    /**
     * Counter used for collecting statistics.
     */
    private int statisticsCounter = 0;

    /**
     * Returns the name of the thread.
     */
    public final String toString()
    {
        return name;
    }

    /**
     * Creates a new TraceMessageThread with the given name.
     * @param name The name of the thread to create.
     */
    public TraceMessageThread(String name)
    {
        this.name = name;
        // The thread name is the name given to the constructor, because toString returns it.
        this.setName(toString());
        // Runs at minimum priority so that tracing yields to the work being traced.
        this.setPriority(Thread.MIN_PRIORITY);
        this.queue = new TraceBlockingQueue();
    }

    /**
     * Shuts down this thread.  Flushes all pending messages.
     */
    public final void shutdown()
    {
        // Make sure that only one caller actually attempts to shutdown, nicely...
        // Synchronize all processing in run() that removes elements from the
        // queue.
        if ( shutdownToken.take() )
        {
            // Holding the queue monitor means sendTraceMessage sees running as false before new
            // messages are refused.
            synchronized(queue)
            {
                running = false;
                // The interrupt wakes a blocked take; run sees running as false and then flushes
                // what is left.
                interrupt();
            }

            // A thread cannot join itself, so a shutdown called from inside run only marks the
            // shutdown as pending.
            if (!this.equals(Thread.currentThread()))
            {
                // Wait for this thread to finish.
                try
                {
                    this.join();
                }
                catch (InterruptedException e)
                {    
                }
                
                shutdownComplete();
            }
            else
            {
                shutdownCompletePending();
            }
        }
    }

    /**
     * Send a trace message to this object to have it processed on this
     * thread.
     * @param tm The message to queue.
     */
    public final void sendTraceMessage(Object tm)
    {
        synchronized(queue)
        {
            // After shutdown, messages are silently dropped.
            if (running)
            {
                try
                {
                    queue.put(tm);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    /**
     * Controls whether the run() loop waits for messages with a timeout
     * of periodicWakeupInterval instead of waiting indefinitely.
     * @param enable If true, enable the mechanism.
     */
    public final void setPeriodicWakeupEnabled(boolean enable)
    {
        periodicWakeupEnabled = enable;
    }

    /**
     * Gets whether the periodic wakeup mechanism is enabled.  Defaults to false.
     * @return Whether the mechanism is enabled.
     */
    public final boolean getPeriodicWakeupEnabled()
    {
        return periodicWakeupEnabled;
    }

    /**
     * Sets the period (in milliseconds) the run() loop waits for a message
     * when periodic wakeup is enabled.
     *
     * @param interval The longest period of time to wait for a message
     * before waking up.
     */
    public final void setPeriodicWakeupInterval(long interval)
    {
        periodicWakeupInterval = interval;
        // The message is built when the interval is set, so it reflects the thread name and
        // interval at that moment.
        periodicWakeupMessage = this + ": no trace message within " +
                                interval + " msecs.";
    }

    /**
     * Returns the period (in milliseconds) the run() loop waits for a message
     * when periodic wakeup is enabled.
     *
     * @return long the interval.
     */
    public final long getPeriodicWakeupInterval()
    {
        return periodicWakeupInterval;
    }

    /**
     * Sets whether to process messages as a batch. Defaults to false.
     * If true, all queued messages are taken at once, and each of them is
     * passed to traceMessageReceived(Object).
     *
     * @param enabled Switches the mode of this trace thread.  If false, processes
     * messages one at a time.  If true, process multiple messages at a time.
     *
     */
    public final void setBatchMessages(boolean enabled)
    {
        batchMessages = enabled;
    }

    /**
     * Gets the current setting for whether to take messages as a batch.
     * Defaults to false.
     *
     * @return true if processing batches of messages.
     */
    public final boolean getBatchMessages()
    {
        return batchMessages;
    }


    /**
     * Sets whether to declare trace statements within
     * a containing "try/catch(Throwable)" statement, so as to
     * catch all runtime exceptions versus allowing them to kill
     * the thread.  Defaults to true.
     *
     * @param enabled If true, surround trace process messages statements with 
     * try/catch(Throwable) statements.
     */
    public final void setCatchExceptions(boolean enabled)
    {
        catchExceptions = enabled;
    }

    /**
     * Gets the current setting for "catch(Throwable)" for trace statements.
     * Defaults to true.
     * @return boolean True if catching exceptions.
     */
    public final boolean getCatchExceptions()
    {
        return catchExceptions;
    }

    /**
     * Controls whether statistics collection is gathered.
     * 
     * @param enable If true, statistics are collected.
     */
    public final void setCollectStatistics(boolean enable)
    {
        collectStatistics = enable;
    }

    /**
     * Gets the current setting for collecting statistics on this Thread.
     *
     * @return boolean True if collecting statistics.
     */
    public final boolean getCollectStatistics()
    {
        return collectStatistics;
    }

    /**
     * Sets how frequently (in terms of operations) queue statistics are
     * reported. Has no effect unless statistics collections is enabled for
     * this thread.
     * @param interval How often to report statistics, in terms of operations carried out.
     *
     * @see #setCollectStatistics
     * @see #DEFAULT_STATISTICS_REPORTING_INTERVAL
     */
    public final void setStatisticsReportingInterval(int interval)
    {
        this.statisticsReportingInterval = interval;
    }

    /**
     * Returns how frequently (in terms of operations) queue statistics are
     * reported. Has no effect unless statistics collections is enabled for
     * this thread.
     *
     * @return int indicating how often statistics are reported; how many
     * operations between statistics reports.
     *
     * @see #setCollectStatistics
     * @see #setStatisticsReportingInterval
     */
    public final int getStatisticsReportingInterval()
    {
        return statisticsReportingInterval;
    }

    /**
     * Returns true if the thread is running.
     * @return boolean True if running
     */
    public final boolean isRunning()
    {
        return running;
    }

    /**
     * Implementation of standard Thread class run() method.
     */
    public final void run()
    {
        try
        {
            // Do any initialization required before messages are received...
            if (!initialize()) return;

            try
            {
                for (;isRunning();)
                {
                    Object message = null;
                    try
                    {
                        if (periodicWakeupEnabled)
                        {
                            for (;;)
                            {
                                if (batchMessages)
                                {
                                    message = queue.takeAll(periodicWakeupInterval);
                                }
                                else 
                                {
                                    message = queue.take(periodicWakeupInterval);
                                }
                                // Loops on each timeout until a message arrives or shutdown
                                // begins.
                                if (message != null || !isRunning())
                                {
                                    break;
                                }
                            }
                            if (message == null)
                            {
                                // Timed out without a message; keep looping.
                                continue;
                            }
                        }
                        else if (batchMessages)
                        {
                            message = queue.takeAll();
                        }
                        else
                        {
                            message = queue.take();
                        }

                        if (collectStatistics)
                        {
                            // Statistics are reported every statisticsReportingInterval messages;
                            // the queue counters are then reset for the next period.
                            if (++statisticsCounter == statisticsReportingInterval)
                            {
                                statisticsGathered(
                                    queue.getMaxLength());

                                statisticsCounter = 0;
                                queue.resetStatistics();
                            }
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // The interrupt from shutdown lands here; the loop condition then ends the
                        // loop.
                        continue;
                    }
                    catch (Throwable t)
                    {
                        // Stop taking messages and flush whatever is left.
                        break;
                    }
                    traceMessage(message);
                }
                // This thread is being asked to shutdown...pick off
                // anything remaining in in the queue and process them
                // in a batch.  Also, set it up so that we batch these
                // messages -- this eliminate the overhead of signalling
                // individual messages waiting on the queue.
                try
                {
                    // Batch mode is forced so that traceMessage treats the peeked array as a list
                    // of messages.
                    setBatchMessages(true);

                    // takeAll returns the remaining messages in order; with no timeout it does not
                    // wait. The interrupt from shutdown is cleared first, as takeAll would throw.
                    Thread.interrupted();
                    Object remainingMessages = queue.takeAll(0);
                    if (remainingMessages != null)
                    {
                        traceMessage(remainingMessages);
                    }
                }
                catch (Throwable t)
                {
                }
            }
            finally
            {
                // Do any "cleanup activity" required before the thread
                // finally vanishes.
                uninitialize();
            }
        }
        finally
        {
            // running is always cleared on exit, even when initialize fails or an error escapes.
            running = false;
        }
    }

    private void traceMessage(Object message)
    {
        // Process according the mode selected.
        if (batchMessages)
        {
            Object[] messages = (Object[])message;
            for (int i = 0; i < messages.length; ++i)
            {
                Throwable t = deliver(messages[i]);
                if (t != null)
                {
                    // The stack trace is written to a buffer that is then thrown away, so caught
                    // errors produce no output.
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    PrintWriter pw = new PrintWriter(b);
                    t.printStackTrace(pw);
                    pw.close();
                }
            }
        }
        else
        {
            Throwable t = deliver(message);
            if (t != null)
            {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(b);
                t.printStackTrace(pw);
                pw.close();
            }
        }
    }
    
    private Throwable deliver(Object message)
    {
        // Hand the message to traceMessageReceived according to the
        // exception catching setting; a caught Throwable is returned.
        if (catchExceptions)
        {
            try
            {
                traceMessageReceived(message);
            }
            catch (Throwable t)
            {
                return t;
            }
        }
        else
        {
            traceMessageReceived(message);
        }
        return null;
    }

    /**
     * Initializes any internal resources used when this thread is run.  Returns true 
     * if initialization was sucessful, false otherwise. The default implementation performs
     * no operation and returns true. Subclasses can override this method if they wish.
     * If initialize returns false, run processing will not occur, and uninitialized will not be
     * called.
     *
     * @return true if the initialization is sucessful.
     */
    protected boolean initialize()
    {
        return true;
    }

    /**
     * Processes the given message.
     * See setBatchMessages(boolean) to determine the type of processing
     * that will occur once initialization completes successfully.
     * See shutdown() to see messages delivered to this thread when this
     * thread is in the process of being shut down.
     *
     * @param message A message that has been delivered.
     */
    protected abstract void traceMessageReceived(Object message);

    /**
     * Called when this thread finishes up anything waiting on the
     * queue.  Performs no operations.
     * 
     * see shutdown() to determine when this is invoked.
     */
    protected final void uninitialize()
    {
    }

    /**
     * Called after this thread has shut down. Performs no operations.
     */
    protected final void shutdownComplete()
    {
    }

    /**
     * Called after a request has been made to shutdown this thread from
     * within the thread itself. Performs no operations.
     */
    protected final void shutdownCompletePending()
    {
    }

    /**
     * Called if statistics is being collected. Performs no operations.
     * @param maxItemsInQueue the maximum number of entries in the queue at
     * any one time.
     */
    protected final void statisticsGathered(int maxItemsInQueue)
    {
    }

}
