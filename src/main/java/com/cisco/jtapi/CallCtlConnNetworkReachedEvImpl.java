/*
 * Connection network-reached event: forwards every argument to CallCtlConnEvImpl under the name
 * CallCtlConnNetworkReachedEv and answers getID with the fixed value 210.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnNetworkReachedEv;

public final class CallCtlConnNetworkReachedEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnNetworkReachedEv
{
	CallCtlConnNetworkReachedEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnNetworkReachedEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 210;
	}
}
