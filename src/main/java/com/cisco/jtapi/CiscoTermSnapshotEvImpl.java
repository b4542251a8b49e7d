/*
 * Terminal event that carries an array of media call security indicators; the constructor passes a
 * fixed name and meta code 100 to TermEvImpl and keeps the array for the getter.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoMediaCallSecurityIndicator;
import com.cisco.jtapi.extensions.CiscoTermSnapshotEv;

public final class CiscoTermSnapshotEvImpl extends TermEvImpl
    implements CiscoTermSnapshotEv {

    MediaCallSecurityIndicatorImpl[] mediaCallSecurityIndicators;

    CiscoTermSnapshotEvImpl(TerminalImpl terminal, MediaCallSecurityIndicatorImpl[] mediaCallSecurityIndicators) {
        super("CiscoTermSnapshotEv", terminal, 100);
        this.mediaCallSecurityIndicators = mediaCallSecurityIndicators;
    }

    /**
     * Returns the same array reference the constructor received, not a copy, so a null array stays
     * null and changes made through it are shared.
     */
    public final CiscoMediaCallSecurityIndicator[] getCiscoMediaCallSecurityIndicator() {
        return mediaCallSecurityIndicators;
    }

    public final int getID() {
        return 1073745938;
    }
}
