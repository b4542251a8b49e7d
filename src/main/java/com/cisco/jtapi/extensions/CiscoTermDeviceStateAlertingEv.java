/*
 * Marker terminal event for the alerting device state; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateAlertingEv extends CiscoTermEv {
    int ID = 1073745927;

}
