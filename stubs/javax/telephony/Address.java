// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

import javax.telephony.capabilities.AddressCapabilities;

public interface Address {
    String getName();
    Provider getProvider();
    Terminal[] getTerminals();
    Connection[] getConnections();
    void addObserver(AddressObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    AddressObserver[] getObservers();
    void removeObserver(AddressObserver observer);
    void addCallObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    CallObserver[] getCallObservers();
    void removeCallObserver(CallObserver observer);
    AddressCapabilities getCapabilities();
    AddressCapabilities getAddressCapabilities(Terminal terminal) throws InvalidArgumentException, PlatformException;
}
