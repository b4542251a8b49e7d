/*
 * Event reporting a created connection; the second constructor lets callers or subclasses choose
 * the event name, while getID reports the created-event ID unless a subclass overrides it.
 */
package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnCreatedEv;

public class ConnCreatedEvImpl extends ConnEvImpl implements ConnCreatedEv
{

	/**
	 * Constructs a ConnCreatedEvImpl object associated with the specified Connection object.
	 */
	ConnCreatedEvImpl(Connection conn, int id, int cause, int detail)
	{
		super("ConnCreatedEv", conn, id, cause, detail);
	}

	ConnCreatedEvImpl(String meth, Connection conn, int id, int cause, int detail)
	{
		super(meth, conn, id, cause, detail);
	}

	public int getID()
	{
		return ConnCreatedEv.ID;
	}
}
