// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony;

public class ResourceUnavailableException extends Exception {
    private final int type;
    public int getType() { return type; }
    public ResourceUnavailableException(int type) { this.type = type; }
    public ResourceUnavailableException(int type, String s) { super(s); this.type = type; }
}
