/*
 * Wraps an offered-connection event that carries two calling-party InetAddress values on top of
 * the caller, callee and redirect details. The constructor forwards the connection, cause, party
 * addresses and both reason codes to CallCtlConnEvImpl under the fixed name
 * "CallCtlConnOfferedEv", then stores the two addresses. The two getters return them unchanged, so
 * a null passed in comes back as null.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCallCtlConnOfferedEv;

import java.net.InetAddress;

import javax.telephony.Address;
import javax.telephony.Connection;
import javax.telephony.Terminal;

final public class CallCtlConnOfferedEvImpl extends CallCtlConnEvImpl
    implements CiscoCallCtlConnOfferedEv
{
    
    /**
     * Returns the constant 211; each event class in this group reports its own distinct constant.
     */
    public final int getID()
    {
        return 211;
    }

    CallCtlConnOfferedEvImpl(Connection c, int m, int cause,
			     Address callingAddress,
			     Terminal callingTerminal,
			     Address calledAddress,
			     Address lastRedirectedAddress,
			     int featReason,
			     int metaFeatReason,
                             InetAddress callingPartyIpAddr,
                             InetAddress callingPartyIpAddr_v6)
    {
	super("CallCtlConnOfferedEv", c, m, cause, callingAddress, callingTerminal,
	      calledAddress, lastRedirectedAddress, featReason, metaFeatReason);
        this.callingPartyIpAddr = callingPartyIpAddr;
        this.callingPartyIpAddr_v6 = callingPartyIpAddr_v6;
    }

    InetAddress callingPartyIpAddr;
    InetAddress callingPartyIpAddr_v6;


    public final InetAddress getCallingPartyIpAddr()
    {
        return callingPartyIpAddr;
    }

    public final InetAddress getCallingPartyIpAddr_v6()
    {
        return callingPartyIpAddr_v6;
    }

}
