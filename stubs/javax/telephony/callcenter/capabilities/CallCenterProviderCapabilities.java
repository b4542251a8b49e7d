// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter.capabilities;

import javax.telephony.capabilities.ProviderCapabilities;

public interface CallCenterProviderCapabilities extends ProviderCapabilities {
    boolean canGetRouteableAddresses();
    boolean canGetACDAddresses();
    boolean canGetACDManagerAddresses();
}
