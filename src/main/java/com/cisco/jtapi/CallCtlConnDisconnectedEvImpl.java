/*
 * Connection disconnected event with ID 205; its metaCode and metaCause arguments go to
 * CallCtlConnEvImpl in the positions named numEvents and qualifier there.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnDisconnectedEv;

public final class CallCtlConnDisconnectedEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnDisconnectedEv
{
	CallCtlConnDisconnectedEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int metaCode, int metaCause) {
		super("CallCtlConnDisconnectedEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, metaCode, metaCause);
	}

	public final int getID() {
		return 205;
	}
}
