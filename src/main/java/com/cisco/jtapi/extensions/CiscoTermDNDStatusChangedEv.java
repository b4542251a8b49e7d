/*
 * Terminal event that reports the changed DND status as a boolean.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDNDStatusChangedEv extends CiscoTermEv {
    int ID = 1073745940;
    boolean getDNDStatus();
}
