/*
 * Provider event listing the terminals whose capability changed. The array is stored by reference
 * with no copy, so getTerminals hands back the caller's own array, and later changes to it show
 * through.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalCapabilityChangedEv;
import com.cisco.jtapi.extensions.CiscoTerminal;

public final class CiscoProvTerminalCapabilityChangedEvImpl extends ProvEvImpl implements CiscoProvTerminalCapabilityChangedEv
{
	private final CiscoTerminal[] terminals;

	CiscoProvTerminalCapabilityChangedEvImpl(ProviderImpl provider, CiscoTerminal[] terminals)
	{
		super("CiscoProvTerminalCapabilityChangedEv", provider);

		this.terminals = terminals;
	}

	public final int getID()
	{
		return 1073741847;
	}

	public final CiscoTerminal[] getTerminals()
	{
		return terminals;
	}
}
