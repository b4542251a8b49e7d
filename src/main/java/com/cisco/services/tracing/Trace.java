package com.cisco.services.tracing;

/**
 * A Trace object is used to print trace messages. They are the main interface
 * to Trace.
 *
 * a Trace is not just for one level.
 *
 * <P>Strings traced with a trace are sent to each of the TraceWriters associated
 *    with the Trace, provided the Trace is enabled for that particular trace level.
 *
 **/
public interface Trace
{
    /** <P>Highest trace level for a Trace. */
    public static final int DEBUGGING         = 7; 
    /**
     * Each level constant has a matching name constant; the levels run from 0, the most severe, to
     * 7, the least severe.
     */
    public static final String DEBUGGING_TRACE_NAME = "DEBUGGING";
    public static final int INFORMATIONAL     = 6;
    public static final String INFORMATIONAL_TRACE_NAME = "INFORMATIONAL";
    public static final int NOTIFICATION      = 5;
    public static final String NOTIFICATION_TRACE_NAME = "NOTIFICATION";
    public static final int WARNING           = 4;
    public static final String WARNING_TRACE_NAME = "WARNING";
    public static final int ERROR             = 3;
    public static final String ERROR_TRACE_NAME = "ERROR";
    public static final int CRITICAL          = 2;
    public static final String CRITICAL_TRACE_NAME = "CRITICAL";
    public static final int ALERTS            = 1;
    public static final String ALERTS_TRACE_NAME = "ALERTS";
    /**
     * 0 is also LOWEST_LEVEL, so it is the most severe level.
     */
    public static final int EMERGENCIES       = 0; 
    public static final String EMERGENCIES_TRACE_NAME = "EMERGENCIES";
    /** <P>Lowest trace level for a Trace. */
    public static final int LOWEST_LEVEL      = 0; 
    /** <P>Highest trace level for a Trace. */
    public static final int HIGHEST_LEVEL    =  DEBUGGING; 

    /**
     * Returns true if there is at least one TraceWriter enabled for this Trace.
     *
     * @return boolean True if trace is enabled.
     **/
    public boolean isEnabled();

    /**
     * Output the given Log Message Id and trace message with this Trace.
     * The trace message will automatically have a newline appended to it.
     *
     * @param lmid        Log Message Id to print.
     * @param traceString The trace message to print.
     **/
    public void println(String lmid, String traceString);
        
    /**
     * Output the given trace with this Trace.
     * The trace string will automatically have a newline appended to it.
     *
     * @param traceString The trace string to print.
     **/
    public void println(String traceString);

    /**
     * Output the given Object with this Trace.
     * The Object will automatically have its toString() method called and have 
     * a newline appended to it.
     *
     * @param traceObject Object to print. 
     **/
    public void println(Object traceObject);

    /**
     * Output the given Object with this Trace.
     * The Object.toString() method called output will automatically have a 
     * newline appended to it.
     *
     * @param lmid        Log Message Id to print.
     * @param traceObject The Object to print.
     **/
    public void println(String lmid, Object traceObject);

    /**
     * Returns the name of this Trace.
     */
    public String getName();
    /**
     * Sets the mnemonic used by this Trace when no other one is given.
     */
    public void setDefaultMnemonic(String mnemonic);
    /**
     * Returns the trace level, one of the constants above.
     */
    public int getType();
    public String getSubFacility();
}
