// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.events;

import javax.telephony.callcontrol.CallControlForwarding;

public interface CallCtlAddrForwardEv extends CallCtlAddrEv {
    int ID = 201;
    CallControlForwarding[] getForwarding();
}
