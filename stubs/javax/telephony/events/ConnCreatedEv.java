// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

public interface ConnCreatedEv extends ConnEv {
    int ID = 106;
}
