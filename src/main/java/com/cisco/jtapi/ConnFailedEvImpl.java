/*
 * Event for a connection that failed; passes its label and cause codes to ConnEvImpl and reports
 * the fixed identifier 108.
 */
package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnFailedEv;

public final class ConnFailedEvImpl extends ConnEvImpl implements ConnFailedEv {

    ConnFailedEvImpl(Connection conn, int featReason, int ciscoCause, int
                     callControlCause) {
	super("ConnFailedEv", conn, featReason, ciscoCause, callControlCause);
    }

    public final int getID() {
	return 108;
    }

}
