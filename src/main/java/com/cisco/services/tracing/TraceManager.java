package com.cisco.services.tracing;

import java.util.Enumeration;

/**
 * The central management piece has the following responilities:
 *
 * <UL>
 *   <LI>Maintain the definition of what trace levels apply to each trace.
 *   <LI>Maintain the TraceWriter-closure state according to whether each trace is
 *       open or closed.
 *   <LI>Provide the necessary mechanism for each trace object to print
 *       its data to every TraceWriter that is enabled.
 * </UL>
 *
 * @see Trace
 * @see TraceWriter
 **/

public interface TraceManager
{
    /**
     * Produce a new Trace of the specified level.
     *
     * @param level The level of the Trace to create.
     * This field must be one of the levels defined in Trace.
     *
     * @return ConditionalTrace The Trace that was created.
     * We return the interface type, rather than the underlying class
     * within TraceImpl, to disable users from calling methods
     * on it not suited for them. This way, the interface designates
     * specific requirements/functionality suitable for a Trace user.
     **/
    public ConditionalTrace getConditionalTrace(int level);


    /**
     * Produce a new Trace of the specified level and sub-facility name.
     *
     * @param facility The sub-facility name to use.
     *
     * @param level The level of the Trace to create.
     * This field must be one of the levels defined in Trace.
     *
     * @return ConditionalTrace The Trace that was created.
     * We return the interface type, rather than the underlying class
     * within TraceImpl, to disable users from calling methods
     * on it not suited for them. This way, the interface designates
     * specific requirements/functionality suitable for a Trace user.
     **/
    public ConditionalTrace getConditionalTrace(String facility, int level);

    /**
     * Produce a new UnconditionalTrace of the specified level.
     *
     * @param level The level of the Trace to create.
     * This field must be one of the levels defined in Trace.
     *
     * @return UnconditionalTrace The Trace that was created.
     * We return the interface type, rather than the underlying class
     * within TraceImpl, to disable users from calling methods
     * on it not suited for them. This way, the interface designates
     * specific requirements/functionality suitable for a Trace user.
     **/
    public UnconditionalTrace getUnconditionalTrace(int level);


    /**
     * Produce a new Trace of the specified level and sub-facility name
     *
     * @param facility The sub-facility name to use.
     *
     * @param level The level of the Trace to create.
     * This field must be one of the levels defined in Trace.
     *
     * @return UnconditionalTrace The Trace that was created.
     * We return the interface type, rather than the underlying class
     * within TraceImpl, to disable users from calling methods
     * on it not suited for them. This way, the interface designates
     * specific requirements/functionality suitable for a Trace user.
     **/
    public UnconditionalTrace getUnconditionalTrace(String facility, int level);


    /**
     * Get the aggregate TraceWriterManager used by this TraceManager.
     * To manipulate the TraceWriters, use the methods on TraceWriterManager
     *
     * @see com.cisco.services.tracing.TraceWriterManager
     *
     * @return TraceWriterManager the current trace writer manager.
     **/
    public TraceWriterManager getTraceWriterManager();

    /**
     * Setter for this Trace Manager's Trace Writer Manager.
     *
     * @param mgr The TraceWriterManager to assign to this TraceManager.
     **/
    public void setTraceWriterManager(TraceWriterManager mgr);

    /**
     * Removes the given Trace from those this manager keeps.
     */
    public void removeTrace(com.cisco.services.tracing.Trace t);
    
    /**
     * Return the Traces managed by this TraceManager.
     * @return Enumeration of Traces.
     **/
    public Enumeration getTraces();

    /**
     * Enable all Traces in the manager.
     */
    public void enableAll();

    /**
     * Disable all Traces in the manager.
     */
    public void disableAll();


    /**
     * Get the facility using this TraceManager.
     *
     * @return String the facility name.
     **/
    public String getName();

    /**
     * Turn time-stamping ON.
     **/
    public void enableTimeStamp();

    /**
     * Turn time-stamping OFF.
     **/
    public void disableTimeStamp();

    /**
     *  Get the subfacilities implemented for this TraceManager.
     **/
    public String[] getSubFacilities();
    
    /**
     *  Set the implemented subfacilities for this TraceManager.
     **/
    public void setSubFacilities(String names[]);
    
    /**
     * Add subfacilities implemented for this TraceManager.
     *
     * @param s Names of subfacilities to add if they do not already exist.
     **/
    public void addSubFacilities(String s[]);

    /**
     *  Set the ONLY subfacility implemented for this TraceManager.
     **/
    public void setSubFacility(String name);
    
    /**
     * Add a subfacility implemented for this TraceManager.
     *
     * @param s Name of subfacility to add if it does not already exist.
     **/
    public void addSubFacility(String s);
}
