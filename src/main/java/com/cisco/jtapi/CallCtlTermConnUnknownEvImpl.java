/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnUnknownEv", and getID returns the constant 220.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnUnknownEv;

final public class CallCtlTermConnUnknownEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnUnknownEv
{
    
    public final int getID()
    {
        return 220;
    }

    CallCtlTermConnUnknownEvImpl(TerminalConnection tc, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason)
    {
	super("CallCtlTermConnUnknownEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
}
