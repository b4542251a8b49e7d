package com.cisco.services.tracing;

/**
 * Thread that writes queued trace messages to the log file of a LogFileTraceWriter.
 */
class LogFileTraceWriter$LogFileTraceWriteThread extends TraceMessageThread
{
    private final LogFileTraceWriter writer;

    LogFileTraceWriter$LogFileTraceWriteThread(LogFileTraceWriter writer)
    {
        super("LogFileTraceWriteThread");
        this.writer = writer;
    }

    /**
     * Messages are batched and statistics are off; periodic wakeup is disabled.
     */
    protected final boolean initialize()
    {
        //don't wake up
        setPeriodicWakeupEnabled( false );
        //no wakeup interval
        setPeriodicWakeupInterval( 0 );
        //don't collect statistics
        setCollectStatistics( false );
        //thread stats every 100 trace messages...
        setStatisticsReportingInterval( 100 );
        //batch messages
        setBatchMessages( true );

        return true;
    }

    protected final void traceMessageReceived(Object msg)
    {
        int msgLength = 0;
        String msgString = "";

        // Anything other than a String is dropped silently.
        if( msg == null || !(msg instanceof String))
            return;
        else
            msgString = (String)msg;

        try
        {
            // Check for rollover.
            msgLength = msgString.length();

            // Counts characters, not encoded bytes, and leaves out the line separator. The
            // threshold sits 1024 below the maximum file size.
            if ((msgLength + LogFileTraceWriter.getBytesWritten(writer)) >
                    LogFileTraceWriter.getRolloverThreshold(writer) )
            {
                LogFileTraceWriter.reopenLogFile(writer);
            }
            LogFileTraceWriter.addBytesWritten(writer, msgLength);
            LogFileTraceWriter.getPrintWriter(writer).println(msgString);
            // Flushed per message so lines reach the file even if the writer is never closed.
            LogFileTraceWriter.getPrintWriter(writer).flush();
        }
        catch( Throwable t)
        {
            // Every failure is swallowed, so one bad write does not stop the thread.
            t.getCause();
            t = null;
            //drop them, can't log error to a broken stream...
        }
    }
}
