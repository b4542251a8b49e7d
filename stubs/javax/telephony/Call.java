// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

/**
 * Unlike JTAPI's Call, this stub lacks getCapabilities and getCallCapabilities.
 */
public interface Call {
    int IDLE = 32;
    int ACTIVE = 33;
    int INVALID = 34;
    Connection[] getConnections();
    Provider getProvider();
    int getState();
    Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits) throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException, MethodNotSupportedException;
    void addObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    CallObserver[] getObservers();
    void removeObserver(CallObserver observer);
}
