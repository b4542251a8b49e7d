/*
 * Terminal-connection event that adds monitor-target details and an integer transaction ID to the
 * inherited connection.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnMonitorTargetInfoEv extends TermConnEv {
    int ID = 1073762314;
    CiscoMonitorTargetInfo getCiscoMonitorTargetInfo();
    int getTransactionID();
}
