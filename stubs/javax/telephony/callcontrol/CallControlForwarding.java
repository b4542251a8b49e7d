// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

public class CallControlForwarding {
    private final String destination;
    private final int type;
    public CallControlForwarding(String destAddress, int type) { this.destination = destAddress; this.type = type; }
    public String getDestinationAddress() { return destination; }
    public int getType() { return type; }
}
