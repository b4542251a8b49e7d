// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public interface JtapiPeer {
    String getName();
    String[] getServices();
    Provider getProvider(String providerString) throws ProviderUnavailableException;
}
