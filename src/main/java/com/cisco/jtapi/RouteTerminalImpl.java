package com.cisco.jtapi;

import com.cisco.cti.client.ICCNLine;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoRegistrationException;
import com.cisco.jtapi.extensions.CiscoRouteTerminal;

import javax.telephony.PrivilegeViolationException;

/**
 * A route point (device type 73). Its lines are route addresses. Every register overload forwards
 * to the seven-argument register with no address and port; the registration type is the caller's
 * (NO_MEDIA_REGISTRATION or DYNAMIC_MEDIA_REGISTRATION) and registrationOptions fills the last
 * argument, as the connect port does for MediaTerminalImpl.
 */
public final class RouteTerminalImpl extends BaseMediaTerminalImpl implements CiscoRouteTerminal
{
/**
 * The last two flags go to BaseMediaTerminalImpl unchanged; this class reads neither of them.
 */
RouteTerminalImpl(ProviderImpl p, String name, boolean x, boolean y)
{
	super(p, name, x, y);
}

/**
 * Lines of a route point become route addresses.
 */
final IntraProviderAddress createAddress(ICCNLine line)
{
	// Unlike TerminalImpl.createAddress, there is no intercom check: every line, intercom or not,
	// becomes a route address, and the ICCNLine itself is not kept on it.
	return new RouteAddressImpl(line.getName(), line.getPartition(), provider);
}

public final void register(CiscoMediaCapability[] capabilities, int registrationType)
                        throws CiscoRegistrationException
{
	// Passes null algorithm IDs and registration options 0. The address, port and sixth argument
	// stay empty in every overload.
	this.register(null, 0, capabilities, registrationType, null, null, 0);
}

public final void register(CiscoMediaCapability[] capabilities, int registrationType,
                           int[] algorithmIDs)
                        throws CiscoRegistrationException, PrivilegeViolationException
{
	this.register(null, 0, capabilities, registrationType, algorithmIDs, null, 0);
}

public final void register(CiscoMediaCapability[] capabilities, int registrationType,
                           int[] algorithmIDs, int registrationOptions)
                        throws CiscoRegistrationException, PrivilegeViolationException
{
	this.register(null, 0, capabilities, registrationType, algorithmIDs, null, registrationOptions);
}

} // RouteTerminalImpl
