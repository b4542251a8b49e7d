/*
 * Address event that carries the CiscoTerminal involved, plus a constant ID value.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrInServiceEv extends CiscoAddrEv {
    int ID = 0x40002002;
    CiscoTerminal getTerminal();
}
