/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnRingingEvImpl", and getID returns the constant 218.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnRingingEv;

final public class CallCtlTermConnRingingEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnRingingEv
{
    
    public final int getID()
    {
        return 218;
    }

    CallCtlTermConnRingingEvImpl(TerminalConnection tc, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason)
    {
	super("CallCtlTermConnRingingEvImpl", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
}
