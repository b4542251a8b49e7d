/*
 * Address event carrying a voice-mail pilot string, which the constructor stores unchanged. A null
 * value passes straight through to getVoiceMailPilot.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAddrVoiceMailPilotChangedEv;

public class CiscoAddrVoiceMailPilotChangedEvImpl extends AddrEvImpl
	implements CiscoAddrVoiceMailPilotChangedEv
{

	String voiceMailPilot;
	public CiscoAddrVoiceMailPilotChangedEvImpl(IntraProviderAddress address, int metaCode, String voiceMailPilot) {
		super("CiscoAddrVoiceMailPilotChangedEv",address, metaCode);
 		this.voiceMailPilot = voiceMailPilot;
	}

	public final String getVoiceMailPilot()
	{
		return voiceMailPilot;
	}
	
	public final int getID() {
		return 1073750035;
	}
}
