/*
 * Connection initiated event: forwards every argument to CallCtlConnEvImpl under the name
 * CallCtlConnInitiatedEv and answers getID with the fixed value 208.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnInitiatedEv;

public final class CallCtlConnInitiatedEvImpl extends CallCtlConnEvImpl
implements CallCtlConnInitiatedEv
{
	CallCtlConnInitiatedEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnInitiatedEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 208;
	}
}
