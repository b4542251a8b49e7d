package com.cisco.jtapi;

import javax.telephony.callcenter.capabilities.RouteAddressCapabilities;
import javax.telephony.callcontrol.capabilities.CallControlAddressCapabilities;
import javax.telephony.capabilities.AddressCapabilities;

/**
 * Fixed address capabilities. Observing and routing are reported as supported; forwarding,
 * do-not-disturb and message waiting always answer false. The class holds no state, so every
 * instance gives the same answers.
 */
final class ProviderImpl$StaticAddrCaps
          implements AddressCapabilities,
            CallControlAddressCapabilities,
            RouteAddressCapabilities
{
    /**
     * Answers whether the service provider supports the ability to register
     * an <code>AddressObserver</code> on an <code>Address</code> to receive
     * <code>AddressEv</code>s through the <code>AddressObserver</code> method
     * <code>addressChangedEv</code>.
     * @return <code>true</code>
     */
    public final boolean isObservable() { return true; }

    /**
     * Answers whether the service provider allows call forwarding to be
     * set on an <code>Address</code>.
     * @return <code>false</code>
     */
    public final boolean canSetForwarding() { return false; }

    /**
     * Answers whether the service provider allows the call forwarding
     * settings on an <code>Address</code> to be retrieved.
     * @return <code>false</code>
     */
    public final boolean canGetForwarding() { return false; }

    /**
     * Answers whether the service provider allows call forwarding on an
     * <code>Address</code> to be cancelled.
     * @return <code>false</code>
     */
    public final boolean canCancelForwarding() { return false; }

    /**
     * Answers whether the service provider allows the do not
     * disturb setting on an <code>Address</code> to be retrieved.
     * @return <code>false</code>
     */
    public final boolean canGetDoNotDisturb() { return false; }

    /**
     * Answers whether the service provider allows the do not
     * disturb setting on an <code>Address</code> to be modified.
     * @return <code>false</code>
     */
    public final boolean canSetDoNotDisturb() { return false; }

    /**
     * Answers whether the service provider allows the message waiting
     * indicator on an <code>Address</code> to be retrieved.
     * @return <code>false</code>
     */
    public final boolean canGetMessageWaiting() { return false; }

    /**
     * Answers whether the service provider allows the message waiting
     * indicator on an <code>Address</code> to be set.
     * @return <code>false</code>
     */
    public final boolean canSetMessageWaiting() { return false; }

    /**
     * Answers whether calls can be routed.
     * @return <code>true</code>
     */
    public final boolean canRouteCalls() { return true; }

} // end of final class ProviderImpl$StaticAddrCaps
