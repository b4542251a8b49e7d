package com.cisco.services.CAPFClient.client;

import com.cisco.services.CAPFClient.client.implementation.TraceModuleImpl;

/**
 * <code>CAPFTraceModule</code> is a extension of class <code>TraceModuleImpl</code>
 */
public final class CAPFTraceModule extends TraceModuleImpl {

    /**
     * Constructs the trace module
     * @param name The name of this module(for example, CAPF).
     *
     */
    public CAPFTraceModule(String name){
        // The name is passed unchanged to the trace module base.
        super(name);
    }
}
