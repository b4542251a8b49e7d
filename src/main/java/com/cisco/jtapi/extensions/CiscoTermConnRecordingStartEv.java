/*
 * Marker terminal-connection event for the start of recording; it adds only its type ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnRecordingStartEv extends TermConnEv {
    int ID = 1073762308;
}
