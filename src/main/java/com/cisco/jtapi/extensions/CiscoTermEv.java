package com.cisco.jtapi.extensions;

import javax.telephony.events.TermEv;

/**
 * Base interface for Cisco JTAPI-specific <I>Terminal</I> events
 */
public interface CiscoTermEv extends CiscoEv, TermEv {
}
