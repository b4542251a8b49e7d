/*
 * Terminal-connection event for a started media stream that adds nothing to TermConnEvImpl but its
 * name and a fixed event ID.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaStreamStartedEv;

import javax.telephony.TerminalConnection;

public class CiscoMediaStreamStartedEvImpl
        extends TermConnEvImpl
        implements CiscoMediaStreamStartedEv {
    CiscoMediaStreamStartedEvImpl(TerminalConnection terminalConnection, int cause, int metaCode, int eventType) {
        super("CiscoMediaStreamStartedEv", terminalConnection, cause, metaCode, eventType);
    }

    public final int getID() {
        return 1073762316;
    }
}
