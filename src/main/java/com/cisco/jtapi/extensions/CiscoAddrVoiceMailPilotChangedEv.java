/*
 * Address event exposing the voice mail pilot as a String, plus a constant ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAddrVoiceMailPilotChangedEv extends CiscoAddrEv {
    int ID = 0x40002013;
    String getVoiceMailPilot();
}
