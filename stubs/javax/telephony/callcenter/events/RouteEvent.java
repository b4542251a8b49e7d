// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter.events;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.callcenter.RouteAddress;

public interface RouteEvent extends RouteSessionEvent {
    RouteAddress getCurrentRouteAddress();
    Address getCallingAddress();
    Terminal getCallingTerminal();
}
