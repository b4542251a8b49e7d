// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class ProviderUnavailableException extends Exception {
    public ProviderUnavailableException() {  }
    public ProviderUnavailableException(String s) { super(s); }
    /**
     * Both cause constructors drop the cause, unlike JTAPI, which keeps it.
     */
    public ProviderUnavailableException(int cause) {  }
    public ProviderUnavailableException(int cause, String s) { super(s); }
}
