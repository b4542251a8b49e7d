// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

import javax.telephony.AddressObserver;

public interface CallControlAddressObserver extends AddressObserver {
}
