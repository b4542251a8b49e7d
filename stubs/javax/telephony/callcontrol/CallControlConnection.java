// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

import javax.telephony.*;

/**
 * Unlike JTAPI's CallControlConnection, this stub lacks park and addToAddress.
 */
public interface CallControlConnection extends Connection {
    int IDLE = 80;
    int OFFERED = 81;
    int QUEUED = 82;
    int ALERTING = 83;
    int INITIATED = 84;
    int DIALING = 85;
    int NETWORK_REACHED = 86;
    int NETWORK_ALERTING = 87;
    int ESTABLISHED = 88;
    int DISCONNECTED = 89;
    int FAILED = 90;
    int UNKNOWN = 91;
    int getCallControlState();
    void accept() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    void reject() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    Connection redirect(String destinationAddress) throws InvalidStateException, InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
}
