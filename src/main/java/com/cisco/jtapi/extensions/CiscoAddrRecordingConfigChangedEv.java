/*
 * Address event carrying a Terminal and an int recording configuration, plus a constant ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.Terminal;

@SuppressWarnings("unused")
public interface CiscoAddrRecordingConfigChangedEv extends CiscoAddrEv {
    int ID = 0x40002011;
    Terminal getTerminal();
    int getRecordingConfig();
}
