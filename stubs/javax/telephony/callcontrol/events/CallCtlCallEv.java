// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.events;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.events.CallEv;

public interface CallCtlCallEv extends CallCtlEv, CallEv {
    Address getCallingAddress();
    Terminal getCallingTerminal();
    Address getCalledAddress();
    Address getLastRedirectedAddress();
}
