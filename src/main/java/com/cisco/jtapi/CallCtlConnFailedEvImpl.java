/*
 * Connection failed event: forwards its arguments to CallCtlConnEvImpl with the name
 * CallCtlConnFailedEv and answers getID with 207.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnFailedEv;

public final class CallCtlConnFailedEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnFailedEv
{
	CallCtlConnFailedEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnFailedEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 207;
	}
}
