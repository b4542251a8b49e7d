/*
 * Connection network-alerting event: forwards every argument to CallCtlConnEvImpl under the name
 * CallCtlConnNetworkAlertingEv and answers getID with the fixed value 209.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnNetworkAlertingEv;

public final class CallCtlConnNetworkAlertingEvImpl extends CallCtlConnEvImpl
implements  CallCtlConnNetworkAlertingEv
{
	CallCtlConnNetworkAlertingEvImpl(Connection connection, int metaId, int causeId,
			Address localAddress, Terminal localTerminal,
			Address callingAddress, Address calledAddress, int numEvents, int qualifier) {
		super("CallCtlConnNetworkAlertingEv", connection, metaId, causeId, localAddress,
				localTerminal, callingAddress, calledAddress, numEvents, qualifier);
	}

	public final int getID() {
		return 209;
	}
}
