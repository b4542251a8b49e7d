/*
 * Marker terminal event for the idle device state; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateIdleEv extends CiscoTermEv {
    int ID = 1073745929;

}
