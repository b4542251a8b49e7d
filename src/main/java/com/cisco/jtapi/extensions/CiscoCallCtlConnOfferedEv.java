/*
 * Extends the JTAPI CallCtlConnOfferedEv with the calling party's IP address, in two getters, the
 * second suffixed _v6.
 */
package com.cisco.jtapi.extensions;

import java.net.InetAddress;

import javax.telephony.callcontrol.events.CallCtlConnOfferedEv;

@SuppressWarnings("unused")
public interface CiscoCallCtlConnOfferedEv extends CallCtlConnOfferedEv {
    InetAddress getCallingPartyIpAddr();
    InetAddress getCallingPartyIpAddr_v6();
}
