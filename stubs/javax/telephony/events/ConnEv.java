// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

import javax.telephony.Connection;

public interface ConnEv extends CallEv {
    Connection getConnection();
}
