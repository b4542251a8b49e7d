/*
 * Address event carrying a park report: the park state, a transaction ID, the call's CiscoCallID,
 * the park DN and its partition, the parked party and its partition, and the terminal. The
 * constructor passes the address and meta code to AddrEvImpl and stores every other argument
 * unchanged. Each getter returns its field exactly as given, so any of them may be null if the
 * caller passed null.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrParkStatusEv;
import com.cisco.jtapi.extensions.CiscoCallID;

import javax.telephony.Terminal;

public class CiscoAddrParkStatusEvImpl extends AddrEvImpl
										implements CiscoAddrParkStatusEv
{
	public CiscoAddrParkStatusEvImpl( IntraProviderAddress  intraProviderAddress, 
									int parkState,
									String transactionID,
									CiscoCallID ciscoCallID,
									String parkDN,
									String parkDNPartition,
									String parkedParty,
									String parkedPartyPartition,
									Terminal term, 
									int metaCode )
	{
	    super( "CiscoAddrParkStatusEv",
	    		intraProviderAddress,
	    		metaCode );
	    this.parkState = parkState;
	    this.transactionID = transactionID;
	    this.ciscoCallID = ciscoCallID;
	    this.parkDN = parkDN;
	    this.parkDNPartition = parkDNPartition;
	    this.parkedParty = parkedParty;
	    this.parkedPartyPartition = parkedPartyPartition;
	    this.terminal = term;
	}
	
	public final int getParkState()
	{
		return parkState;
	}
	
	/**
	 * Here the transaction ID is a String, whereas the monitoring-terminated event holds it as an
	 * int.
	 */
	public final String getTransactionID()
	{
		return transactionID;
	}
	
	public final CiscoCallID getCiscoCallID()
	{
		return ciscoCallID;
	}
	
	public final String getParkDN()
	{
		return parkDN;
	}
	
	public final String getParkDNPartition()
	{
		return parkDNPartition;
	}
	
	public final String getParkedParty()
	{
		return parkedParty;
	}
	
	public final String getParkedPartyPartition()
	{
		return parkedPartyPartition;
	}
	
	/**
	 * Returned as a plain Terminal, without the CiscoTerminal cast that the in-service and
	 * out-of-service events apply.
	 */
	public final Terminal getTerminal()
	{
		return terminal;
	}
	
	public final int getID()
	{
		return 1073750034;
	}
	
	int parkState;
    String transactionID;
    CiscoCallID ciscoCallID;
    String parkDN;
    String parkDNPartition;
    String parkedParty;
    String parkedPartyPartition;
    Terminal terminal;
 
}
