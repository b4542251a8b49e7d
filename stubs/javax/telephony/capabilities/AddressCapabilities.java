// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.capabilities;

public interface AddressCapabilities {
    boolean isObservable();
}
