// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

/**
 * Unlike JTAPI's Terminal, this stub lacks getCapabilities and getTerminalCapabilities.
 */
public interface Terminal {
    String getName();
    Provider getProvider();
    Address[] getAddresses();
    TerminalConnection[] getTerminalConnections();
    void addObserver(TerminalObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    TerminalObserver[] getObservers();
    void removeObserver(TerminalObserver observer);
    void addCallObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    CallObserver[] getCallObservers();
    void removeCallObserver(CallObserver observer);
}
