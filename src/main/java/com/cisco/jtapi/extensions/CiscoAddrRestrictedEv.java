/*
 * Restricted event extending CiscoRestrictedEv that exposes one Address and a constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;

@SuppressWarnings("unused")
public interface CiscoAddrRestrictedEv extends CiscoRestrictedEv {
    int ID = 0x40000010;
    Address getAddress();
}
