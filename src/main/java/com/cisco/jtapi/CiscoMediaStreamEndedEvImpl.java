/*
 * Terminal-connection event for an ended media stream; TermConnEvImpl keeps the cause, meta code
 * and event type, and this class adds only a result code.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaStreamEndedEv;

import javax.telephony.TerminalConnection;

public class CiscoMediaStreamEndedEvImpl
        extends TermConnEvImpl
        implements CiscoMediaStreamEndedEv {
    /**
     * Package-visible and not final, so code in this package can change it after construction.
     */
    int result;

    CiscoMediaStreamEndedEvImpl(TerminalConnection terminalConnection, int result, int cause, int metaCode, int eventType) {
        super("CiscoMediaStreamEndedEv", terminalConnection, cause, metaCode, eventType);
        this.result = result;
    }

    public final int getID() {
        return 1073762317;
    }

    public final int getResult() {
        return this.result;
    }
}
