/*
 * Marker terminal event for the held device state; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateHeldEv extends CiscoTermEv {
    int ID = 1073745928;

}
