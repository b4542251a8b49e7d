/*
 * Address event that records monitoring details: a transaction ID, the target's DN, partition and
 * call ID, and the initiator's device name. The constructor stores each value once and each getter
 * returns its field unchanged, so null strings pass straight through.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrMonitoringTerminatedEv;

public class CiscoAddrMonitoringTerminatedEvImpl extends AddrEvImpl
						implements CiscoAddrMonitoringTerminatedEv
{
	public CiscoAddrMonitoringTerminatedEvImpl( IntraProviderAddress intraProviderAddress,
												int transactionID,
												int extCause, 
												String monitorTargetDN,
												String monitorTargetPartition,
												int monitorTargetCallID,
												String monitorInitiatorDeviceName )
	{
		// extCause fills the third AddrEvImpl argument, the slot that other address events in this
		// package fill with a meta code. It is not kept in a field here.
		super( "CiscoAddrMonitoringTerminatedEv",
				intraProviderAddress,
				extCause );
		this.transactionID = transactionID;
		this.monitorTargetDN = monitorTargetDN;
		this.monitorTargetPartition = monitorTargetPartition;
		this.monitorTargetCallID = monitorTargetCallID;
		this.monitorInitiatorDeviceName = monitorInitiatorDeviceName;
	}
	
	public final int getTransactionID()
	{
		return transactionID;
	}
	
	public final String getMonitorTargetDN()
	{
		return monitorTargetDN;
	}
	
	public final String getMonitorTargetPartition()
	{
		return monitorTargetPartition;
	}
	
	public final int getMonitorTargetCallID()
	{
		return monitorTargetCallID;
	}
	
	public final String getMonitorInitiatorDeviceName()
	{
		return monitorInitiatorDeviceName;
	}
	
	public final int getID()
	{
		return 1073750026;
	}
	
	/**
	 * These fields are package-private and non-final, so code in this package can change them
	 * after construction, and the getters report whatever the fields hold at that moment.
	 */
	int transactionID;
	String monitorTargetDN;
	String monitorTargetPartition;
	int monitorTargetCallID;
	String monitorInitiatorDeviceName;
}
