/*
 * Call event that carries the terminal and address involved in a call change. CallEvImpl receives
 * the call, extCause and metaCode, while the terminal and address are kept here.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoCallInfoChangedEv;

import javax.telephony.Address;
import javax.telephony.Terminal;

public class CiscoCallInfoChangedEvImpl extends CallEvImpl implements CiscoCallInfoChangedEv {
	
	/**
	 * Both fields default to null, and the constructor overwrites them even when the arguments are
	 * null, so either getter may return null.
	 */
	Terminal  terminal   = null;
	Address address    = null;
	        
	public CiscoCallInfoChangedEvImpl(CiscoCall call, Terminal terminal, Address address, int extCause, int metaCode) {
		super("CiscoCallInfoChangedEv",
 			 call,
 			 extCause,
 			 extCause,
 			 metaCode);
  
		this.terminal = terminal;
		this.address = address;
	}

	public final int getID() {
		return 1073754133;
	}

	public final Terminal getTerminal()
	{
		return terminal;
	}
	 
	public final Address getAddress()
	{
		return address;
	}  
}
