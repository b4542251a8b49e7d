package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnAlertingEv;

public final class ConnAlertingEvImpl extends ConnEvImpl implements ConnAlertingEv
{

	/**
	 *  Constructs a ConnAlertingEvImpl object associated with the specified Connection object.
	 */
	ConnAlertingEvImpl(Connection conn, int id, int cause, int detail)
	{
		// The description joins the event name with the connection's printed address.
		super("ConnAlertingEv", conn, id, cause, detail);
	}

	public final int getID()
	{
		return ConnAlertingEv.ID;
	}
}
