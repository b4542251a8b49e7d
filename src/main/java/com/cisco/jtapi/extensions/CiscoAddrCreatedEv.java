/*
 * Provider event extending CiscoProvEv that exposes a single Address and a constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Address;

@SuppressWarnings("unused")
public interface CiscoAddrCreatedEv extends CiscoProvEv {
    int ID = 0x40002001;
    Address getAddress();
}
