/*
 * Call event carrying a new security status: the constructor stores the first integer and
 * getCallSecurityStatus returns it unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallSecurityStatusChangedEv;

public class CiscoCallSecurityStatusChangedEvImpl extends CallEvImpl
        implements CiscoCallSecurityStatusChangedEv {

    int callSecurityStatus;

    CiscoCallSecurityStatusChangedEvImpl( CiscoCall cicocall, int i, int j, int k ) {
        super("CiscoCallSecurityStatusChangedEv", cicocall, j, j, k);
        callSecurityStatus = i;
    }

    public final int getID() {
        // Equals CiscoEventID.CISCO_CALL_SECURITY_STATUS_CHANGED_EV; the two values must be
        // changed together.
        return 1073754129;
    }

    public final int getCallSecurityStatus() {
        return callSecurityStatus;
    }
}
