package com.cisco.services.tracing;

/**
 * An interface to receive tracing. e.g.:
 *
 * <CODE><PRE>
 * class MyTraceModule implements TraceModule {
 *     protected TraceManager traceManager;
 *     protected String name;
 *
 *     public MyTraceModule(String moduleName) {
 *         name = moduleName;
 *       
 *         traceManager =
 *             TraceManagerFactory.registerModule(this);
 *     }
 *
 *     public TraceManager getTraceManager() {
 *         return traceManager;
 *     }
 *
 *     public String getTraceModuleName() {
 *         return name;
 *     }
 * }
 * </PRE></CODE>
 **/
public interface TraceModule {

    /**
     * A TraceManager is the interface to setting trace properties
     * @return TraceManager
     **/
    public TraceManager getTraceManager();

    /**
     * Returns the name of this trace module.
     * @return String
     **/
    public String getTraceModuleName();
}
