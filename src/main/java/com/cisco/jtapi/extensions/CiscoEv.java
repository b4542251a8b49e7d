/*
 * Adds no members to Ev and serves as the common base that CiscoCallEv extends.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.events.Ev;

public interface CiscoEv extends Ev {

}
