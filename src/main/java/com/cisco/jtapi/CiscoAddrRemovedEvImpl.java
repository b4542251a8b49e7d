/*
 * Provider event that holds a removed address and its terminal. The event name is built from both
 * getName results, so a null address or a null terminal makes the constructor throw
 * NullPointerException.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrRemovedEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

public final class CiscoAddrRemovedEvImpl extends ProvEvImpl implements CiscoAddrRemovedEv {
	Address address;
	Terminal terminal;
CiscoAddrRemovedEvImpl(ProviderImpl p,Address address, Terminal terminal,int metaCode) {
	// Passes a fixed 100 followed by the caller's metaCode to ProvEvImpl's four-argument
	// constructor.
	super("CiscoAddrRemovedEv "+address.getName()+" "+terminal.getName(),p,100, metaCode);
	this.address = address;
	this.terminal = terminal;
}
public final int getID() {
	return 1073750020;
}
public final Address getAddress() {
	return (Address) address;
}
public final Terminal getTerminal() {
	return (Terminal) terminal;
}
}
