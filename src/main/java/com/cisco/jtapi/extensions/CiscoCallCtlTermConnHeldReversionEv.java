/*
 * Call-control terminal connection event that adds only a constant ID to CallCtlTermConnEv.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.callcontrol.events.CallCtlTermConnEv;

@SuppressWarnings("unused")
public interface CiscoCallCtlTermConnHeldReversionEv extends CallCtlTermConnEv {
    int ID = 0x40005002;
}
