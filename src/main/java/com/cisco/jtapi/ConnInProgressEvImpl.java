/*
 * Event for a connection in progress; hands its label, connection and three cause codes to
 * ConnEvImpl, and getID reports 109.
 */
package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnInProgressEv;

public final class ConnInProgressEvImpl extends ConnEvImpl implements
									  ConnInProgressEv {

    ConnInProgressEvImpl(Connection conn, int featReason, int ciscoCause, int
			 callControlCause) {
	super("ConnInProgressEv", conn, featReason, ciscoCause,
	      callControlCause);
    }

    public final int getID() {
	return 109;
    }

}
