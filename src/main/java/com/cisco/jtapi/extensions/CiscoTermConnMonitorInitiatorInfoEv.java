/*
 * Terminal-connection event that adds monitor-initiator details and an integer transaction ID to
 * the inherited connection.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnMonitorInitiatorInfoEv extends TermConnEv {
    int ID = 1073762313;
    CiscoMonitorInitiatorInfo getCiscoMonitorInitiatorInfo();
    int getTransactionID();
}
