// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter;

import javax.telephony.callcenter.events.*;

public interface RouteCallback {
    void routeEvent(RouteEvent event);
    void reRouteEvent(ReRouteEvent event);
    void routeUsedEvent(RouteUsedEvent event);
    void routeEndEvent(RouteEndEvent event);
}
