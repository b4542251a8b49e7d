/*
 * Marker terminal event for the whisper device state; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDeviceStateWhisperEv extends CiscoTermEv {
    int ID = 1073745941;

}
