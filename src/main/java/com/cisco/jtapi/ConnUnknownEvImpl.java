/*
 * Event for a connection whose state is unknown; forwards its label and cause codes to ConnEvImpl,
 * and getID reports 110.
 */
package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnUnknownEv;

public final class ConnUnknownEvImpl extends ConnEvImpl implements
									   ConnUnknownEv {

    ConnUnknownEvImpl(Connection conn, int featReason, int ciscoCause, int
		      callControlCause) {
	super("ConnUnknownEv", conn, featReason, ciscoCause,
	      callControlCause);
    }

    public final int getID() {
	return 110;
    }
    
}
