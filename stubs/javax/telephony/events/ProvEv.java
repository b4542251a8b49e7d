// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

import javax.telephony.Provider;

public interface ProvEv extends Ev {
    Provider getProvider();
}
