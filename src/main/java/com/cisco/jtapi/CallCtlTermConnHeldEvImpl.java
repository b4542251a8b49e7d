/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnHeldEv", and getID returns the constant 216.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnHeldEv;

final public class CallCtlTermConnHeldEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnHeldEv
{
    
    public final int getID()
    {
        return 216;
    }

    CallCtlTermConnHeldEvImpl(TerminalConnection tc, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason)
    {
	super("CallCtlTermConnHeldEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
}
