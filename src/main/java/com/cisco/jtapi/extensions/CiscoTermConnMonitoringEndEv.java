/*
 * Terminal-connection event reporting that monitoring ended, with the monitor type and tone
 * direction.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnMonitoringEndEv extends TermConnEv {
    int ID = 1073762311;
    int getMonitorType();
    int getToneDirection();
}
