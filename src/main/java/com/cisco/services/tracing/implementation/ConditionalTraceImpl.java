package com.cisco.services.tracing.implementation;

import com.cisco.services.tracing.ConditionalTrace;

/**
 * ConditionalTrace implementation class.  Supports unit-granularity tracing
 * via enable()/disable() calls.
 */
public final class ConditionalTraceImpl extends TraceImpl implements ConditionalTrace  {
    /**
     * Per-trace switch; output also needs the manager to report an enabled writer, so true here
     * alone does not make the trace print.
     */
    private boolean enabled;

    /**
     * Package-private constructor
     * @param manager TraceManagerImpl that owns this trace
     * @param subFacility name of the Unit
     * @param type level of this trace
     * @param enabled is this trace enabled? 
     */
    ConditionalTraceImpl(TraceManagerImpl manager, String subFacility, int type, boolean enabled) {
        super(manager, subFacility, type);
        this.enabled = enabled;
    }

    /**
     * Package-private constructor, where trace is enabled by default
     * @param manager TraceManagerImpl that owns this trace 
     * @param subFacility name of the Unit
     * @param type level of this trace
     */
    ConditionalTraceImpl(TraceManagerImpl manager, String subFacility, int type) {
        // Chains to the four-argument constructor, so traces made by
        // TraceManagerImpl.getConditionalTrace start enabled.
        this(manager, subFacility, type, true);
    }

    /**
     * Package-private constructor, where no subFacility is involved
     * @param manager TraceManagerImpl that owns this trace
     * @param type level of this trace
     * @param enabled is this trace enabled?
     */
    ConditionalTraceImpl(TraceManagerImpl manager, int type, boolean enabled) {
        super(manager, type);
        this.enabled = enabled;
    }

    /**
     * Package-private constructor, where no subFacility is involved, enabled by default
     * @param manager TraceManagerImpl that owns this trace
     * @param type level of this trace
     */
    ConditionalTraceImpl(TraceManagerImpl manager, int type) {
        // The subFacility stays null, so formatted lines carry no subfacility segment.
        this(manager, type, true);
    }

    /* (non-Javadoc)
     * @see com.cisco.services.tracing.ConditionalTrace#enable()
     */
    public final void enable() {
        enabled = true;
    }

    /* (non-Javadoc)
     * @see com.cisco.services.tracing.ConditionalTrace#disable()
     */
    public final void disable() {
        enabled = false;
    }

    /* (non-Javadoc)
     * @see com.cisco.services.tracing.ConditionalTrace#isEnabled()
     */
    public final boolean isEnabled() {
        // Both conditions must hold: enable() cannot force output when no writer is enabled, and
        // disableAll() on the manager clears only this flag.
        return (enabled && isManagerEnabled());
    }

}
