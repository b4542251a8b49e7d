/*
 * Address event carrying a CiscoIntercomAddress from getIntercomAddress, plus a constant ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrIntercomInfoChangedEv extends CiscoAddrEv {
    int ID = 0x40002009;
    CiscoIntercomAddress getIntercomAddress();
}
