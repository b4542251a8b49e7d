/*
 * Reports fixed capabilities for an address under both the core and call-control capability
 * interfaces. Forwarding can be read, set and cancelled, and the address can be observed, but
 * do-not-disturb cannot be read or set.
 */
package com.cisco.jtapi;

import javax.telephony.callcontrol.capabilities.CallControlAddressCapabilities;
import javax.telephony.capabilities.AddressCapabilities;

class IntraProviderAddress$AddrCaps implements AddressCapabilities, CallControlAddressCapabilities
{
    public final boolean canGetForwarding() {
        return true;
    }

    public final boolean canSetForwarding() {
        return true;
    }

    public final boolean canGetMessageWaiting() {
        return false;
    }

    /**
     * Message waiting can be set here even though canGetMessageWaiting reports false.
     */
    public final boolean canSetMessageWaiting() {
        return true;
    }

    public final boolean canGetDoNotDisturb() {
        return false;
    }

    public final boolean canSetDoNotDisturb() {
        return false;
    }

    public final boolean canCancelForwarding() {
        return true;
    }

    public final boolean isObservable() {
        return true;
    }

}
