/*
 * Drains the provider's queue of protocol events on its own thread and routes each one to its
 * target. Call events go to the call found by call and line IDs, line events to the line table
 * entry, device events to the device table entry, and provider events to the provider; a missing
 * target is only traced. A NewCallEvent with both line IDs zero is a call-tag leg and is closed at
 * once. initialize takes wakeup and statistics settings from the provider, and statisticsGathered
 * raises a warning alarm when the queue grows too deep.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.util.ThrowableHandler;

class Provider$EventThread extends com.cisco.cti.util.MessageThread
{
    final int statisticsReportingInterval = 100;
    private final Provider provider;
    Provider$EventThread(Provider var_provider)
    {
        super(var_provider + " EventThread"
            , var_provider.traceModule.ctiImplDebug
            , var_provider.traceModule.miscDebug);
        provider = var_provider;
    }
    /**
     * Copies the periodic-wakeup and statistics settings from the provider, turns on message
     * batching and always returns true.
     */
    protected final boolean initialize()
    {
        setPeriodicWakeupEnabled(Provider.isPeriodicWakeupEnabled(provider));
        setPeriodicWakeupInterval(Provider.getPeriodicWakeupInterval(provider));
        setCollectStatistics(Provider.isCollectStatistics(provider));
        setStatisticsReportingInterval(statisticsReportingInterval);
        setBatchMessages(true);
        return true;
    }
    /**
     * The max queue depth is traced when debug tracing is on, and it alarms once it reaches the
     * provider's threshold: with a threshold of 500, a max of 500 alarms but 499 does not.
     */
    protected final void statisticsGathered(int max)
    {
        if (provider.traceModule.ctiImplDebugTraceEnabled())
            provider.traceModule.ctiImplDebugTrace(
                this + " event queue statistics:"
                + " max queue depth: " + max);
        if (max >= Provider.getQueueDepthAlarmThreshold(provider))
            provider.traceModule.sendWarningAlarm(Provider.getAlarmCategory(provider)
                , Provider.getAlarmCode(provider)
                , "max queue depth: " + max);
    }
    protected final void messageReceived(Object obj)
    {
        // Only the trace happens here; an object matching none of the four types below is dropped
        // silently.
        if (obj instanceof com.cisco.cti.protocol.Event)
        {
            if (provider.traceModule.ctiImplDebugTraceEnabled())
                provider.traceModule.ctiImplDebugTrace(this + " handling event " + ((com.cisco.cti.protocol.Event)obj).toShortString());
        }

        // The branches are tested in order, so an object that is an instance of more than one
        // event type is handled only by the first one that matches.
        if (obj instanceof com.cisco.cti.protocol.CallEvent)
        {
            com.cisco.cti.protocol.CallEvent rcEv = (com.cisco.cti.protocol.CallEvent)obj;
            // The call is looked up by both its call IDs and its line IDs; a null result means the
            // call is unknown, and the event is only traced.
            Call rcCall = provider.findCall(
                rcEv.callCallManagerID
                , rcEv.callLegID
                , rcEv.lineID
                , rcEv.lineCallManagerID);
            if (rcCall != null)
            {
                // With exception catching on, any Throwable from a handler goes to
                // logApplicationException and the thread carries on; with it off, the Throwable
                // leaves messageReceived. Lines, devices and provider events use the same pattern.
                if (Provider.isCatchingExceptions(provider))
                {
                    try
                    {
                        rcCall.handleEvent(rcEv);
                    }
                    catch (Throwable e)
                    {
                        provider.logApplicationException(e);
                    }
                }
                else
                {
                    rcCall.handleEvent(rcEv);
                }
            }
            else if (provider.traceModule.ctiImplDebugTraceEnabled())
            {
                provider.traceModule.ctiImplDebugTrace(
                    this + " invalid call handle : ("
                    + rcEv.callCallManagerID + "/" + rcEv.callLegID + ")");
            }
        }
        else if (obj instanceof com.cisco.cti.protocol.LineEvent)
        {
            com.cisco.cti.protocol.LineEvent rcEv = (com.cisco.cti.protocol.LineEvent)obj;
            // Both line IDs zero mark a call-tag leg with no line to deliver to. Only a
            // NewCallEvent gets a reaction; any other line event with zero IDs is dropped.
            if (rcEv.lineCallManagerID == 0 && rcEv.lineID == 0)
            {
                if (obj instanceof com.cisco.cti.protocol.NewCallEvent)
                {
                    com.cisco.cti.protocol.NewCallEvent rcNewCallEv = (com.cisco.cti.protocol.NewCallEvent)obj;
                    // This is a call-tag call, close it.
                    if (provider.traceModule.ctiDebugTraceEnabled())
                        provider.traceModule.ctiDebugTrace(this + " closing unused call-tag call leg ["
                        + rcNewCallEv.callCallManagerID + "/" + rcNewCallEv.callLegID + "]");
                    try
                    {
                        // The request passes 0 for both line fields, so the leg is identified by
                        // its call manager and leg IDs alone.
                        provider.sendMessage(new com.cisco.cti.protocol.CallCloseRequest(
                            provider.getProviderId()
                            , 0, 0
                            , rcNewCallEv.callCallManagerID
                            , rcNewCallEv.callLegID));
                    }
                    catch (Throwable x)
                    {
                        // A failed close is traced but not rethrown, so one bad leg does not stop
                        // event handling.
                        ThrowableHandler.check(this.toString(), x, provider.traceModule.ctiImplDebug);
                        if (provider.traceModule.ctiDebugTraceEnabled())
                            provider.traceModule.ctiDebugTrace(this + " caught exception closing unused call-tag call leg ["
                            + rcNewCallEv.callCallManagerID + "/" + rcNewCallEv.callLegID + "]: " + x.toString());
                    }
                }
            }
            else
            {
                // A LineHandle built from the event's IDs is the lookup key; no match means the
                // line is unknown, and the event is only traced.
                Line rcLine = Provider.getLineTable(provider).find(
                    new LineHandle(rcEv.lineCallManagerID, rcEv.lineID));
                if (rcLine != null)
                {
                    if (Provider.isCatchingExceptions(provider))
                    {
                        try
                        {
                            rcLine.handleEvent(rcEv);
                        }
                        catch (Throwable e)
                        {
                            provider.logApplicationException(e);
                        }
                    }
                    else
                    {
                        rcLine.handleEvent(rcEv);
                    }
                }
                else if (provider.traceModule.ctiDebugTraceEnabled())
                {
                    provider.traceModule.ctiDebugTrace(
                        this + " invalid line handle: ("
                        + rcEv.lineCallManagerID + "/" + rcEv.lineID + ")");
                }
            }
        }
        else if (obj instanceof com.cisco.cti.protocol.DeviceEvent)
        {
            com.cisco.cti.protocol.DeviceEvent rcEv = (com.cisco.cti.protocol.DeviceEvent)obj;
            Device rcDevice = Provider.getDeviceTable(provider).getDeviceByHandle(
                new DeviceHandle(rcEv.deviceCallManagerID, rcEv.deviceID));
            if (rcDevice != null)
            {
                if (Provider.isCatchingExceptions(provider))
                {
                    try
                    {
                        rcDevice.dispatchEvent(rcEv);
                    }
                    catch (Throwable e)
                    {
                        provider.logApplicationException(e);
                    }
                }
                else
                {
                    rcDevice.dispatchEvent(rcEv);
                }
            }
            else if (provider.traceModule.ctiDebugTraceEnabled())
            {
                provider.traceModule.ctiDebugTrace(
                    this + " invalid device handle: ("
                    + rcEv.deviceCallManagerID + "/" + rcEv.deviceID + ")");
            }
        }
        else if (obj instanceof com.cisco.cti.protocol.ProviderEvent)
        {
            // Provider-level events need no lookup and go straight to the provider.
            com.cisco.cti.protocol.ProviderEvent ev = (com.cisco.cti.protocol.ProviderEvent)obj;
            if (Provider.isCatchingExceptions(provider))
            {
                try
                {
                    provider.handleProviderEvent(ev);
                }
                catch (Throwable e)
                {
                    provider.logApplicationException(e);
                }
            }
            else
                provider.handleProviderEvent(ev);
        }
    }
}
