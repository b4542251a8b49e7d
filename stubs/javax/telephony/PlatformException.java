// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class PlatformException extends RuntimeException {
    public PlatformException() {  }
    public PlatformException(String s) { super(s); }
}
