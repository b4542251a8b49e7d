package com.cisco.services.tracing;

/**
 * Defines a destination to which Trace output goes.
 *
 * It has an rendition of the string for a trace followed by end of line into
 * its destination.
 */
public interface TraceWriter
{
    /**
     * Output the traceString and endOfLine sequence
     * for this particular PrintWriter encapsulation.
     * If the Print Writer is disabled, the traceString and endOfLine will not
     * be output and no error will be generated.
     *
     * @param traceString The string to be traced and followed by end of line
     * @param traceType  Identifies the trace level associated with the trace string. 
     *                   Implementations can use contents of this
     *                   parameter to decide how/what to present to the tracer.
     */
    public void println(String traceString, int traceType);

    /**
     * Flush any pending trace output.
     **/
    public void flush();

    /**
     * Close the trace output destination. Flush any pending trace output.
     * This call is irrevocable, and will cause the TraceWriter to be 
     * no longer functional.
     **/
    public void close();

    /**
     * Gets to tell if this TraceWriter is enabled.
     * @return true if enabled.
     **/
    public boolean getEnabled();

    /**
     * Sets the trace levels enabled for this TraceWriter.
     *
     * @param levels The trace levels to enable.
     */
    public void setTraceLevels(int levels[]);

    /**
     * Retrieve an array of all the currently enabled Trace Levels.
     *
     * @return The trace levels enabled for this TraceWriter.
     */
    public int[] getTraceLevels();
    
    /**
     * Return the name of the implementation of this TraceWriter.
     * This method must return a fully qualified implementation title, suitable
     * for use as a class name, which successfully instantiates the class
     * used in the implementation.
     *
     * @return String the implementation name of this TraceWriter.
     **/
    public String getName();

    /**
     * Return a result describing the parameters of this TraceWriter.  Suitable for human
     * operators to understand the implementation/usage.
     *
     * @return String describing this TraceWriter.
     **/
    public String getDescription(); 
}
