package com.cisco.cti.client;

import com.cisco.cti.client.implementation.TraceModuleImpl;
import com.cisco.services.alarm.AlarmManager;
import com.cisco.services.tracing.TraceWriterManager;

/**
 * Trace module for the CTI client.
 */

public final class CTITraceModule extends TraceModuleImpl
{
    /**
     * The very standard constructor that will
     * create a CTITraceModule
     *
     * @param writerManager The trace writerManager.
     */
    public
    CTITraceModule(
                    String alarmModuleName,
                    final TraceWriterManager writerManager,
                    final AlarmManager alarmManager,
                    final CtiClientProperties props)
    {
        // All arguments pass straight to TraceModuleImpl. This class adds only a final public type
        // for the CTI client trace module.
        super(alarmModuleName, writerManager, alarmManager, props);
    }
}
