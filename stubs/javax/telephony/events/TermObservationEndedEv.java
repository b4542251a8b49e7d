// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

public interface TermObservationEndedEv extends TermEv {
    int ID = 121;
}
