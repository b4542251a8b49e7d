/*
 * Marker terminal-connection event for a failed recording; it adds only its type ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnRecordingFailedEv extends TermConnEv {
    int ID = 1073762318;
}
