/*
 * Address event that reports a recording configuration as a raw int together with a terminal. The
 * value is stored without any range check.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrRecordingConfigChangedEv;

import javax.telephony.Terminal;

public class CiscoAddrRecordingConfigChangedEvImpl extends AddrEvImpl
						implements CiscoAddrRecordingConfigChangedEv
{
	public CiscoAddrRecordingConfigChangedEvImpl( IntraProviderAddress intraProviderAddress,
												   Terminal term,
												   int extCause,
												   int recordingConfig )
	{
		// extCause goes only to AddrEvImpl's third argument and is not kept in a field here.
		super( "CiscoAddrRecordingConfigChangedEv",
				intraProviderAddress, 
				extCause );
		this.recordingConfig = recordingConfig;
		this.terminal = term;
	}
	
	public final Terminal getTerminal()
	{
		return terminal;
	}
	
	public final int getRecordingConfig()
	{
		return recordingConfig;
	} 
	
	public final int getID()
	{
		return 1073750033;
	}
	
	Terminal terminal;
	int recordingConfig;
}
