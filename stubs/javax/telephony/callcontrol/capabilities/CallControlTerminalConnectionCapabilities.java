// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.capabilities;

import javax.telephony.capabilities.TerminalConnectionCapabilities;

public interface CallControlTerminalConnectionCapabilities extends TerminalConnectionCapabilities {
    boolean canHold();
    boolean canUnhold();
    boolean canJoin();
    boolean canLeave();
}
