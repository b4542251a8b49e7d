// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.events;

public interface CallCtlTermConnHeldEv extends CallCtlTermConnEv {
    int ID = 216;
}
