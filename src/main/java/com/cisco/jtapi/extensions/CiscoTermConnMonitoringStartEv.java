/*
 * Terminal-connection event reporting that monitoring started, with the monitor type and tone
 * direction.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnMonitoringStartEv extends TermConnEv {
    int ID = 1073762310;
    int getMonitorType();
    int getToneDirection();
}
