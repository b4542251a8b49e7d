package com.cisco.services.tracing;

/**
 * A Trace object is used to print trace messages. 
 * They are the main interface to Trace. The TraceManager hands out Trace objects 
 * through a few convenience methods.
 *
 * <P>Puts trace messages denoted by a particular level.
 *
 * <P>If the trace is filtered then the message is ignored. 
 * Filtering is accomplished via trace levels. For example, 
 * The trace level ERROR would be used for trace messages that 
 * indicate that some action has occured that is an error case. 
 * The INFORMATIONAL level is used for trace messages that provide 
 * general information that might be needed to support 
 * troubleshooting. 
 *
 * <P>The allowed levels are found in the Trace interface.
 *
 * <P>One should always set the appropriate level to trace with. For the 
 * heaviest messages, one should use various forms of DEBUGGING as appropriate.
 *
 * <P>Strings traced with a trace are sent to each of the TraceWriters associated
 *    with the Trace, provided the Trace is enabled for that particular trace level.
 *
 * @see TraceWriter
 * @see TraceWriterManager
 * @see TraceManager
 **/

public interface UnconditionalTrace extends Trace
{
}
