// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.*;

public interface RouteAddress extends Address {
    void registerRouteCallback(RouteCallback routeCallback) throws ResourceUnavailableException, MethodNotSupportedException;
    void cancelRouteCallback(RouteCallback routeCallback) throws MethodNotSupportedException;
    RouteCallback[] getRouteCallback() throws MethodNotSupportedException;
    RouteSession[] getActiveRouteSessions() throws MethodNotSupportedException;
}
