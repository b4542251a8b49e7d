package com.cisco.jtapi.extensions;

import javax.telephony.Address;
import javax.telephony.Terminal;

/**
 * This event is sent when call information (e.g. called party information) has changed.
 */
public interface CiscoCallInfoChangedEv extends CiscoCallEv {
	/**
	 * Event identifier; the terminal and address tell where the call information changed.
	 */
	public static final int ID = 1073754133;
	public Terminal getTerminal();
	public Address getAddress();
}
