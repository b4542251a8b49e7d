package com.cisco.services.tracing;

import com.cisco.cti.util.VectorLight;
import com.cisco.services.tracing.implementation.TraceManagerImpl;
import com.cisco.services.tracing.implementation.TraceWriterManagerImpl;

import java.util.Enumeration;

/**
 * TraceManagerFactory - Static factory to instantiate a Facility, and assign it
 * trace writers.
 **/
public class TraceManagerFactory {
    /**
     * Modules are only ever added, never removed, so registered modules are kept for the life of
     * the JVM.
     */
    static VectorLight modules = new VectorLight();
    
    private TraceManagerFactory() {
    }
    
    /**
     * Construct a new Facility of the given name, with the given TraceWriters.
     * @return TraceManager that was constructed.
     **/
    public static final com.cisco.services.tracing.TraceManager registerModule(TraceModule module, String [] subFacilities, TraceWriterManager mgr) {
        synchronized(modules) {
            // A module registered twice is listed twice; each call also creates a new
            // TraceManager.
            modules.addElement(module);
        }

        // A null subFacilities is passed straight through to TraceManagerImpl.
        return new TraceManagerImpl(module.getTraceModuleName(), subFacilities, mgr);
    }
    
    /**
     * Construct a new Facility with the given name, with the given TraceWriters.
     * @return TraceManager that was constructed.
     **/
    public static final com.cisco.services.tracing.TraceManager registerModule(TraceModule module, TraceWriterManager mgr) {
        return registerModule(module, null, mgr);
    }

    /**
     * Construct a new Facility with the given name, with a single default TraceWriter Manager
     *
     * @return TraceManager that was constructed.
     **/
    public static final com.cisco.services.tracing.TraceManager registerModule(TraceModule module) {
        return registerModule(module, new TraceWriterManagerImpl());
    }

    /**
     * Return an Enumeration of the registered Facilities associated with this JVM.
     * @return Enumeration of currently registered Facility objects.
     **/
    public static final Enumeration getModules() {
        synchronized(modules) {
            // The enumeration is created under the lock, but it is read later without the lock.
            return modules.elements();
        }
    }
}
