// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class MethodNotSupportedException extends Exception {
    public MethodNotSupportedException() {  }
    public MethodNotSupportedException(String s) { super(s); }
}
