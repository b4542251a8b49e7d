/*
 * Standalone event interface that extends nothing, so it declares its own terminal-connection
 * getter.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.TerminalConnection;

public interface CiscoTermConnPrivacyChangedEv {
    int ID = 1073762305;
    TerminalConnection getTerminalConnection();
}
