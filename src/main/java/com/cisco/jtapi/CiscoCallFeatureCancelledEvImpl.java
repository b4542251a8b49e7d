/*
 * Call event that carries a call and its consult call. The call, extCause and metaCode go to
 * CallEvImpl, and only the consult call is kept here.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallFeatureCancelledEv;

public class CiscoCallFeatureCancelledEvImpl extends CallEvImpl implements CiscoCallFeatureCancelledEv {

	CiscoCall consultCall; 
	public CiscoCallFeatureCancelledEvImpl(CiscoCall call, int extCause, int metaCode, CiscoCall consultCall) {
		super("CiscoCallFeatureCancelledEv",
 			call,
 			extCause,
 			extCause,
 			metaCode);
		this.consultCall = consultCall;
	}

	public final int getID() {
		return 1073754130;
	}

	/**
	 * Returns the consult call exactly as it was passed, including null.
	 */
	public final CiscoCall getConsultCall() {
		return consultCall;
	}
}
