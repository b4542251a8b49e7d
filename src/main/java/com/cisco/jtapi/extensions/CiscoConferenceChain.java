package com.cisco.jtapi.extensions;

import javax.telephony.Connection;

/**
 * This interface represents a chain of conferenced calls.
 *
 * It provides the connections shared between the chained calls and the
 * calls themselves.
 */
public interface CiscoConferenceChain {

	/**
	 * Provides the connections shared between calls in the conference chain.
	 *
	 * @return an array of connections shared between calls in the
	 * conference chain
	 */
	public Connection[] getChainedConferenceConnections();

	/**
	 * Provides the calls that are in this conference chain.
	 *
	 * @return array of calls in the conference chain.
	 */
	public CiscoCall[] getChainedConferenceCalls();
}
