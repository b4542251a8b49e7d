package com.cisco.services.tracing;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * OutputStreamTraceWriter - traces to an <i>OutputStream</i> through a <i>PrintWriter</i>.
 */
public final class OutputStreamTraceWriter extends BaseTraceWriter
{
    private final OutputStream stream;
    private final PrintWriter printWriter;

    /**
     * Creates new OutputStreamTraceWriter
     * @param severityEnabled the level of severity enabled.
     * @param outStream the output stream to be used.
     * @param autoFlush if TRUE, then the PrintWriter flushes automatically on println.
     */
    public OutputStreamTraceWriter(int severityEnabled, OutputStream outStream, boolean autoFlush)
    {
        super(severityEnabled, "com.cisco.services.tracing.OutputStreamTraceWriter", "TraceWriter that traces an output stream");
        stream = outStream;
        // With autoFlush, println flushes; the print of the index prefix alone does not.
        printWriter = new PrintWriter(outStream, autoFlush);
    }

    /** 
    * Create new OutputStreamTraceWriter with automatic flushing
    *  
    * @param severityEnabled the level of severity that is enabled for this writer. (0-7)
    * @param outStream  the output stream to be used.
    */
    public OutputStreamTraceWriter(int severityEnabled, OutputStream outStream)
    {
        this(severityEnabled, outStream, true);
    }

    public final OutputStream getOutputStream()
    {
        // Bytes written directly to this stream bypass the PrintWriter buffer and can land out of
        // order with trace lines.
        return stream;
    }

    /**
     * doPrintln - prints the message to the output stream
     */
    protected final void doPrintln(String message, int messageIndex)
    {
        // Two separate calls, so concurrent callers can interleave prefixes and messages.
        printWriter.print(messageIndex + ": ");
        printWriter.println(message);
    }

    /**
     * flushes the print writer
     */
    protected final void doFlush()
    {
        printWriter.flush();
    }

    /**
    * Closes the stream
    */
    protected final void doClose()
    {
        try {
            // Closing the PrintWriter also closes outStream, so the next line closes it a second
            // time. Any exception from either is swallowed, so close() never throws from here.
            printWriter.close();
            stream.close();
        } catch (Exception e) {e.getCause();}
    }
}
