/*
 * Declares no fields of its own: the constructor passes the terminal connection, cause codes,
 * party addresses and both reason codes to CallCtlTermConnEvImpl under the name
 * "CallCtlTermConnTalkingEv", and getID returns the constant 219.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.events.CallCtlTermConnTalkingEv;

final public class CallCtlTermConnTalkingEvImpl extends CallCtlTermConnEvImpl
    implements CallCtlTermConnTalkingEv 
{

    public final int getID()
    {
	return 219;
    }

    CallCtlTermConnTalkingEvImpl(TerminalConnection tc, int m, int cause,
				 Address callingAddress,
				 Terminal callingTerminal,
				 Address calledAddress,
				 Address lastRedirectedAddress,
				 int featReason,
				 int metaFeatReason)
    {
	super("CallCtlTermConnTalkingEv", tc, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }
}
