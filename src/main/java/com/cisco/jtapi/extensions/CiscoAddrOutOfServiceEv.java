/*
 * Address event that is also a CiscoOutOfServiceEv, carrying a CiscoTerminal and ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrOutOfServiceEv extends CiscoAddrEv, CiscoOutOfServiceEv {
    int ID = 0x40002003;
    CiscoTerminal getTerminal();
}
