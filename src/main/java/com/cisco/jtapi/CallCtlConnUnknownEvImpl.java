/*
 * Adds no data of its own: the connection, cause codes, party addresses and both reason codes go
 * straight to CallCtlConnEvImpl under the name "CallCtlConnUnknownEv", and getID reports the fixed
 * constant 213.
 */
package com.cisco.jtapi;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.events.CallCtlConnUnknownEv;

final public class CallCtlConnUnknownEvImpl extends CallCtlConnEvImpl
    implements CallCtlConnUnknownEv
{
    
    public final int getID()
    {
        return 213;
    }

    CallCtlConnUnknownEvImpl(Connection c, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason)
    {
	super("CallCtlConnUnknownEv", c, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
    }

    
}
