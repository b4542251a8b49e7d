/*
 * Connection established event that forwards every argument to CallCtlConnEvImpl under the name
 * CallCtlConnEstablishedEv and reports the fixed ID 206.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnEstablishedEv;

public final class CallCtlConnEstablishedEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnEstablishedEv
{
	CallCtlConnEstablishedEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnEstablishedEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 206;
	}
}
