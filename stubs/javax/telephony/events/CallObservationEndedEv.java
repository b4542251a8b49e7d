// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

public interface CallObservationEndedEv extends CallEv {
    int ID = 103;
    Object getEndedObject();
}
