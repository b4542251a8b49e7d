/*
 * Terminal-connection event that exposes recorder details through a CiscoRecorderInfo getter.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnRecordingTargetInfoEv extends TermConnEv {
    int ID = 1073762312;
    CiscoRecorderInfo getCiscoRecorderInfo();
}
