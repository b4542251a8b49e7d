/*
 * Provider event that holds an address and a terminal. Its name is built from the address name
 * only, so a null address throws NullPointerException, while a null terminal is stored as given.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrRemovedFromTerminalEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

public final class CiscoAddrRemovedFromTerminalEvImpl extends ProvEvImpl implements CiscoAddrRemovedFromTerminalEv {
	Address address;
	Terminal terminal;
CiscoAddrRemovedFromTerminalEvImpl(ProviderImpl p,Address address,Terminal terminal,int metaCode) {
	// Uses the same four-argument ProvEvImpl form as CiscoAddrRemovedEv, with a fixed 100 in third
	// place.
	super("CiscoAddrRemovedFromTerminalEv "+address.getName(),p,100, metaCode);
	this.address = address;
	this.terminal = terminal;
}
public final int getID() {
	return 1073750023;
}
public final Address getAddress() {
	return (Address) address;
}
public final Terminal getTerminal() {
	return (Terminal) terminal;
}
}
