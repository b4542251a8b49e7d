/*
 * Terminal event that carries an array of media call security indicators.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermSnapshotEv extends CiscoTermEv {
    int ID = 1073745938;

    CiscoMediaCallSecurityIndicator[] getCiscoMediaCallSecurityIndicator();
}
