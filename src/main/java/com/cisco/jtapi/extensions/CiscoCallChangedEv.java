/*
 * Call event naming a surviving and an original CiscoCall, with the TerminalConnection and
 * CiscoConnection involved.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.TerminalConnection;

@SuppressWarnings("unused")
public interface CiscoCallChangedEv extends CiscoCallEv {
    int ID = 0x40003008;
    CiscoCall getSurvivingCall();
    CiscoCall getOriginalCall();
    TerminalConnection getTerminalConnection();
    CiscoConnection getConnection();
}
