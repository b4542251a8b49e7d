/*
 * Provider event carrying a Terminal and an Address together, with its own constant ID value.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrAddedToTerminalEv extends CiscoProvEv {
    int ID = 0x40002006;
    Terminal getTerminal();
    Address getAddress();
}
