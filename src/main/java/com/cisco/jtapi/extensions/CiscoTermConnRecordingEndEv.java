/*
 * Marker terminal-connection event for the end of recording; it adds only its type ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnRecordingEndEv extends TermConnEv {
    int ID = 1073762309;
}
