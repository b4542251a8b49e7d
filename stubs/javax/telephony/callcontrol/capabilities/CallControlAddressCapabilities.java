// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.capabilities;

import javax.telephony.capabilities.AddressCapabilities;

public interface CallControlAddressCapabilities extends AddressCapabilities {
    boolean canSetForwarding();
    boolean canGetForwarding();
    boolean canCancelForwarding();
    boolean canGetDoNotDisturb();
    boolean canSetDoNotDisturb();
    boolean canGetMessageWaiting();
    boolean canSetMessageWaiting();
}
