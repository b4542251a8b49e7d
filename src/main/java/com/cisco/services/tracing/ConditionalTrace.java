package com.cisco.services.tracing;

/**
 * Conditional Trace.
 */
public interface ConditionalTrace extends Trace
{
    /**
    * Enables this trace
    */
    public void enable();

    /**
    * Disables this trace
    */
    public void disable();

}
