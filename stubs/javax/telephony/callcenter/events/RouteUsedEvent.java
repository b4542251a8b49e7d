// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter.events;

import javax.telephony.Address;
import javax.telephony.Terminal;

public interface RouteUsedEvent extends RouteSessionEvent {
    Address getRouteUsed();
    Address getCallingAddress();
    Terminal getCallingTerminal();
}
