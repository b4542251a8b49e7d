/*
 * Runs device work on its own thread: each queued DeviceObsReg either carries a registration
 * change or, with no event, asks for a plain line reload. For a registered event it loads the
 * device's lines, marks the device registered, lets the provider apply the event and then calls
 * the observer; for an unregistered event it only calls the observer. A plain reload refreshes the
 * lines and then drops the device's name from the provider's PUC map, whatever the outcome.
 * CCNExceptions are only traced, and line loading is skipped once the provider is shutting down.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.ICCNProviderEvents;
import com.cisco.cti.client.TimeoutException;

class Provider$DeviceLineUpdateThread extends com.cisco.cti.util.MessageThread
{
    private final Provider provider;
    Provider$DeviceLineUpdateThread(Provider var_provider)
    {
        super(var_provider + " DeviceLineUpdateThread"
            , var_provider.traceModule.ctiImplDebug
            , var_provider.traceModule.miscDebug);
        provider = var_provider;
    }
    /**
     * Handles one queued message at a time; anything other than a DeviceObsReg is traced as an
     * error and dropped.
     */
    protected final void messageReceived(Object obj)
    {
        if (obj instanceof Provider$DeviceObsReg)
        {
            Provider$DeviceObsReg deviceObsEvent = (Provider$DeviceObsReg)obj;
            Device rcDevice = deviceObsEvent.dev;
            ICCNProviderEvents rcObserver = deviceObsEvent.obs;
            // A non-null event selects the registration path; an event that is neither the
            // registered nor the unregistered type falls through with no action.
            if (deviceObsEvent.regUnRegEv != null)
            {
                com.cisco.cti.protocol.DeviceRegisteredEvent rcRegisteredEvent;
                if ((deviceObsEvent.regUnRegEv instanceof com.cisco.cti.protocol.DeviceRegisteredEvent) &&
                    ((rcRegisteredEvent = (com.cisco.cti.protocol.DeviceRegisteredEvent)deviceObsEvent.regUnRegEv) != null))
                {
                    try
                    {
                        // The order matters: lines are loaded before the device is marked
                        // registered and before applyRegisteredEvent, and the observer hears of it
                        // last. If updateLines throws, the remaining steps and the callback are
                        // all skipped and the exception is only traced.
                        if (!Provider.isShuttingDown(provider))
                        {
                            // Load the device lines.
                            rcDevice.updateLines();

                            // Set the device as registered.
                            rcDevice.setRegistered(true);

                            // Register the device's lines with the provider.
                            provider.applyRegisteredEvent(rcDevice, rcRegisteredEvent);
    
                            rcObserver.DeviceRegistered(rcDevice
                                ,rcRegisteredEvent.reason
                                ,rcRegisteredEvent.loginUserID.unicodedisplayName
                                , rcRegisteredEvent.registrationType, rcRegisteredEvent.unicodeEnabled
                                , rcRegisteredEvent.deviceInfo.locale, rcRegisteredEvent.ctiControl);
                        }
                    }
                    catch (CCNException ccnEx) 
                    {
                        // Timeouts and other CCNExceptions differ only in the trace text; neither
                        // is rethrown, so the thread goes on to the next message.
                        if (ccnEx  instanceof TimeoutException)
                        {
                            if (provider.traceModule.ctiImplDebugTraceEnabled())
                            {
                                provider.traceModule.ctiImplDebugTrace(this
                                    + " Timeout exception while device line update: "
                                    + ccnEx);
                            }
                        }
                        else
                        {
                            if (provider.traceModule.ctiImplDebugTraceEnabled())
                            {
                                provider.traceModule.ctiImplDebugTrace(this
                                    + " Caught exception while device line update: "
                                    + ccnEx);
                            }
                        } 
                    }    
                }
                else if (deviceObsEvent.regUnRegEv instanceof com.cisco.cti.protocol.DeviceUnregisteredEvent)
                {
                    //Device has been Unregistered lets call DeviceUnRegistered Event.
                    com.cisco.cti.protocol.DeviceUnregisteredEvent rcUnregisteredEvent;
                    // Unlike the registered path, this callback has no shutdown check and no
                    // catch, so an exception from the observer leaves messageReceived.
                    rcUnregisteredEvent = (com.cisco.cti.protocol.DeviceUnregisteredEvent)deviceObsEvent.regUnRegEv;
                    // Now call the Device UnRegistered event.
                    rcObserver.DeviceUnregistered(rcDevice, 
                        rcUnregisteredEvent.reason, 
                        rcUnregisteredEvent.loginUserID.unicodedisplayName);
                }
             }
            else if (rcDevice != null)
            {
                // Reached with no event and a non-null device, which means a plain line reload; a
                // null device with a null event is ignored. The finally block removes the device
                // name from the PUC map whether the reload ran, was skipped for shutdown, or
                // threw.
                try 
                {
                    // Load the device lines.
                     if (!Provider.isShuttingDown(provider))
                        rcDevice.updateLines();
                } 
                catch (CCNException   ccnEx) 
                {
                    if (ccnEx  instanceof TimeoutException)
                    {
                        if (provider.traceModule.ctiImplDebugTraceEnabled())
                        {
                             provider.traceModule.ctiImplDebugTrace(this
                                + " Timeout exception while device line update: "
                                + ccnEx);
                        }
                    }
                    else
                    {
                        if (provider.traceModule.ctiImplDebugTraceEnabled())
                        {
                            provider.traceModule.ctiImplDebugTrace(this
                                + " Caught exception while device line update: "
                                + ccnEx);
                        }
                    }
                } 
                finally 
                {
                     // Remove from map.
                    Provider.getDevicePucMap(provider).remove(rcDevice.getName());
                }
            }
        }
        else
        {
            if (provider.traceModule.ctiImplDebugTraceEnabled())
                provider.traceModule.ctiImplDebugTrace(this + " Object passed to DeviceLineUpdateThread is not valid; ERROR!");
        }
    }
}
