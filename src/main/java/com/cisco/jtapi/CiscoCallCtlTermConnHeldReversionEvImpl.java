/*
 * Terminal-connection call-control event that adds only its own name and event ID to
 * CallCtlTermConnEvImpl. Every constructor argument, including the hold and held addresses and
 * both causes, goes to the superclass unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallCtlTermConnHeldReversionEv;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

public class CiscoCallCtlTermConnHeldReversionEvImpl extends CallCtlTermConnEvImpl
		implements CiscoCallCtlTermConnHeldReversionEv {

	/**
	 * Constructs a new instance of a CiscoCallCtlTermConnHeldReversionEvImpl
	 */
	CiscoCallCtlTermConnHeldReversionEvImpl(TerminalConnection term, int id,
											int metacode, Address a, Terminal t,
											Address holdA, Address heldA,
											int extCause, int causeCode) {
		super("CiscoCallCtlTermConnHeldReversionEv", term, id, metacode, a, t,
			holdA, heldA, extCause, causeCode);
	}

	/**
	 * Returns a fixed constant, whatever id was passed to the constructor.
	 */
	public final int getID() {
		return 1073762306;
	}
}
