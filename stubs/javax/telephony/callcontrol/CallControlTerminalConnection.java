// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

import javax.telephony.*;

/**
 * Unlike JTAPI's interface, this stub lacks join() and leave().
 */
public interface CallControlTerminalConnection extends TerminalConnection {
    int IDLE = 96;
    int RINGING = 97;
    int TALKING = 98;
    int HELD = 99;
    int BRIDGED = 100;
    int INUSE = 101;
    int DROPPED = 102;
    int UNKNOWN = 103;
    int getCallControlState();
    void hold() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    void unhold() throws InvalidStateException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
}
