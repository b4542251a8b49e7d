// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.media;

import javax.telephony.CallObserver;

public interface MediaCallObserver extends CallObserver {
}
