/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnBridgedEv", and getID returns the constant 214.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnBridgedEv;

final public class CallCtlTermConnBridgedEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnBridgedEv
{
    
    public final int getID()
    {
        return 214;
    }

    CallCtlTermConnBridgedEvImpl(TerminalConnection tc, int m, int cause,
			  Address callingAddress,
			  Terminal callingTerminal,
			  Address calledAddress,
			  Address lastRedirectedAddress,
			  int featReason,
			  int metaFeatReason)
    {
	super("CallCtlTermConnBridgedEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
    
}
