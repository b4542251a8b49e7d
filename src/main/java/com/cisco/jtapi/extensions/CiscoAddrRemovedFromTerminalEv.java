/*
 * Provider event carrying a Terminal and an Address, like the added-to-terminal event, with its
 * ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrRemovedFromTerminalEv extends CiscoProvEv {
    int ID = 0x40002007;
    Terminal getTerminal();
    Address getAddress();
}
