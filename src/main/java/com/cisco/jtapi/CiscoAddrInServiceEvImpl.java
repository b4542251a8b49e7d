/*
 * Address event named CiscoAddrInServiceEv that always passes a fixed 100 as the third AddrEvImpl
 * argument and keeps the terminal it was given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrInServiceEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.Terminal;

public final class CiscoAddrInServiceEvImpl extends AddrEvImpl implements CiscoAddrInServiceEv 
{
	Terminal terminal;
CiscoAddrInServiceEvImpl(IntraProviderAddress a, Terminal terminal ) 
{
	super("CiscoAddrInServiceEv",a, 100);
	this.terminal = terminal;
}

public final int getID() 
{
	return 1073750018;
}

/**
 * The cast throws ClassCastException if the stored Terminal is not a CiscoTerminal.
 */
public final CiscoTerminal getTerminal() 
{
	return (CiscoTerminal) terminal;
}	
}
