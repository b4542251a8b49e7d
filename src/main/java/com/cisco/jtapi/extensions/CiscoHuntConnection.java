/*
 * Extends CiscoConnection with read access to an array of agent connections.
 */
package com.cisco.jtapi.extensions;

public interface CiscoHuntConnection extends CiscoConnection {
	public CiscoConnection[] getAgentConnections();
}
