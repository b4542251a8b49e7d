// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

import javax.telephony.Terminal;

public interface TermEv extends Ev {
    Terminal getTerminal();
}
