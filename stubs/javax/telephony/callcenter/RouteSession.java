// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.MethodNotSupportedException;

public interface RouteSession {
    RouteAddress getRouteAddress();
    void selectRoute(String[] routeSelected) throws MethodNotSupportedException;
    void endRoute(int errorValue);
}
