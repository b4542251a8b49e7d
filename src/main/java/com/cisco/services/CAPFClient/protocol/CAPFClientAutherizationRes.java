/*
 * Message with code 2 that holds the version, reason, reason info, device ID and authorization
 * string IEs as public fields. The constructor stores the given references as they are, without
 * checks.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientAutherizationRes extends CAPFMessage
{
	public CAPFVersionIE version;
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	public CAPFDeviceIDIE deviceId;
	public CAPFAutherizationStringIE authString;

	public CAPFClientAutherizationRes(
			int trid,
			CAPFVersionIE versionIE,
			CAPFReasonIE reason,
			CAPFReasonInfoIE reasonInfoIE, 
			CAPFDeviceIDIE deviceIDIE, 
			CAPFAutherizationStringIE authStringIE) 	
	{
		super((byte) 2, trid);
		version = versionIE;
		this.reason = reason;
		this.reasonInfo = reasonInfoIE;
		this.deviceId = deviceIDIE;
		this.authString = authStringIE;
	}
}
