/*
 * Restricted event extending CiscoRestrictedEv that carries a Terminal and an Address, with
 * constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrRestrictedOnTerminalEv extends CiscoRestrictedEv {
    int ID = 0x40000015;
    Terminal getTerminal();
    Address getAddress();
}
