/*
 * Provider event pairing an Address with a Terminal, both stored as given for the two getters.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrAddedToTerminalEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

final public class CiscoAddrAddedToTerminalEvImpl extends ProvEvImpl
    implements CiscoAddrAddedToTerminalEv
{
    /**
     * Returns the event ID for this event
     */
    public final int getID()
    {
	return 1073750022;
    }

    CiscoAddrAddedToTerminalEvImpl(ProviderImpl prov, Address address, Terminal terminal, int cause)
    {
        // The name appends address.getName(), so a null address throws NullPointerException before
        // anything is stored; 100 and cause are passed through unchanged.
        super("CiscoAddrAddedToTerminalEv " + address.getName(), prov,
	      100,
	      cause);

	this.address = address;
	this.terminal = terminal;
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
