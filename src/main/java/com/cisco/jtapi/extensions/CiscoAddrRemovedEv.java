/*
 * Provider event carrying both an Address and a Terminal, with a constant ID value.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrRemovedEv extends CiscoProvEv {
    int ID = 0x40002004;
    Address getAddress();
    Terminal getTerminal();
}
