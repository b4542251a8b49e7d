package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnDisconnectedEv;

public final class ConnDisconnectedEvImpl extends ConnEvImpl implements ConnDisconnectedEv
{

	/**
	 * Constructs a ConnDisconnectedEvImpl object associated with the specified Connection object.
	 */
	ConnDisconnectedEvImpl(Connection conn, int id, int cause, int detail)
	{
		// The description joins the event name with the connection's printed address.
		super("ConnDisconnectedEv", conn, id, cause, detail);
	}

	public final int getID()
	{
		return ConnDisconnectedEv.ID;
	}
}
