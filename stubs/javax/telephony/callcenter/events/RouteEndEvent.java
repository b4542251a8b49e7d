// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcenter.events;

public interface RouteEndEvent extends RouteSessionEvent {
}
