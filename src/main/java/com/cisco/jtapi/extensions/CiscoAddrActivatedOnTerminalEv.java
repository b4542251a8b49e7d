/*
 * Provider event carrying the Terminal and the Address it concerns, plus its own constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrActivatedOnTerminalEv extends CiscoProvEv {
    int ID = 0x40000014;
    Terminal getTerminal();
    Address getAddress();
}
