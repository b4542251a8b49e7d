/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnInUseEv", and getID returns the constant 217.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnInUseEv;

final public class CallCtlTermConnInUseEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnInUseEv
{
    
    public final int getID()
    {
        return 217;
    }

    CallCtlTermConnInUseEvImpl(TerminalConnection tc, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason)
    {
	super("CallCtlTermConnInUseEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
}
