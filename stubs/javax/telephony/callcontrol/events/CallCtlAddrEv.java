// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.events;

import javax.telephony.events.AddrEv;

public interface CallCtlAddrEv extends CallCtlEv, AddrEv {
}
