package com.cisco.jtapi.extensions;

import javax.telephony.Connection;

/**
 * A CiscoConferenceChainAddedEv is delivered when a call is added to
 * a conference chain.
 */
public interface CiscoConferenceChainAddedEv extends CiscoCallEv {

	/**
	 * Event identifier; the chain returned already includes the added call.
	 */
	public static final int ID = 1073754121;

	/**
	 * Retrieve the conference chain containing the added call.
	 *
	 * @return the conference chain containing the added call.
	 */
	public CiscoConferenceChain getConferenceChain();

	/**
	 * Retrieve the connection of the added chained call.
	 *
	 * @return the added connection.
	 */
	public Connection getAddedConnection();
}
