// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException() {  }
    public InvalidArgumentException(String s) { super(s); }
}
