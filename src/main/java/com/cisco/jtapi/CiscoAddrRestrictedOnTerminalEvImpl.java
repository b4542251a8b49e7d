/*
 * Provider event that stores an address and a terminal under a fixed event name. Neither argument
 * is dereferenced, so null values are stored as given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrRestrictedOnTerminalEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

public final class CiscoAddrRestrictedOnTerminalEvImpl extends ProvEvImpl implements CiscoAddrRestrictedOnTerminalEv {
	Address address;
	Terminal terminal;
/**
 * Uses the three-argument ProvEvImpl form, the same one CiscoAddrRestrictedEv uses.
 */
CiscoAddrRestrictedOnTerminalEvImpl(ProviderImpl p,Address address,Terminal terminal,int metaCode) {
	super("CiscoAddrRestrictedOnTerminalEv",p, metaCode);
	this.address = address;
	this.terminal = terminal;
}
public final int getID() {
	return 1073741845;
}
public final Address getAddress() {
	return (Address) address;
}
public final Terminal getTerminal() {
	return (Terminal) terminal;
}
}
