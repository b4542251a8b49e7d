// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.*;

public interface CallCenterProvider extends Provider {
    RouteAddress[] getRouteableAddresses() throws MethodNotSupportedException;
    ACDAddress[] getACDAddresses() throws MethodNotSupportedException;
    ACDManagerAddress[] getACDManagerAddresses() throws MethodNotSupportedException;
}
