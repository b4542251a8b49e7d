/*
 * Marker terminal event signalling that a snapshot completed; it declares only its type ID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermSnapshotCompletedEv extends CiscoTermEv {
    int ID = 1073745939;
}
