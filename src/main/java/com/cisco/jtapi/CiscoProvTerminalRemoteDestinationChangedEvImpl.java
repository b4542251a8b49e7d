/*
 * Provider event reporting a change to a remote terminal's remote destinations. It holds the
 * terminal, the destination array as given and the myAppLastToSetActiveRD flag, each returned
 * unchanged by its getter.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvTerminalRemoteDestinationChangedEv;
import com.cisco.jtapi.extensions.CiscoRemoteDestinationInfo;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;

public final class CiscoProvTerminalRemoteDestinationChangedEvImpl extends ProvEvImpl implements
		CiscoProvTerminalRemoteDestinationChangedEv
{
	/**
	 * These null and false initializers run before the constructor body, which then assigns all
	 * three fields, so the defaults are never seen by callers.
	 */
	CiscoRemoteTerminal terminal = null;
	CiscoRemoteDestinationInfo[] remoteDestinations = null;
	boolean myAppLastToSetActiveRD = false;

	CiscoProvTerminalRemoteDestinationChangedEvImpl(ProviderImpl provider,
			CiscoRemoteTerminal terminal, CiscoRemoteDestinationInfo[] remoteDestinations,
			boolean myAppLastToSetActiveRD)
	{
		// The name is the prefix, a space and the remote terminal's name, so terminal must not be
		// null here.
		super(new StringBuffer().append("CiscoProvTerminalRemoteDestinationChangedEv ").append(
				terminal.getName()).toString(), provider);
		this.terminal = terminal;
		this.remoteDestinations = remoteDestinations;
		this.myAppLastToSetActiveRD = myAppLastToSetActiveRD;
	}

	public final CiscoRemoteTerminal getTerminal()
	{
		return terminal;
	}

	public final CiscoRemoteDestinationInfo[] getRemoteDestinations()
	{
		return remoteDestinations;
	}

	public final boolean isMyAppLastToSetActiveRD()
	{
		return myAppLastToSetActiveRD;
	}

	public final int getID()
	{

		return 1073741856;
	}
}
