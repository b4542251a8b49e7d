/*
 * Terminal-connection event reporting an updated monitor type and tone direction as integers.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnMonitorUpdatedEv extends TermConnEv {
    int ID = 1073762315;
    int getMonitorType();
    int getToneDirection();
}
