// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.events;

public interface Ev {
    int getCause();
    int getMetaCode();
    boolean isNewMetaEvent();
    Object getObserved();
    int getID();
}
