// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class PrivilegeViolationException extends Exception {
    private final int type;
    public int getType() { return type; }
    public PrivilegeViolationException(int type) { this.type = type; }
    public PrivilegeViolationException(int type, String s) { super(s); this.type = type; }
}
