// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.Address;

public interface ACDAddress extends Address {
}
