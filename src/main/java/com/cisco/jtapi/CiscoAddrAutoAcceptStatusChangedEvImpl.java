/*
 * Address event carrying a Terminal and an int auto-accept status, both stored as given after
 * AddrEvImpl receives the name, the address and 100.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrAutoAcceptStatusChangedEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.Terminal;

final public class CiscoAddrAutoAcceptStatusChangedEvImpl extends AddrEvImpl implements CiscoAddrAutoAcceptStatusChangedEv
{
    public final int getID()
    {
	return 1073750024;
    }

    CiscoAddrAutoAcceptStatusChangedEvImpl(IntraProviderAddress address, Terminal terminal, int autoAcceptStatus)
    {
        super("CiscoAddrAutoAcceptStatusChangedEv", 
	address,100);
	this.terminal = terminal;
	this.autoAcceptStatus = autoAcceptStatus;
    }

    Terminal terminal;
    int autoAcceptStatus;


    public final CiscoTerminal getTerminal() {
	// The Terminal is cast on read, so one that is not a CiscoTerminal throws ClassCastException
	// here, while null returns null.
	return (CiscoTerminal)terminal;
    }

    public final int getAutoAcceptStatus() 
    {
	return autoAcceptStatus;
    }

}
