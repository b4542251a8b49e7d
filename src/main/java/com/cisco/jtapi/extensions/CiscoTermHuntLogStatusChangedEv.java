/*
 * Terminal event that reports a changed hunt log status as an integer.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermHuntLogStatusChangedEv extends CiscoTermEv {
    int ID = 1073766403;
    int getHuntLogStatus();
}
