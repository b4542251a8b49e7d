package com.cisco.services.tracing;

/**
 * A TraceWriterManager contains a set of TraceWriter objects, and models that set
 * as a single TraceWriter using the same TraceWriter interface.
 *
 * The primary difference between a TraceWriterManager and another TraceWriter is that
 * a TraceWriterManager is typically constructed without any trace levels initially,
 * and those levels are withdrawn from the underlying aggregate set of TraceWriter
 * objects.  Conversely, setting the TraceLevels of a TraceWriterManager will
 * result in every contained TraceWriter having the same set of levels.
 *
 * If instead the Trace levels of the TraceWriterManager are empty, and a TraceWriter is
 * added to the manager, the trace levels will be retrieved from the TraceWriter and added
 * to the manager.
 *
 * In this way, individual TraceWriters can have multiple levels enabled, but levels
 * multiply enabled in multiple TraceWriters will only display once per trace.
 *
 **/
public interface TraceWriterManager extends TraceWriter {
    /**
     * Get an array of TraceWriter the manager is using.
     *
     * Note that each underlying TraceWriter maintains its own vector of levels,
     * and levels added/removed from this manager will be added/removed from the
     * underlying TraceWriters.  Thus it is legal to read the enabled trace levels
     * from each TraceWriter, but setting trace levels on the underlying objects
     * will not percolate them upwards to the manager.
     *
     * If one needs to set sets of overlapping traces, first set the levels of the
     * manager, and then add TraceWriters one at a time with the addTraceWriter method.
     *
     * @return TraceWriter[] of all the TraceWriters managed.
     **/
    public TraceWriter[] getTraceWriters();
    
    /**
     * Set the TraceWriters to be managed.  If previously managing any objects,
     * disassociate itself from all of them.
     *
     * @param tw an array of TraceWriter objects to manage.
     **/
    public void setTraceWriters(TraceWriter[] tw);

    /**
     * Add a TraceWriter to be managed.  This Trace writer will receive all Traces
     * for all levels that the manager itself is enabled.
     *
     * @param tw A TraceWriter.
     **/
    public void addTraceWriter(TraceWriter tw);
    
    /**
     * Remove a TraceWriter out of this set of managed objects.
     *
     * @param tw A TraceWriter.
     **/
    public void removeTraceWriter(TraceWriter tw);
}
