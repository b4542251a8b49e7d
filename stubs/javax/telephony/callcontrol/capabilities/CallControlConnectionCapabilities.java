// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.capabilities;

import javax.telephony.capabilities.ConnectionCapabilities;

public interface CallControlConnectionCapabilities extends ConnectionCapabilities {
    boolean canRedirect();
    boolean canAddToAddress();
    boolean canAccept();
    boolean canReject();
    boolean canPark();
}
