/*
 * Provider event extending CiscoProvEv that carries one Address and a constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;

@SuppressWarnings("unused")
public interface CiscoAddrActivatedEv extends CiscoProvEv {
    int ID = 0x40000012;
    Address getAddress();
}
