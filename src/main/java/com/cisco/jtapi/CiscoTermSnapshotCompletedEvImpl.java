/*
 * Terminal event with no data of its own: the constructor gives TermEvImpl a fixed name and meta
 * code 100, and getID returns a constant.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoTermSnapshotCompletedEv;

public final class CiscoTermSnapshotCompletedEvImpl extends TermEvImpl
    implements CiscoTermSnapshotCompletedEv {
    
    CiscoTermSnapshotCompletedEvImpl(TerminalImpl terminal) {
        super("CiscoTermSnapshotCompletedEv", terminal, 100);
    }

    public final int getID() {
        return 1073745939;
    }
}
