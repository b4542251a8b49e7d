package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProviderCapabilities;

import javax.telephony.callcenter.capabilities.CallCenterProviderCapabilities;

/**
 * Provider capabilities. Some answers are hard-coded; the others come from flags that package code
 * or callers set after construction.
 */
final public class ProviderCapabilitiesImpl
                    extends Capabilities
                    implements CiscoProviderCapabilities,
                               CallCenterProviderCapabilities
{
    /**
     * Every flag starts false, so a capability reads as unsupported until its setter runs.
     */
    private boolean observeAnyTerminal,
                    monitorParkDNs,
                    modifyCallingParty,
                    record,
                    monitor,
                    supportIPv6,
                    connectedTransferConference,
                    observeTerminalsWithRollOverMode,
                    autoPickup;

    public final boolean canObserveAnyTerminal()
    {
        return observeAnyTerminal;
    }

    /**
     * Package-private, unlike most setters here, so only code in this package can change this
     * answer.
     */
    final void setCanObserveAnyTerminal(boolean a)
    {
        observeAnyTerminal = a;
    }

    /**
     * Package-private as well; canMonitorParkDNs returns whatever was last stored here.
     */
    final void setCanMonitorParkDNs(boolean a)
    {
        monitorParkDNs = a;
    }
    
    /**
     * Change the value returned by {@link #canSupportIPv6()}.
     */
    final void setCanSupportIPv6(boolean tf)
    {
        supportIPv6 = tf;
    }

    /**
     * Always true. The two ACD queries below always return false, and no setter can change any of
     * the three.
     */
    public final boolean canGetRouteableAddresses()
    {
        return true;
    }

    public final boolean canGetACDAddresses()
    {
        return false;
    }

    public final boolean canGetACDManagerAddresses()
    {
        return false;
    }

    public final boolean canMonitorParkDNs()
    {
        return monitorParkDNs;
    }
    
    /** 
     * Answers whether the service provider allows the calling party of a
     * <code>Call</code> to be modified.
     *<p>
     * @return <code>true</code> if the user can modify the calling party
     *         name, otherwise <code>false</code>.
     */ 
    public final boolean canModifyCallingParty()
    {
        return modifyCallingParty;
    }

    /** 
     * Change the value returned by {@link #canModifyCallingParty}.
     */
    public final void setCanModifyCallingParty(boolean f)
    {
        modifyCallingParty = f;
    }

    /**
     * Public, so code outside the package can also change what canMonitor returns.
     */
    public final void setCanMonitor(boolean r)
    {
        monitor = r;
    }

    /**
     * Indicates whether monitoring is allowed.
     *<p>
     * @return <code>true</code> if the user can monitor, otherwise
     *         <code>false</code>
     */
    public final boolean canMonitor()
    {
        return monitor;
    }

    /**
     * Change the value returned by {@link #canRecord()}.
     */
    public final void setCanRecord(boolean r)
    {
        record = r;
    }

    //  Cisco Extensions
    /**
     * Indicates whether recording of calls is allowed.
     *<p>
     * @return <code>true</code> if the user can record calls, otherwise
     *         <code>false</code>
     */
    public final boolean canRecord()
    {
        return record;
    }

    /**
     * Indicate if the cti supports IPv6.
     *
     * @return boolean <code>true</code> if the ctiserver supports IPv6,
     *                 <code>false</code> otherwise.
     */
    public final boolean canSupportIPv6()
    {
        return supportIPv6;
    }

    /**
     * Change the value returned by {@link #canSupportConnectedTransferConference}.
     */
    public final void setCanSupportConnectedTransferConfernece(boolean tf)
    {
        connectedTransferConference = tf;
    }

    /**
     * Method to check if connected transfer and conference is supported
     * by the CM node.
     *
     * @return boolean <code>true</code> if connected transfer and conference
     *                 is supported, <code>false</code> otherwise.
     */
    public final boolean canSupportConnectedTransferConference()
    {
        return connectedTransferConference;
    }

    /**
     * Change the value returned by {@link #canObserveTerminalsWithRollOverMode}.
     */
    public final void setCanObserveTerminalsWithRollOverMode(boolean tf)
    {
        observeTerminalsWithRollOverMode = tf;
    }

    /**
     * Method to check if terminals can be observed in roll over mode.
     *
     * @return boolean <code>true</code> if terminals can be observed with
     *                 roll over mode, <code>false</code> otherwise.
     */
    public final boolean canObserveTerminalsWithRollOverMode()
    {
        return observeTerminalsWithRollOverMode;
    }

    /**
     * Change the value returned by {@link #canAutoPickup}.
     */
    public final void setCanAutoPickup(boolean ap)
    {
        autoPickup = ap;
    }

    /**
     * Method to check if auto pickup is supported by the CM node.
     * @return boolean <code>true</code> if the CM node supports auto_pickup,
     *                 <code>false</code> otherwise.
     */
    public final boolean canAutoPickup()
    {
        return autoPickup;
    }

    /**
     * Only package code can construct this; every flag is false until its setter is called.
     */
    ProviderCapabilitiesImpl()
    {
        super(true);
    }

} // end of final public class ProviderCapabilitiesImpl
