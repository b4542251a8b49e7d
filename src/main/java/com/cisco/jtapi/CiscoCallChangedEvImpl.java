/*
 * Call event that links an original call to a surviving call and adds the connection and terminal
 * connection involved. The constructor registers the event against the original call, sends the
 * cause value into CallEvImpl and also keeps its own copy in a field. Every getter returns its
 * field as passed, so any of them may be null.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallChangedEv;
import com.cisco.jtapi.extensions.CiscoConnection;

import javax.telephony.Connection;
import javax.telephony.TerminalConnection;

public class CiscoCallChangedEvImpl extends CallEvImpl implements CiscoCallChangedEv {

	CiscoCall originalCall;
	CiscoCall survivingCall;
	Connection connection;
	TerminalConnection terminalConnection;
	int cause;

	CiscoCallChangedEvImpl(CiscoCall originalCall,
								CiscoCall survivingCall,
								Connection connection,
								TerminalConnection terminalConnection,
								int cause,
								int metaCode) {
		super("CiscoCallChangedEv",
			  originalCall,
			  cause,
			  cause,
			  metaCode);
		this.originalCall = originalCall;
		this.survivingCall = survivingCall;
		this.connection = connection;
		this.terminalConnection = terminalConnection;
		this.cause = cause;
	}

	public final CiscoCall getOriginalCall() {
		return (CiscoCall) originalCall;
	}

	public final CiscoCall getSurvivingCall() {
		return (CiscoCall) survivingCall;
	}

	/**
	 * The cast throws ClassCastException if the stored Connection is not a CiscoConnection.
	 */
	public final CiscoConnection getConnection() {
		return (CiscoConnection) connection;
	}

	/**
	 * Returned as a plain TerminalConnection, with no Cisco-specific cast.
	 */
	public final TerminalConnection getTerminalConnection() {
		return (TerminalConnection) terminalConnection;
	}

	public final int getID() {
		return 1073754120;
	}
}
