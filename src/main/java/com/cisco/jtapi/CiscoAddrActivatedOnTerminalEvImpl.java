/*
 * Provider event carrying an Address and a Terminal: the constructor passes the fixed name and the
 * provider to ProvEvImpl, then stores both objects, which the getters return unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrActivatedOnTerminalEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

final public class CiscoAddrActivatedOnTerminalEvImpl extends ProvEvImpl
    implements CiscoAddrActivatedOnTerminalEv
{
    /**
     * Returns the event ID for this event
     */
    public final int getID()
    {
	return 1073741844;
    }

    CiscoAddrActivatedOnTerminalEvImpl(ProviderImpl p, Address a, Terminal t)
    {
        super("CiscoAddrActivatedOnTerminalEv", p);

	address = a;
	terminal = t;
    }

    Address address;

    Terminal terminal;

    public final Address getAddress()
    {
	return address;
    }
    
    public final Terminal getTerminal()
    {
	return terminal;
    }
}
