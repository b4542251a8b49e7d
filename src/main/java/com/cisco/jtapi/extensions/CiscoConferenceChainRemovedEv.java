package com.cisco.jtapi.extensions;

import javax.telephony.Connection;

/**
 * A CiscoConferenceChainRemovedEv is delivered when a call is removed
 * from a conference chain.
 */
public interface CiscoConferenceChainRemovedEv extends CiscoCallEv {

	/**
	 * Event identifier; the chain returned no longer holds the removed call, which is reached only
	 * through getRemovedConnection.
	 */
	public static final int ID = 1073754128;

	/**
	 * Retrieve the conference chain remaining after the call has been removed.
	 *
	 * @return the remaining conference chain after the call has been removed.
	 */
	public CiscoConferenceChain getConferenceChain();

	/**
	 * Retrieve the connection that is being removed.
	 *
	 * @return the connection of the call that is being removed.
	 */
	public Connection getRemovedConnection();
}
