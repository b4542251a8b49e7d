// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol.capabilities;

import javax.telephony.*;
import javax.telephony.capabilities.TerminalCapabilities;

public interface CallControlTerminalCapabilities extends TerminalCapabilities {
    boolean canGetDoNotDisturb();
    boolean canSetDoNotDisturb();
    boolean canPickup();
    boolean canPickup(Connection connection, Address address);
    boolean canPickup(TerminalConnection tc, Address address);
    boolean canPickup(Address address1, Address address2);
    boolean canPickupFromGroup();
    boolean canPickupFromGroup(String group, Address address);
    boolean canPickupFromGroup(Address address);
}
