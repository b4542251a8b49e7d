/*
 * Marker interface joining CiscoEv with the JTAPI AddrEv; it declares no members itself.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.AddrEv;

@SuppressWarnings("unused")
public interface CiscoAddrEv extends CiscoEv, AddrEv {
}
