/*
 * Marker terminal-connection event for a change in select status; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.TermConnEv;

public interface CiscoTermConnSelectChangedEv extends TermConnEv {
    int ID = 1073762307;
}
