package com.cisco.jtapi.extensions;

import javax.telephony.TerminalConnection;
import javax.telephony.events.CallActiveEv;

/**
 * Call active event for a consultation call.
 * <p>
 * The held terminal connection can be obtained by calling getHeldTerminalConnection().
 */
public interface CiscoConsultCallActiveEv extends CiscoCallEv, CallActiveEv
{

	/**
	 * Event identifier; the held terminal connection is the call that was put on hold to start the
	 * consultation.
	 */
	public static final int ID = 1073754116;

	public TerminalConnection getHeldTerminalConnection();

}
