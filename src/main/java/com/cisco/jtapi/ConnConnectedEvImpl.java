package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnConnectedEv;

public final class ConnConnectedEvImpl extends ConnEvImpl implements ConnConnectedEv
{

	/**
	 * Constructs a ConnConnectedEvImpl object associated with the specified Connection object.
	 */
	ConnConnectedEvImpl(Connection conn, int id, int cause, int detail)
	{
		// The description joins the event name with the connection's printed address.
		super("ConnConnectedEv", conn, id, cause, detail);
	}

	public final int getID()
	{
		return ConnConnectedEv.ID;
	}
}
