/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnDroppedEv", and getID returns the constant 215.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnDroppedEv;

final public class CallCtlTermConnDroppedEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnDroppedEv
{
    
    public final int getID()
    {
        return 215;
    }

    CallCtlTermConnDroppedEvImpl(TerminalConnection tc, int m, int cause,
			  Address callingAddress,
			  Terminal callingTerminal,
			  Address calledAddress,
			  Address lastRedirectedAddress,
			  int featReason,
			  int metaFeatReason)
    {
	super("CallCtlTermConnDroppedEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
    
}
