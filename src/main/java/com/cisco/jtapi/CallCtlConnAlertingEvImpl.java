/*
 * Connection alerting event that passes the name CallCtlConnAlertingEv and its arguments unchanged
 * to CallCtlConnEvImpl, which fills in the event code, and reports ID 203.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnAlertingEv;

public final class CallCtlConnAlertingEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnAlertingEv
{
	CallCtlConnAlertingEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnAlertingEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 203;
	}
}
