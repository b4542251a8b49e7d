/*
 * Registration entry points for a media terminal. Each overload fills in defaults and forwards to
 * the seven-argument register inherited from BaseMediaTerminalImpl. Overloads that take an address
 * and port pass 1 as the fourth argument. Overloads without them pass a null address, port 0 and 2
 * instead. Security capabilities, local address and local port default to null, null and 0 when
 * not supplied.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoG711MediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaCapability;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoRegistrationException;

import java.net.InetAddress;

import javax.telephony.PrivilegeViolationException;

public final class MediaTerminalImpl extends BaseMediaTerminalImpl implements CiscoMediaTerminal 
{
MediaTerminalImpl(ProviderImpl p, String name, boolean x, boolean y)
{
	super(p, name, x, y);
}

public final void register(InetAddress addr, int port) 
                        throws CiscoRegistrationException
{
	// When no capabilities are given, exactly one is advertised: a default
	// CiscoG711MediaCapability.
	CiscoMediaCapability[] mediaCaps = new CiscoMediaCapability[1];
	mediaCaps[0] = new CiscoG711MediaCapability();

	this.register(addr, port, mediaCaps, 1, null, null, 0);
}


public final void register(InetAddress addr, int port, 
                           CiscoMediaCapability mediaCaps[])
                        throws CiscoRegistrationException
{
	this.register(addr, port, mediaCaps, 1, null, null, 0);
}


public final void register(InetAddress addr, int port, 
                           CiscoMediaCapability mediaCaps[], 
                           int securityCaps[])
                        throws CiscoRegistrationException, 
                               PrivilegeViolationException
{
	// Same as the capabilities-only address form, except that securityCaps is passed on instead of
	// null.
	this.register(addr, port, mediaCaps, 1, securityCaps, null, 0);
}


public final void register(InetAddress addr, int port, 
                           CiscoMediaCapability mediaCaps[], 
                           int securityCaps[], 
                           InetAddress localAddress, int localPort)
                                        throws CiscoRegistrationException, 
                                               PrivilegeViolationException
{
	// The only address overload that passes on a local address and port; the others send null and
	// 0.
	this.register(addr, port, mediaCaps, 1, securityCaps, localAddress, localPort);
}


public final void register(CiscoMediaCapability mediaCaps[])
                        throws CiscoRegistrationException
{
	// Address-less form: a null address and port 0, with 2 in place of the 1 used by the address
	// overloads.
	this.register(null, 0, mediaCaps, 2, null, null, 0);
}


public final void register(CiscoMediaCapability mediaCaps[], 
                           int securityCaps[])
                        throws CiscoRegistrationException, 
                               PrivilegeViolationException
{
	this.register(null, 0, mediaCaps, 2, securityCaps, null, 0);
}


public final 
void    register(
    CiscoMediaCapability mediaCaps[], 
    int securityCaps[], 
    int p_ConnectPort)
	throws CiscoRegistrationException, PrivilegeViolationException
{
    // The only address-less overload that passes a nonzero last argument, taken from
    // p_ConnectPort.
    this.register(null, 0, mediaCaps, 2, securityCaps, null, p_ConnectPort);
}

} // MediaTerminalImpl
