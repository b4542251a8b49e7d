package com.cisco.services.tracing.implementation;

import com.cisco.services.tracing.UnconditionalTrace;

/**
 * UnconditionalTrace implementation class
 */
public final class UnconditionalTraceImpl extends TraceImpl implements UnconditionalTrace {
    /**
     * Package-private TraceManagerImpl constructor
     * @param manager TraceManagerImpl that owns this trace
     * @param subFacility name of the Unit
     * @param type level of this trace
     */
    UnconditionalTraceImpl(TraceManagerImpl manager, String subFacility, int type) {
        super(manager, subFacility, type);
    }

    /**
     * Package-private TraceManagerImpl constructor, where no subFacility is involved
     * @param manager TraceManagerImpl that owns this trace
     * @param type level of this trace
     */
    UnconditionalTraceImpl(TraceManagerImpl manager, int type) {
        super(manager, type);
    }

    /**
     * Determine if this trace is traceable.
     * @return true if parent TraceManager is enabled, false otherwise
     */
    public final boolean isEnabled() {
        // disableAll() does not silence this trace; only disabling every writer does.
        return isManagerEnabled();
    }
}
