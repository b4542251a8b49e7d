/*
 * Marker terminal event for the active device state; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateActiveEv extends CiscoTermEv {
    int ID = 1073745926;

}
