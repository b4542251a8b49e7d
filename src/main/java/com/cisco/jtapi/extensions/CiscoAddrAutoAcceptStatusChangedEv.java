/*
 * Address event reporting a CiscoTerminal and an int auto-accept status, with constant ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrAutoAcceptStatusChangedEv extends CiscoAddrEv {
    int ID = 0x40002008;
    CiscoTerminal getTerminal();
    int getAutoAcceptStatus();
}
