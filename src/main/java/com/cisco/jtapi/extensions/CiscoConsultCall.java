package com.cisco.jtapi.extensions;

import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidPartyException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.TerminalConnection;

/**
 * Cisco JTAPI extensions of call control call.
 * @see javax.telephony.callcontrol.CallControlCall
 */

public interface CiscoConsultCall extends CiscoCall{
	/**
	 * Get the terminal connection used for consult call
	 *
	 * @return the TerminalConnection
	 * 
	 */
	public TerminalConnection getConsultingTerminalConnection();
    /**
    * Creates a consultation call without media from the given terminal
    * connection to the given address.
    *
    * @param tc the consulting terminal connection
    * @param address the address to consult
    * @return an array of Connection.
    */
	public Connection[] consultWithoutMedia(
		TerminalConnection tc,
		String address
	)
		throws 
			InvalidStateException, 
			InvalidArgumentException,
			MethodNotSupportedException,
			ResourceUnavailableException,
			PrivilegeViolationException,
			InvalidPartyException;
}
