// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class JtapiPeerUnavailableException extends Exception {
    public JtapiPeerUnavailableException() {  }
    public JtapiPeerUnavailableException(String s) { super(s); }
}
