/*
 * Address event named CiscoAddrOutOfServiceEv. Unlike the in-service event, it takes its third
 * AddrEvImpl argument from the caller. getTerminal casts the stored Terminal to CiscoTerminal and
 * throws ClassCastException for other implementations.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrOutOfServiceEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

import javax.telephony.Terminal;

public final class CiscoAddrOutOfServiceEvImpl extends AddrEvImpl implements CiscoAddrOutOfServiceEv {
	Terminal terminal;
CiscoAddrOutOfServiceEvImpl(IntraProviderAddress a, int metaCode, Terminal terminal ) {
	super("CiscoAddrOutOfServiceEv",a, metaCode);
	this.terminal = terminal;
}
public final int getID() {
	return 1073750019;
}
public final CiscoTerminal getTerminal() {
	return (CiscoTerminal) terminal;
}
}
