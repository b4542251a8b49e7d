// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.CallObserver;

public interface CallCenterCallObserver extends CallObserver {
}
