/*
 * Base for connection events: both constructors prefix the given name to the connection address's
 * print string, pass the rest to CallEvImpl, and keep the connection for getConnection.
 */
package com.cisco.jtapi;

import javax.telephony.Connection;
import javax.telephony.events.ConnEv;

public abstract class ConnEvImpl extends CallEvImpl implements ConnEv
{
	Connection connection;

	/**
	 * Constructs a ConnEvImpl object associated with the specified Connection object. Used only by
	 * extending classes.
	 */
	ConnEvImpl(String s, Connection conn, int id, int cause, int detail)
	{
		// The connection and its address must be non-null and the address an AddressImpl, or the
		// constructor throws before the field is set.
		super(s + " " + ((AddressImpl) conn.getAddress()).toPrintString(), conn, id, cause, detail);
		connection = conn;
	}

	ConnEvImpl(String s, Connection conn, int id, int cause, int detail, int substate, int metaDetail)
	{
		super(s + " " + ((AddressImpl) conn.getAddress()).toPrintString(), conn, id, cause, detail, substate, metaDetail);
		connection = conn;
	}

	public final Connection getConnection()
	{
		return connection;
	}
}
