// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.media.events;

import javax.telephony.events.TermConnEv;

public interface MediaTermConnEv extends TermConnEv {
    int getMediaCause();
}
